/*
 * Shows the events of one water meter, whose serial comes from the launching intent, and switches
 * between four panels as the presenter reports state. The presenter receives the serial when it is
 * created and calls back showValues, showNoData, showNoDevice or showNoPermissions. Each of these
 * makes its own panel visible and hides the other three. The permissions button only forwards the
 * tap to the presenter.
 */
package com.valsavo.asupr.ui.stick.values

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityStickBinding
import com.valsavo.asupr.module.stick.ax.entity.Event
import com.valsavo.asupr.ui.stick.BaseStickActivity
import com.valsavo.asupr.utils.EventsDivider
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import moxy.ktx.moxyPresenter

class StickMeterValuesActivity : BaseStickActivity(), StickMeterValuesView {

    companion object {
        const val WATERMETER_SERIAL = "watermeter_serial"
    }

    /**
     * Built with the serial, which is read from the intent on this first access.
     */
    private val presenter by moxyPresenter {
        StickMeterValuesPresenter(waterMeterSerial)
    }

    private val adapter by lazy {
        StickMeterValuesAdapter()
    }

    // -1 when the intent carries no serial
    private val waterMeterSerial by lazy {
        intent.getLongExtra(WATERMETER_SERIAL, -1)
    }
    private lateinit var binding: ActivityStickBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.stick_main_title))
        initAdapter()
        binding.requestPermissions.setOnClickListener {
            presenter.requestPermissions()
        }
    }

    override fun showNoDevice() {
        binding.noData.gone()
        binding.noHid.show()
        binding.values.gone()
        binding.noPermissions.gone()
    }

    /**
     * Only this state fills the adapter; the other states leave its old items in place behind a
     * hidden list.
     */
    override fun showValues(data: List<Event>) {
        adapter.setItems(data)
        binding.noData.gone()
        binding.noHid.gone()
        binding.values.show()
        binding.noPermissions.gone()
    }

    override fun showNoData() {
        binding.noData.show()
        binding.noHid.gone()
        binding.values.gone()
        binding.noPermissions.gone()
    }

    override fun showNoPermissions() {
        binding.noPermissions.show()
        binding.noData.gone()
        binding.noHid.gone()
        binding.values.gone()
    }

    private fun initAdapter() {
        binding.values.adapter = adapter
        binding.values.layoutManager = LinearLayoutManager(this)
        // Added once in onCreate; calling initAdapter again would stack a second divider.
        binding.values.addItemDecoration(EventsDivider())
    }
}
