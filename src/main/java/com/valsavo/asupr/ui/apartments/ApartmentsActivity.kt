/*
 * Shows the apartments, PR items, titles and BKFN items of one floor in a two-column grid and
 * routes taps to the meters or PR editor screens. The presenter is built from three ids read from
 * the launching intent and pushes the list back through showApartmentsList. Search text is
 * forwarded to presenter.filter, so filtering happens in the presenter and the activity only
 * redraws what it receives.
 */
package com.valsavo.asupr.ui.apartments

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityPropertiesBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.UiTitle
import com.valsavo.asupr.ui.apartmentDelegate
import com.valsavo.asupr.ui.bkfnDelegate
import com.valsavo.asupr.ui.prDelegate
import com.valsavo.asupr.ui.titleDelegate
import com.valsavo.asupr.ui.meters.MetersActivity
import com.valsavo.asupr.ui.pr.editor.PrEditorActivity
import com.valsavo.asupr.ui.pr.editor.UiPr
import com.valsavo.asupr.utils.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.ktx.moxyPresenter
import reactivecircus.flowbinding.android.widget.textChanges

class ApartmentsActivity : CoreActivity(), ApartmentsView {
    private lateinit var binding: ActivityPropertiesBinding

    /**
     * A missing extra gives -1. Reading lazily defers access to the intent until the presenter is
     * first created.
     */
    private val buildingId by lazy { intent.getIntExtra(BUILDING_ID, -1) }
    private val entranceId by lazy { intent.getIntExtra(ENTRANCE_ID, -1) }
    private val floorId by lazy { intent.getIntExtra(FLOOR_ID, -1) }

    /**
     * Built at construction, but the click lambdas capture the activity and only run on taps.
     * Apartment and BKFN taps both open MetersActivity with a geo_unit_id, differing only in the
     * address text.
     */
    private val adapter = ListDelegationAdapter(
        apartmentDelegate { apartment ->
            startActivity(
                Intent(this, MetersActivity::class.java).apply {
                    putExtra("geo_unit_id", apartment.id)
                    putExtra("address", "${apartment.address} \nкв. №${apartment.number}")
                }
            )
        },
        prDelegate { openPrEditor(floorId, it.serialNumber) },
        titleDelegate(),
        bkfnDelegate {
            startActivity(
                Intent(this, MetersActivity::class.java).apply {
                    putExtra("geo_unit_id", it.id)
                    putExtra("address", getString(R.string.bkfn) + it.name)
                }
            )
        }
    )

    private val presenter by moxyPresenter {
        ApartmentsPresenter(buildingId, entranceId, floorId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPropertiesBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initViews()
    }

    private fun initViews() {
        GridLayoutManager(this, 2).let { gridLayoutManager ->
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // PR and title rows fill both spans, so they take a full row. Every other item
                // takes one span, half the row. Null items also fall to 1.
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.items?.get(position)) {
                        is UiPr, is UiTitle -> 2
                        else -> 1
                    }
                }
            }
            binding.content.layoutManager = gridLayoutManager
        }

        binding.content.adapter = adapter

        binding.add.setOnClickListener {
            openPrEditor(floorId)
        }

        initToolbar(getToolbarTitle(), true)
        binding.search.isVisible = true
        binding.search.requestFocus()
    }

    override fun showApartmentsList(it: List<UiItem>) {
        // An empty result only swaps visibility and keeps the old adapter items.
        if (it.isEmpty()) {
            binding.noData.isVisible = true
            binding.content.isVisible = false
        } else {
            binding.noData.isVisible = false
            binding.content.isVisible = true
            adapter.items = it
            // The whole list is replaced, so the adapter redraws everything.
            adapter.notifyDataSetChanged()
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // The subscription is made on every resume and runs in the onStart scope, so each query
        // change reaches the presenter.
        binding.search.textChanges()
            .flowOn(Dispatchers.Main)
            .onEach { query -> presenter.filter(query) }
            .launchIn(onStart)
    }

    private fun openPrEditor(geoUnitId: Int, serial: String? = null) {
        startActivity(
            Intent(this, PrEditorActivity::class.java).apply {
                putExtra("geo_unit_id", geoUnitId)
                putExtra("serial", serial)
            }
        )
    }

    /**
     * Empty, so the toolbar shows no title text.
     */
    private fun getToolbarTitle(): String {
        return ""
    }

    /**
     * Extra keys that callers use to pass the three ids.
     */
    companion object {
        const val BUILDING_ID = "building_id"
        const val ENTRANCE_ID = "entrance_id"
        const val FLOOR_ID = "floor_id"
    }
}
