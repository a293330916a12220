/*
 * Shows the meters of one unit, chosen by launch extras, as a single-column list with an
 * empty-state message and an add button. Taps and the add button are reported to the presenter.
 * The presenter calls back through the view interface to switch between loading, list and empty
 * states, or to open the meter editor for an existing or new meter.
 */
package com.valsavo.asupr.ui.meters

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.valsavo.asupr.data.ui.UiMeter
import com.valsavo.asupr.databinding.ActivityWaterMetersBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.meter.editor.MeterEditorActivity
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import com.valsavo.asupr.view.decorator.DividerItemDecorator
import moxy.ktx.moxyPresenter

class MetersActivity : CoreActivity(), IWatermetersView {

    /**
     * Falls back to -1 when the launcher supplied no unit id, and the presenter is built with
     * whatever value results.
     */
    private val geoUnitId by lazy { intent.getIntExtra(GEO_UNIT_ID, -1) }
    /**
     * The launcher must pass ADDRESS. A missing extra throws on first access, which happens in
     * onCreate for the toolbar.
     */
    private val address by lazy { intent.getStringExtra(ADDRESS)!! }
    private lateinit var binding: ActivityWaterMetersBinding
    /**
     * Lazy, so it is created on first use in initViews. Every list tap is reported with the flag
     * set to true.
     */
    private val viewAdapter by lazy { WaterMetersAdapter { waterMeter -> presenter.waterMeterClick(waterMeter, true) } }
    /**
     * The moxyPresenter delegate builds the presenter from this lambda and keeps it when the
     * activity is recreated.
     */
    private val presenter by moxyPresenter { WaterMetersPresenter(geoUnitId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaterMetersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(address, true)

        initViews()
    }

    private fun initViews() {
        // A span count of 1 lays the grid out as a single column.
        val lm = GridLayoutManager(this, 1)
        binding.rvWaterMeters.apply {
            layoutManager = lm
            adapter = viewAdapter
            addItemDecoration(DividerItemDecorator(this@MetersActivity))
        }

        binding.addNewWaterMeter.setOnClickListener {
            presenter.startAddWaterMeter()
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each state method sets the loading indicator, the list and the empty message, so whichever
     * method runs last fully defines the screen.
     */
    override fun fillContent(meters: List<UiMeter>) {
        hideLoading()
        binding.rvWaterMeters.show()
        binding.noWaterMeters.gone()
        viewAdapter.updateData(meters)
    }

    override fun showProgress() {
        showLoading()
        binding.rvWaterMeters.gone()
        binding.noWaterMeters.gone()
    }

    override fun showEmptyWaterMeters() {
        hideLoading()
        binding.rvWaterMeters.gone()
        binding.noWaterMeters.show()
    }

    override fun editWaterMeter(geoUnitId: Int, meter: UiMeter, isEditor: Boolean) {
        val intent = Intent(this, MeterEditorActivity::class.java)
        // Unlike addMeter, this passes the meter's server and local ids. The unit type is fixed to
        // Apartment in both.
        intent.putExtra("server_id", meter.serverId)
        intent.putExtra(GEO_UNIT_ID, geoUnitId)
        intent.putExtra("geo_unit_type", "Apartment")
        intent.putExtra("local_id", meter.localId)
        startActivity(intent)
    }

    override fun addMeter(geoUnitId: Int) {
        val intent = Intent(this, MeterEditorActivity::class.java)
        intent.putExtra(GEO_UNIT_ID, geoUnitId)
        intent.putExtra("geo_unit_type", "Apartment")
        startActivity(intent)
    }

    companion object {

        const val GEO_UNIT_ID = "geo_unit_id"
        const val ADDRESS = "address"
    }
}
