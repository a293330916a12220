/*
 * Mode selection screen that opens ScanRacsesActivity or AppModeActivity from two buttons and
 * replaces the inherited menu with one offering logout and account removal. Logout reuses
 * CoreActivity's dialog; removal runs through removeAccDialog, whose coroutines delete the
 * account, clear the IOT authorization data and then restart at LoginActivity.
 */
package com.valsavo.asupr.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivitySystemModeBinding
import com.valsavo.asupr.racs.ScanRacsesActivity
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.appmode.AppModeActivity
import com.valsavo.asupr.ui.auth.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectSystemActivity : CoreActivity() {

    private lateinit var binding: ActivitySystemModeBinding

    val removeAccDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(this)
            .content(getString(R.string.realy_want_to_remove_acc))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .positiveText(getString(R.string.yep))
            .negativeText(getString(R.string.nope))
            .onPositive { dialog, _ ->
                // The tokens are cleared only after the DELETE request has been sent with them.
                val removing = lifecycleScope.launch(Dispatchers.IO) {
                    // join() suspends this IO coroutine until the job returned by removeAccount
                    // completes.
                    UserRepository.removeAccount().join()
                    IOTApi.clearAuthorizationData()
                }

                // Runs on the main thread because it dismisses the dialog and starts activities;
                // both coroutines live in lifecycleScope and are cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(200)
                    // Navigation waits for removal, so LoginActivity never opens while the tokens
                    // are still present; the 200 ms delay only adds a minimum pause before that.
                    removing.join()
                    dialog.dismiss()

                    startActivity(Intent(this@SelectSystemActivity, LoginActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    })

                    finish()
                }
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(getString(R.string.choose_mode))

        binding.modeRacs.setOnClickListener {
            startActivity(Intent(this, ScanRacsesActivity::class.java))
        }

        binding.modeAskue.setOnClickListener {
            startActivity(Intent(this, AppModeActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_logout_remove_acc, menu)
        // Returning true without calling super keeps CoreActivity's menu from being inflated, so
        // only this menu is shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than these two fall through to CoreActivity, which handles Up, go-to-main
        // and the network status.
        return when (item.itemId) {
            R.id.logout -> {
                logoutDialog.show()
                true
            }
            R.id.delete_account -> {
                removeAccDialog.show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
