/*
 * Displays a device's LAN settings as a DHCP switch plus five address fields and reports user
 * edits to the presenter. The presenter pushes values in through showLanSettings and toggles the
 * apply button and the per-field error marks. In return, the fragment sends a no-argument
 * hasChanges signal on every edit and the full field set when apply is tapped. Listeners are
 * detached while fields are filled from code and reattached afterwards, so only user input counts
 * as a change. Outgoing text commands go through the hosting activity's binder.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.connection_settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsavo.asupr.databinding.FragmentUspdConnectionSettingsBinding
import com.valsavo.asupr.module.uspd.config.entity.LanSettings
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class UspdConnectionSettingsFragment : MvpAppCompatFragment(), UspdConnectionSettingsView {

    private val presenter by moxyPresenter { UspdConnectionSettingsPresenter() }

    private lateinit var binding: FragmentUspdConnectionSettingsBinding

    /**
     * One watcher instance is shared by all five fields, which lets remove and add pair up by
     * identity; it reports only that something changed, not which field changed or its value.
     */
    private val etChangesListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = presenter.hasChanges()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUspdConnectionSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends the switch state and the raw text of every field, including fields disabled under
        // DHCP; a field whose text is null yields null.
        binding.applySettingsBt.setOnClickListener {
            presenter.saveChanges(
                binding.dhcpEnabledSw.isChecked,
                binding.staticIpEt.text?.toString(),
                binding.gatewayEt.text?.toString(),
                binding.maskEt.text?.toString(),
                binding.dns1Et.text?.toString(),
                binding.dns2Et.text?.toString()
            )
        }
    }

    override fun sendCommand(text: String) {
        val activity = requireActivity()
        // The command is dropped without notice when the host is another activity or its binder is
        // null.
        if (activity is UspdConfigActivity) {
            activity.binder?.send(text)
        }
    }

    override fun showLanSettings(lanSettings: LanSettings) {
        // Without detaching first, each setText below would fire afterTextChanged and make the
        // presenter treat loaded values as user changes.
        disableChangeListeners()
        binding.dhcpEnabledSw.isChecked = lanSettings.dhcp
        binding.staticIpEt.setText(lanSettings.staticIp)
        // The static addressing fields are editable only when DHCP is off; for example, dhcp =
        // true disables all five.
        binding.staticIpEt.isEnabled = !lanSettings.dhcp
        binding.gatewayEt.setText(lanSettings.gateway)
        binding.gatewayEt.isEnabled = !lanSettings.dhcp
        binding.maskEt.setText(lanSettings.mask)
        binding.maskEt.isEnabled = !lanSettings.dhcp
        binding.dns1Et.setText(lanSettings.dns1)
        binding.dns1Et.isEnabled = !lanSettings.dhcp
        binding.dns2Et.setText(lanSettings.dns2)
        binding.dns2Et.isEnabled = !lanSettings.dhcp
        setChangesListeners()
    }

    override fun showSaveButton() {
        binding.applySettingsBt.visibility = View.VISIBLE
    }

    override fun hideSaveButton() {
        binding.applySettingsBt.visibility = View.GONE
    }

    override fun showErrorOnStaticIp() {
        binding.staticIpEt.setError(true)
    }

    override fun hideErrorOnStaticIp() {
        binding.staticIpEt.setError(false)
    }

    override fun showErrorOnGateway() {
        binding.gatewayEt.setError(true)
    }

    override fun hideErrorOnGateway() {
        binding.gatewayEt.setError(false)
    }

    override fun showErrorOnMask() {
        binding.maskEt.setError(true)
    }

    override fun hideErrorOnMask() {
        binding.maskEt.setError(false)
    }

    override fun showErrorOnDns1() {
        binding.dns1Et.setError(true)
    }

    override fun hideErrorOnDns1() {
        binding.dns1Et.setError(false)
    }

    override fun showErrorOnDns2() {
        binding.dns2Et.setError(true)
    }

    override fun hideErrorOnDns2() {
        binding.dns2Et.setError(false)
    }

    /**
     * Clearing the switch listener with null also stops the enable/disable toggling until
     * setChangesListeners runs again.
     */
    private fun disableChangeListeners() {
        binding.dhcpEnabledSw.setOnCheckedChangeListener(null)
        binding.staticIpEt.removeTextChangedListener(etChangesListener)
        binding.gatewayEt.removeTextChangedListener(etChangesListener)
        binding.maskEt.removeTextChangedListener(etChangesListener)
        binding.dns1Et.removeTextChangedListener(etChangesListener)
        binding.dns2Et.removeTextChangedListener(etChangesListener)
    }

    private fun setChangesListeners() {
        // Unlike showLanSettings, this path only flips enablement and leaves the field texts as
        // they are.
        binding.dhcpEnabledSw.setOnCheckedChangeListener { _, isChecked ->
            binding.staticIpEt.isEnabled = !isChecked
            binding.gatewayEt.isEnabled = !isChecked
            binding.maskEt.isEnabled = !isChecked
            binding.dns1Et.isEnabled = !isChecked
            binding.dns2Et.isEnabled = !isChecked
            presenter.hasChanges()
        }
        binding.staticIpEt.apply {
            // Removing before adding keeps exactly one registration, so calling this twice still
            // gives one hasChanges call per keystroke.
            removeTextChangedListener(etChangesListener)
            addTextChangedListener(etChangesListener)
        }
        binding.gatewayEt.apply {
            removeTextChangedListener(etChangesListener)
            addTextChangedListener(etChangesListener)
        }
        binding.maskEt.apply {
            removeTextChangedListener(etChangesListener)
            addTextChangedListener(etChangesListener)
        }
        binding.dns1Et.apply {
            removeTextChangedListener(etChangesListener)
            addTextChangedListener(etChangesListener)
        }
        binding.dns2Et.apply {
            removeTextChangedListener(etChangesListener)
            addTextChangedListener(etChangesListener)
        }
    }
}
