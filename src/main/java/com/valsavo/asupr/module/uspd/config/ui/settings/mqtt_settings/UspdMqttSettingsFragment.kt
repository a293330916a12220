/*
 * Shows and edits MQTT broker settings for a main and an alternative broker as a Moxy MVP view
 * driven by UspdMqttSettingsPresenter. The presenter pushes stored settings in through
 * showMqttSettings. The fields are filled while the shared text watcher is detached, so only user
 * edits reach presenter.hasChanges. The apply button hands all eight raw field strings to
 * presenter.saveChanges. The presenter then answers through the per-field error toggles, the
 * saving dialog, snackbars and sendCommand, which forwards text to the host activity's binder.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.FragmentUspdMqttSettingsBinding
import com.valsavo.asupr.module.uspd.config.entity.MqttSettings
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor.ConfigNotChangeException
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor.ConnectionBrokenException
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor.NoMemoryException
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor.UnknownException
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor.WrongCredentialsException
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor.WrongTlsFilesException
import com.valsavo.asupr.view.Snack

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

/**
 * All view callbacks read binding, a lateinit set in onCreateView, so any callback reaching this
 * fragment before the view is inflated throws UninitializedPropertyAccessException.
 */
class UspdMqttSettingsFragment : MvpAppCompatFragment(), UspdMqttSettingsView {

    private lateinit var binding: FragmentUspdMqttSettingsBinding

    /**
     * The presenter is created through Moxy's delegate, so its lifetime is managed by Moxy rather
     * than by this property.
     */
    private val presenter by moxyPresenter {
        UspdMqttSettingsPresenter()
    }

    /**
     * One watcher instance is shared by all eight fields, so remove and add calls in the helpers
     * below can find it by identity. Only afterTextChanged acts, once per completed edit.
     */
    private val etChangesListener = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable?) {
            presenter.hasChanges()
        }
    }

    /**
     * The dialog is built on the first show call, which needs an attached activity because
     * requireActivity throws otherwise. It cannot be cancelled by touch or back, so only
     * hideSavingDialog closes it.
     */
    private val progressDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(requireActivity())
            .content(getString(R.string.config_saved))
            .progress(true, 0)
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUspdMqttSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text is read at click time, and an absent Editable is passed as null. No checks happen
        // here; validation and error marking come back from the presenter through the show/hide
        // error methods.
        binding.applySettingsBt.setOnClickListener {
            presenter.saveChanges(
                binding.hostEt.text?.toString(),
                binding.portEt.text?.toString(),
                binding.userEt.text?.toString(),
                binding.passwordEt.text?.toString(),
                binding.altHostEt.text?.toString(),
                binding.altPortEt.text?.toString(),
                binding.altUserEt.text?.toString(),
                binding.altPasswordEt.text?.toString()
            )
        }
    }

    override fun showSavingDialog() {
        progressDialog.show()
    }

    override fun hideSavingDialog() {
        // dismiss() removes the window but keeps the dialog instance, so the next showSavingDialog
        // reuses the same lazily built one.
        progressDialog.dismiss()
    }

    /**
     * If the host is not UspdConfigActivity, or its binder is null, the safe call drops the
     * command without any error. If the fragment is detached, requireActivity throws instead.
     */
    override fun sendCommand(text: String) {
        val activity = (requireActivity() as? UspdConfigActivity)
        activity?.binder?.send(text)
    }

    /**
     * The listeners are detached first, because each setText below would otherwise fire
     * afterTextChanged and report loading as a user change. The alt flag chooses which block an
     * entry fills. With two entries of the same kind, the later one overwrites the earlier one. An
     * empty list leaves the fields as they were.
     */
    override fun showMqttSettings(mqttSettings: List<MqttSettings>) {
        disableChangeListeners()
        for (settings in mqttSettings) {
            if (settings.alt) {
                binding.altHostEt.setText(settings.ip)
                // The port is written back as plain decimal text, for example 1883 becomes "1883",
                // which the save click later sends back as a string.
                binding.altPortEt.setText(settings.port.toString())
                binding.altUserEt.setText(settings.user)
                binding.altPasswordEt.setText(settings.password)
            } else {
                binding.hostEt.setText(settings.ip)
                binding.portEt.setText(settings.port.toString())
                binding.userEt.setText(settings.user)
                binding.passwordEt.setText(settings.password)
            }

        }
        // The watcher is reattached only after all entries are written, so edits from this point
        // call hasChanges.
        setChangesListeners()
    }

    /**
     * GONE removes the button from layout entirely instead of just hiding it, so the views below
     * it move up.
     */
    override fun showSaveButton() {
        binding.applySettingsBt.visibility = View.VISIBLE
    }

    override fun hideSaveButton() {
        binding.applySettingsBt.visibility = View.GONE
    }

    /**
     * Each show/hide pair toggles the error state of exactly one field and leaves the other seven
     * as they are.
     */
    override fun showErrorOnHost() {
        binding.hostEt.setError(true)
    }

    override fun hideErrorOnHost() {
        binding.hostEt.setError(false)
    }

    override fun showErrorOnPort() {
        binding.portEt.setError(true)
    }

    override fun hideErrorOnPort() {
        binding.portEt.setError(false)
    }

    override fun showErrorOnUser() {
        binding.userEt.setError(true)
    }

    override fun hideErrorOnUser() {
        binding.userEt.setError(false)
    }

    override fun showErrorOnPassword() {
        binding.passwordEt.setError(true)
    }

    override fun hideErrorOnPassword() {
        binding.passwordEt.setError(false)
    }

    override fun showErrorOnAltHost() {
        binding.altHostEt.setError(true)
    }

    override fun hideErrorOnAltHost() {
        binding.altHostEt.setError(false)
    }

    override fun showErrorOnAltPort() {
        binding.altPortEt.setError(true)
    }

    override fun hideErrorOnAltPort() {
        binding.altPortEt.setError(false)
    }

    override fun showErrorOnAltUser() {
        binding.altUserEt.setError(true)
    }

    override fun hideErrorOnAltUser() {
        binding.altUserEt.setError(false)
    }

    override fun showErrorOnAltPassword() {
        binding.altPasswordEt.setError(true)
    }

    override fun hideErrorOnAltPassword() {
        binding.altPasswordEt.setError(false)
    }

    /**
     * The branches are checked in order and the first matching type wins. UnknownException and any
     * other Throwable get different strings, so an error type the when does not list falls to
     * unknown_error.
     */
    override fun showSettingsUpdateError(error: Throwable) {
        val text = when (error) {
            is ConfigNotChangeException -> {
                getString(R.string.config_not_changed)
            }
            is WrongTlsFilesException -> {
                getString(R.string.tsl_incorrect)
            }
            is NoMemoryException -> {
                getString(R.string.no_memory)
            }
            is ConnectionBrokenException -> {
                getString(R.string.server_break_conn)
            }
            is WrongCredentialsException -> {
                getString(R.string.wrong_logpass)
            }
            is UnknownException -> {
                getString(R.string.other_error)
            }
            else -> {
                getString(R.string.unknown_error)
            }
        }
        // The snackbar is anchored to the fragment's root view, so it appears within this screen's
        // layout.
        Snack.error(binding.uspdMqttSettingsRoot, text, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSettingsUpdateSuccess() {
        val text = getString(R.string.settings_succ_saved)
        Snack.success(binding.uspdMqttSettingsRoot, text, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * On a TextView, removing a watcher that was never added does nothing, so this is harmless on
     * first load.
     */
    private fun disableChangeListeners() {
        binding.hostEt.removeTextChangedListener(etChangesListener)
        binding.portEt.removeTextChangedListener(etChangesListener)
        binding.userEt.removeTextChangedListener(etChangesListener)
        binding.passwordEt.removeTextChangedListener(etChangesListener)
        binding.altHostEt.removeTextChangedListener(etChangesListener)
        binding.altPortEt.removeTextChangedListener(etChangesListener)
        binding.altUserEt.removeTextChangedListener(etChangesListener)
        binding.altPasswordEt.removeTextChangedListener(etChangesListener)
    }

    /**
     * Removing before adding keeps each field at one copy of the watcher. Without it, every later
     * showMqttSettings would stack another copy, and a single keystroke would call hasChanges
     * several times.
     */
    private fun setChangesListeners() {
        binding.hostEt.removeTextChangedListener(etChangesListener)
        binding.hostEt.addTextChangedListener(etChangesListener)
        binding.portEt.removeTextChangedListener(etChangesListener)
        binding.portEt.addTextChangedListener(etChangesListener)
        binding.userEt.removeTextChangedListener(etChangesListener)
        binding.userEt.addTextChangedListener(etChangesListener)
        binding.passwordEt.removeTextChangedListener(etChangesListener)
        binding.passwordEt.addTextChangedListener(etChangesListener)
        binding.altHostEt.removeTextChangedListener(etChangesListener)
        binding.altHostEt.addTextChangedListener(etChangesListener)
        binding.altPortEt.removeTextChangedListener(etChangesListener)
        binding.altPortEt.addTextChangedListener(etChangesListener)
        binding.altUserEt.removeTextChangedListener(etChangesListener)
        binding.altUserEt.addTextChangedListener(etChangesListener)
        binding.altPasswordEt.removeTextChangedListener(etChangesListener)
        binding.altPasswordEt.addTextChangedListener(etChangesListener)
    }
}
