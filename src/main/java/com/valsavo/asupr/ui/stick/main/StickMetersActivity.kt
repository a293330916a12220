/*
 * Lists water meters in a RecyclerView and switches the screen between four states (no device,
 * meter list, no data, no permissions) as the StickMetersView methods are called. Tapping a meter
 * opens StickMeterValuesActivity for that meter's serial, and the permission button passes the
 * request to the presenter. The binding is set in onCreate, and every show method depends on it.
 */
package com.valsavo.asupr.ui.stick.main

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityStickBinding
import com.valsavo.asupr.module.stick.StickStateInteractor
import com.valsavo.asupr.ui.stick.BaseStickActivity
import com.valsavo.asupr.ui.stick.values.StickMeterValuesActivity
import com.valsavo.asupr.utils.EventsDivider
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import moxy.ktx.moxyPresenter
import org.koin.core.component.KoinComponent

/**
 * Shows the list of water meters of the Stick feature.
 */
class StickMetersActivity : BaseStickActivity(), StickMetersView {

    private lateinit var binding: ActivityStickBinding

    /**
     * The moxyPresenter delegate creates the presenter, and StickStateInteractor is taken from
     * Koin through Di.
     */
    private val presenter: StickMetersPresenter by moxyPresenter {
        StickMetersPresenter(
            stickStateInteractor = (Di as KoinComponent).getKoin()
                .get<StickStateInteractor>(),
        )
    }

    /**
     * Built on first use in initAdapter, so the click lambda can capture the activity as the
     * Intent's context.
     */
    private val adapter by lazy {
        StickMetersAdapter { meter ->
            startActivity(
                Intent(this, StickMeterValuesActivity::class.java)
                    .also { it.putExtra("watermeter_serial", meter.serial) },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = getString(R.string.stick_main_title)

        initToolbar(title)
        initAdapter()

        binding.requestPermissions.setOnClickListener {
            presenter.requestPermissions()
        }
    }

    /**
     * Each show method makes one of the four views visible and hides the other three, so only one
     * state is ever on screen.
     */
    override fun showNoDevice() {
        binding.noData.gone()
        binding.noHid.show()
        binding.values.gone()
        binding.noPermissions.gone()
    }

    override fun showValues(data: List<UiStickMeter>) {
        // Items are loaded before the list becomes visible.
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
        // Runs once per onCreate on a freshly inflated binding, so dividers are not stacked.
        binding.values.addItemDecoration(EventsDivider())
    }
}
