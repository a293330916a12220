/*
 * Shows the device settings screen as a tabbed pager with info, LAN, MQTT, GSM, log and firmware
 * pages. The layout is inflated through view binding. onViewCreated then builds one new fragment
 * per page and hands them to UspdSettingsPagerAdapter under the child fragment manager. Finally it
 * links the tab strip to the pager, so the tab titles come from the adapter.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsavo.asupr.databinding.FragmentUspdSettingsBinding
import com.valsavo.asupr.module.uspd.config.ui.settings.connection_settings.UspdConnectionSettingsFragment
import com.valsavo.asupr.module.uspd.config.ui.settings.firmware.UspdFirmwareFragment
import com.valsavo.asupr.module.uspd.config.ui.settings.gsm_settings.UspdGsmSettingsFragment
import com.valsavo.asupr.module.uspd.config.ui.settings.info.UspdInfoFragment
import com.valsavo.asupr.module.uspd.config.ui.settings.log.UspdLogFragment
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsFragment
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class UspdSettingsFragment : MvpAppCompatFragment(), UspdSettingsView {
    private val presenter by moxyPresenter { UspdSettingsPresenter() }
    private lateinit var binding: FragmentUspdSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUspdSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The list order fixes each page's position, and the adapter's title lookup relies on
            // that order. The child fragment manager keeps the pages tied to this fragment's
            // lifecycle.
            pager.adapter = UspdSettingsPagerAdapter(
                listOf(
                    UspdInfoFragment(),
                    UspdConnectionSettingsFragment(),
                    UspdMqttSettingsFragment(),
                    UspdGsmSettingsFragment(),
                    UspdLogFragment(),
                    UspdFirmwareFragment()
                ),
                childFragmentManager
            )
            tabLayout.setupWithViewPager(pager)
        }
    }
}
