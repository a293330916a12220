/*
 * Shows the buildings of one district, named in the intent extras, as a searchable list. The
 * presenter is built with the district id, then pushes the list and loading state back through the
 * IBuildingsView methods. Search text and cache button taps go to the presenter. Tapping a row
 * stores that building's id in a companion field and opens EntrancesActivity with its id and
 * address.
 */
package com.valsavo.asupr.ui.buildings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityChooseDitrictBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.entrances.EntrancesActivity
import com.valsavo.asupr.utils.dp
import com.valsavo.asupr.view.decorator.DividerItemDecorator
import moxy.ktx.moxyPresenter

class BuildingsActivity : CoreActivity(), IBuildingsView {

    companion object {
        /**
         * A companion field is shared by every instance and outlives this activity; it is set only
         * on row taps, not by showChooseBuildings.
         */
        var currentBuildingGeoUnitId: Int? = null
    }

    /**
     * Read lazily from the intent extras on first access; with no extra and a null default, that
     * access throws IllegalStateException.
     */
    private val districtId by IntArgProvider("district_id", null)

    private val districtName by StringArgProvider("district_name", null)

    private lateinit var binding: ActivityChooseDitrictBinding
    private lateinit var viewAdapter: BuildingsAdapter

    /**
     * districtId is read when this factory runs, so a missing "district_id" extra fails at
     * presenter creation.
     */
    private val presenter by moxyPresenter {
        BuildingsPresenter(districtId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseDitrictBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {

        viewAdapter = BuildingsAdapter(
            clickListener = {
                currentBuildingGeoUnitId = it.id
                val intent = Intent(this, EntrancesActivity::class.java)
                intent.putExtra("building_id", it.id)
                intent.putExtra("building_address", it.address)
                startActivity(intent)
            },
            cacheClick = { presenter.cacheClick(it) }
        )
        binding.content.apply {
            layoutManager = LinearLayoutManager(this@BuildingsActivity)
            adapter = viewAdapter
            addItemDecoration(DividerItemDecorator(this@BuildingsActivity, 64.dp))
        }
        supportActionBar?.title = districtName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.searchView.addTextChangeListener {
            presenter.search(it)
        }
    }

    /**
     * Opens the same screen as a row tap but leaves currentBuildingGeoUnitId unchanged.
     */
    override fun showChooseBuildings(building: UiBuilding) {
        val intent = Intent(this, EntrancesActivity::class.java)
        intent.putExtra("building_id", building.id)
        intent.putExtra("building_address", building.address)
        startActivity(intent)
    }

    override fun showBuildingsList(it: List<UiBuilding>) {
        // On an empty result the previous adapter items are kept but hidden, because submitList is
        // not called.
        if (it.isEmpty()) {
            binding.districtsEmptyView.text =
                getString(R.string.not_has_loaded_buildings)
            binding.districtsEmptyView.visibility = View.VISIBLE
            binding.content.visibility = View.GONE
        } else {
            binding.districtsEmptyView.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
            viewAdapter.submitList(it)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }
}
