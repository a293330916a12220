/*
 * Screen that shows information about the RACS device named by the required "ssid" intent extra,
 * and lets the user act on it. Button taps either go to the presenter (reset, reboot), open the
 * inner settings activity, or show the config and firmware dialog fragments. The UUID, MAC and
 * card UID labels copy their text to the clipboard when tapped. The presenter reports back through
 * the RacsMainSettingsView callbacks. Each callback posts its UI update to the main thread through
 * lifecycleScope. A connection state other than online closes the screen.
 */
package com.valsavo.asupr.racs.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityMainSettingsRacsesBinding
import com.valsavo.asupr.racs.innersettings.RacsInnerSettingsActivity
import com.valsavo.asupr.racs.innersettings.main.firmwareupdate.FirmwareUpdateFragment
import com.valsavo.asupr.racs.innersettings.main.saveloadconfig.SaveConfigFragment
import com.valsavo.asupr.racs.ws.RacsProtocol
import com.valsavo.asupr.ui.CoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter

class RacsMainSettingsActivity : CoreActivity(), RacsMainSettingsView {

    private lateinit var binding: ActivityMainSettingsRacsesBinding

    /**
     * No default is given, so a missing "ssid" extra throws IllegalStateException on first access,
     * which happens in onCreate when the subtitle is set.
     */
    private val ssid: String by ArgNotNullProvider("ssid", null)

    private val presenter by moxyPresenter(factory = ::RacsMainSettingsPresenter)

    /**
     * Built on the first reset tap and then reused for later taps. Only the positive button
     * reaches the presenter.
     */
    private val resetRacsDialog by lazy {
        MaterialDialog.Builder(this)
            .content("Вы действительно хотите сбросить устройство до заводских настроек?")
            .onNegative { dialog, _ -> dialog.dismiss() }
            .onPositive { dialog, _ ->
                presenter.resetDevice()
                dialog.dismiss()
            }
            .positiveColor(ContextCompat.getColor(this, R.color.redText))
            .negativeText("Нет, отмена")
            .positiveText("Да, сбросить")
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainSettingsRacsesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = "Информация об устройстве"
        supportActionBar?.subtitle = ssid
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The copied text drops the "UUID: " prefix that showRacsDeviceInfo puts in front of the
        // value.
        binding.uuid.setOnClickListener {
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the label without the "UUID: " prefix set in showRacsDeviceInfo.
            clipboard.setPrimaryClip(ClipData.newPlainText("UUID", binding.uuid.text.toString().removePrefix("UUID: ")))
        }

        binding.mac.setOnClickListener {
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the label without the "Mac адрес: " prefix.
            clipboard.setPrimaryClip(ClipData.newPlainText("MAC", binding.mac.text.toString().removePrefix("Mac адрес: ")))
        }

        binding.settingsBtn.setOnClickListener {
            val intent = Intent(this, RacsInnerSettingsActivity::class.java)
            // Forwards the same ssid to the inner settings screen under the same "ssid" key.
            intent.putExtra("ssid", ssid)
            startActivity(intent)
        }

        binding.configBtn.setOnClickListener {
            SaveConfigFragment().show(supportFragmentManager, "SaveConfigFragment")
        }

        binding.updateBtn.setOnClickListener {
            FirmwareUpdateFragment().show(supportFragmentManager, "FirmwareUpdateFragment")
        }

        // Unlike the UUID and MAC labels, this copies the label text unchanged and confirms the
        // copy with a toast.
        binding.cardUUIDframe.setOnClickListener {
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "Card UID",
                    binding.cardUUIDtv.text
                )
            )
            showToast("Скопировано в буфер обмена")
        }

        binding.resetBtn.setOnClickListener { resetRacsDialog.show() }

        binding.rebootBtn.setOnClickListener { presenter.reboot() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // menu_main is shared. The logout and network status items are hidden here.
        menu?.findItem(R.id.logout)?.isVisible = false
        menu?.findItem(R.id.network_status)?.isVisible = false

        return true
    }

    /**
     * Maps the single boolean onto CoreActivity's separate show and hide calls.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            super.showLoading()
        } else {
            super.hideLoading()
        }
    }

    override fun showConnectionState(isOnline: Boolean?) {
        // Null is treated like false, so an unknown state also shows the toast and closes the
        // activity.
        if (isOnline != true) {
            showToast("Потеряно соединение с RACS")
            finish()
        }
    }

    override fun showRacsDeviceInfo(racsInfo: RacsProtocol.RacsDeviceInfo) {
        // Launched on Dispatchers.Main so the presenter may call this from any thread.
        // lifecycleScope drops the update if the activity is already destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.uuid.text = "UUID: ${racsInfo.uuid}"
            binding.serial.text = "Серийный номер: ${racsInfo.sn}"
            binding.model.text = "Модель: ${racsInfo.model}"
            binding.mac.text = "Mac адрес: ${racsInfo.mac}"
            binding.version.text = "Версия ПО: ${racsInfo.fwVer}"
            // Uptime stays as "?" until setUptime supplies a value.
            binding.uptime.text = "Время работы: ?"
        }
    }

    override fun showToast(message: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@RacsMainSettingsActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setCardUID(uid: String, SL3: String, profile: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.cardUUIDtv.text = uid

            // Substring check: an SL3 value such as "SL3 ()" is shown as "-", and any other value
            // is shown as is.
            if (SL3.contains("()")) {
                binding.sl3tv.text = "-"
            } else {
                binding.sl3tv.text = SL3
            }

            // Also a substring match, so both "256" and "1256" are shown as "-".
            if (profile.contains("256")) {
                binding.profiletv.text = "-"
            } else {
                binding.profiletv.text = profile
            }
        }
    }

    override fun setUptime(uptime: String) {
        // Replaces the "?" placeholder that showRacsDeviceInfo sets.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.uptime.text = "Время работы: $uptime"
        }
    }
}
