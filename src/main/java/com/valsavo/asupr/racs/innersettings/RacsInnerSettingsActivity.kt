/*
 * Shows a settings screen for one device, titled with its ssid, with four buttons that each open a
 * settings fragment in a shared container. Tapping a button hides the button panel and replaces
 * the container's content, putting the change on the back stack. Back pops that entry, shows the
 * panel again and asks over the WebSocket connection for guard profiles once more. The guard
 * button's second line shows how many profiles are enabled; it reads "?" until a reply arrives.
 */
package com.valsavo.asupr.racs.innersettings

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityInnerSettingsRacsesBinding
import com.valsavo.asupr.racs.innersettings.main.InnerSettingsNetworkFragment
import com.valsavo.asupr.racs.innersettings.main.guard_profile.InnerSettingsGuardFragment
import com.valsavo.asupr.racs.innersettings.main.indication.InnerSettingsIndicationFragment
import com.valsavo.asupr.racs.innersettings.main.readinterface.InnerSettingsReadInterfaceFragment
import com.valsavo.asupr.racs.ws.RacsProtocol.getGuardProfiles
import com.valsavo.asupr.racs.ws.WebSocketManager
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.utils.argNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RacsInnerSettingsActivity : CoreActivity(), RacsInnerSettingsView {

    private lateinit var binding: ActivityInnerSettingsRacsesBinding
    /**
     * Shown as the action bar subtitle.
     */
    private val ssid by argNotNull<String>("ssid")
    /**
     * Each fragment is built on its first tap, and later taps reuse that same instance.
     */
    private val guardFragment by lazy { InnerSettingsGuardFragment() }
    private val indicationFragment by lazy { InnerSettingsIndicationFragment() }
    private val networkFragment by lazy { InnerSettingsNetworkFragment() }
    private val readInterfaceFragment by lazy { InnerSettingsReadInterfaceFragment() }

    override fun showToast(message: String) {
        // Posted to the main dispatcher, so callers on any thread can show a toast.
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@RacsInnerSettingsActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading(show: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInnerSettingsRacsesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleAndSubtitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.readInterfaceBtn.setOnClickListener {
            replaceFragment(readInterfaceFragment)
        }
        binding.networkBtn.setOnClickListener {
            replaceFragment(networkFragment)
        }
        binding.indicationBtn.setOnClickListener {
            replaceFragment(indicationFragment)
        }
        binding.guardBtn.setOnClickListener {
            replaceFragment(guardFragment)
        }

        // Placeholder until the reply arrives. Replies are posted with runOnUiThread, so they run
        // after onCreate returns and this call does not overwrite them.
        initGuardBtn("?")
    }

    private fun setTitleAndSubtitle() {
        supportActionBar?.title = "Настройки"
        supportActionBar?.subtitle = ssid

        // Counts only the profiles with enable set. For example, three profiles of which two are
        // enabled give "2".
        lifecycleScope.launch(Dispatchers.IO) {
            WebSocketManager.wsConnection.getGuardProfiles { securityGuardConfig ->
                val count = securityGuardConfig.securityProfileList.filter { securityProfile ->
                    securityProfile.enable
                }.size.toString()
                // The reply comes on a background thread; the button is changed on the main one.
                runOnUiThread { initGuardBtn(count) }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Hides the button panel so only the fragment is visible; onBackPressed shows it again.
        binding.buttons.visibility = View.GONE
        this.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .addToBackStack("innerSettings")
            .commit()
    }

    fun initGuardBtn(count: String) {
        val s = SpannableString("Безопасность\nИспользовано: " + count)
        // indexOf gives 12, so the 14 dp span covers indices 0 to 11, the heading word. The 12 dp
        // span starts at 13, after the newline, and runs to the end, covering the count line.
        s.setSpan(AbsoluteSizeSpan(14, true), 0, "Безопасность\n".indexOf('\n'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(AbsoluteSizeSpan(12, true), "Безопасность\n".length, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.guardBtn.setText(s)
        binding.guardBtn.setGravity(Gravity.CENTER)
        binding.guardBtn.setLineSpacing(4F,1F)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The shared main menu is reused here with its logout and network status items hidden.
        menu?.findItem(R.id.logout)?.isVisible = false
        menu?.findItem(R.id.network_status)?.isVisible = false
        return true
    }

    override fun showConnectionState(isOnline: Boolean?) {
        // Null is stored as offline; invalidateOptionsMenu makes the menu be rebuilt.
        this.isOnline = isOnline ?: false
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        // While a fragment is open, back closes it, requests the guard count again for the button
        // and restores the panel.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            setTitleAndSubtitle()
            binding.buttons.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }
}
