/*
 * Screen for editing GSM settings (APN, login, password) that sends user actions to
 * UspdGsmSettingsPresenter and draws whatever the presenter asks for. Editing any field calls
 * presenter.hasChanges(), and the apply button passes the current text of all three fields to
 * saveChanges. sendCommand hands text to the binder of the hosting UspdConfigActivity. While
 * settings are being shown, the text watchers are detached around the setText calls, so filling
 * the fields is not counted as a user edit.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.gsm_settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsavo.asupr.databinding.FragmentUspdGsmSettingsBinding
import com.valsavo.asupr.module.uspd.config.entity.GsmSettings
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class UspdGsmSettingsFragment : MvpAppCompatFragment(), UspdGsmSettingsView {
    /**
     * Assigned in onCreateView; calling any view method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUspdGsmSettingsBinding
    private val presenter: UspdGsmSettingsPresenter by moxyPresenter { UspdGsmSettingsPresenter() }

    /**
     * A single watcher instance is shared by all three fields, so removeTextChangedListener can
     * find it and detach it from each one.
     */
    private val etChangesListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = presenter.hasChanges()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUspdGsmSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applySettingsBt.setOnClickListener {
            // text can be null, so saveChanges may receive null for any of the three values.
            val apnValue = binding.apnEt.text?.toString()
            val loginValue = binding.loginEt.text?.toString()
            val passValue = binding.passwordEt.text?.toString()
            presenter.saveChanges(apnValue, loginValue, passValue)
        }
    }

    override fun sendCommand(text: String) {
        // requireActivity throws if the fragment is detached; if the host is not a
        // UspdConfigActivity, or its binder is null, the text is dropped without notice.
        val activity = requireActivity()
        (activity as? UspdConfigActivity)?.binder?.send(text)
    }

    override fun showGsmSettings(gsmSettings: GsmSettings) {
        // setText fires afterTextChanged, so the watchers come off first; otherwise loading
        // settings would call presenter.hasChanges as if the user had typed.
        disableChangeListeners()
        with(binding) {
            apnEt.setText(gsmSettings.apn)
            loginEt.setText(gsmSettings.login)
            passwordEt.setText(gsmSettings.password)
        }
        setChangesListeners()
    }

    override fun showSaveButton() {
        binding.applySettingsBt.visibility = View.VISIBLE
    }

    override fun hideSaveButton() {
        // GONE, unlike INVISIBLE, also frees the space the button took in the layout.
        binding.applySettingsBt.visibility = View.GONE
    }

    override fun showErrorOnApn() {
        binding.apnEt.setError(true)
    }

    override fun hideErrorOnApn() {
        binding.apnEt.setError(false)
    }

    override fun showErrorOnLogin() {
        binding.loginEt.setError(true)
    }

    override fun hideErrorOnLogin() {
        binding.loginEt.setError(false)
    }

    override fun showErrorOnPassword() {
        binding.passwordEt.setError(true)
    }

    override fun hideErrorOnPassword() {
        binding.passwordEt.setError(false)
    }

    private fun disableChangeListeners() {
        with(binding) {
            apnEt.removeTextChangedListener(etChangesListener)
            loginEt.removeTextChangedListener(etChangesListener)
            passwordEt.removeTextChangedListener(etChangesListener)
        }
    }

    /**
     * Removing before adding leaves each field with at most one registration of the watcher, so
     * repeated showGsmSettings calls never make one keystroke call hasChanges more than once.
     */
    private fun setChangesListeners() {
        with(binding) {
            apnEt.removeTextChangedListener(etChangesListener)
            apnEt.addTextChangedListener(etChangesListener)

            loginEt.removeTextChangedListener(etChangesListener)
            loginEt.addTextChangedListener(etChangesListener)

            passwordEt.removeTextChangedListener(etChangesListener)
            passwordEt.addTextChangedListener(etChangesListener)
        }
    }
}
