/*
 * Shows one meter, named by a serial number in the launching intent, as tabbed pages driven by a
 * Moxy presenter. The presenter calls one of three view states (progress, content or stub), and
 * each state sets which of the progress indicator, pager, refresh button and stub view are
 * visible.
 */
package com.valsavo.asupr.ui.meter.status.main

import android.os.Bundle
import com.valsavo.asupr.R
import com.valsavo.asupr.api.iot.entity.Meter
import com.valsavo.asupr.databinding.ActivityWaterMeterStatusBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.meter.status.info.MeterInfoFragment
import com.valsavo.asupr.ui.meter.status.values.MeterValuesFragment
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import moxy.ktx.moxyPresenter

class MeterStatusActivity : CoreActivity(), MeterStatusView {

    companion object {
        const val SERIAL_NUMBER = "serial_number"
    }

    private lateinit var binding: ActivityWaterMeterStatusBinding
    private val presenter by moxyPresenter {
        MeterStatusPresenter(serialNumber!!)
    }
    /**
     * Read from the intent on first access, and null when the extra is absent.
     */
    private val serialNumber: String? by lazy {
        intent.getStringExtra(SERIAL_NUMBER)
    }
    /**
     * Starts with no pages; pages arrive only when the presenter reports content.
     */
    private val adapter: MeterStatusPagerAdapter by lazy {
        MeterStatusPagerAdapter(emptyList(), supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (serialNumber == null) finish()
        binding = ActivityWaterMeterStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.askue_scaner), true)
        // Passed to the presenter, which ignores it while a load is already running.
        binding.refresh.setOnClickListener {
            presenter.refresh()
        }
        binding.pager.adapter = adapter
        // Tab labels come from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    override fun showProgress() {
        binding.progress.show()
        binding.pager.gone()
        binding.refresh.gone()
        binding.stub.gone()
    }

    override fun showContent(meter: Meter) {
        binding.progress.gone()
        binding.pager.show()
        binding.refresh.gone()
        binding.stub.gone()
        adapter.updateData(
            listOf(
                MeterInfoFragment.create(meter),
                MeterValuesFragment.create(meter)
            )
        )
    }

    override fun showStub() {
        binding.progress.gone()
        binding.pager.gone()
        // The refresh button shows only in the stub state, so a retry is offered after an empty or
        // failed load.
        binding.refresh.show()
        binding.stub.show()
    }
}
