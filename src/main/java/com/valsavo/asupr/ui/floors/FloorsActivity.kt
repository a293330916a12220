/*
 * Shows the floors and USPD rows of one entrance and sends taps on to other screens. The building
 * and entrance ids from the launching intent seed a Moxy presenter. The presenter pushes loading
 * state, the item list and floor navigation back through FloorsView. Floor taps go through the
 * presenter, while USPD taps and the add button open the editor directly.
 */
package com.valsavo.asupr.ui.floors

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityFloorsBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.apartments.ApartmentsActivity
import com.valsavo.asupr.ui.floorDelegate
import com.valsavo.asupr.ui.uspd.editor.UspdEditorActivity
import com.valsavo.asupr.ui.uspdDelegate
import com.valsavo.asupr.view.decorator.DividerItemDecorator
import moxy.ktx.moxyPresenter

class FloorsActivity : CoreActivity(), FloorsView {

    companion object {
        const val BUILDING_ID = "building_id"
        const val ENTRANCE_ID = "entrance_id"
    }

    /**
     * Read lazily because the intent is only available once the activity exists; a missing extra
     * yields -1.
     */
    private val buildingId by lazy { intent.getIntExtra(BUILDING_ID, -1) }
    private val entranceId by lazy { intent.getIntExtra(ENTRANCE_ID, -1) }
    private lateinit var binding: ActivityFloorsBinding
    private val presenter by moxyPresenter { FloorsPresenter(buildingId, entranceId) }
    /**
     * The delegates pick a row layout for each item type. The click lambdas read presenter and
     * buildingId only when a row is tapped, so the adapter can be built while the activity is
     * being constructed.
     */
    private val adapter = ListDelegationAdapter(
        floorDelegate { presenter.onFloorClick(it) },
        uspdDelegate { openUspdEditor(buildingId, it.serialNumber) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFloorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter
        binding.content.addItemDecoration(DividerItemDecorator(this))
        // The add button passes no serial, unlike a USPD row tap, which also passes that row's
        // serial number.
        binding.add.setOnClickListener {
            openUspdEditor(geoUnitId = buildingId)
        }
        initToolbar(getString(R.string.floors), true)
    }

    override fun openNextScreen(floor: UiFloor) {
        startActivity(
            Intent(this, ApartmentsActivity::class.java).apply {
                putExtra("floor_id", floor.floorId)
                putExtra("entrance_id", floor.entranceId)
                putExtra("building_id", floor.buildingId)
            }
        )
    }

    /**
     * An empty list swaps the list for the no-data view without touching the adapter, so the old
     * items stay in it while hidden.
     */
    override fun showContent(list: List<UiItem>) {
        if (list.isEmpty()) {
            binding.content.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.VISIBLE
            binding.noData.visibility = View.GONE
            adapter.items = list
            // Rebinds every row, since the whole list is replaced at once.
            adapter.notifyDataSetChanged()
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    private fun openUspdEditor(geoUnitId: Int, serial: String? = null) {
        startActivity(Intent(this, UspdEditorActivity::class.java).apply {
            putExtra("geo_unit_id", geoUnitId)
            putExtra("serial", serial)
        })
    }
}
