/*
 * Base activity that gives its subclasses a shared loading dialog, a logout confirmation, a
 * toolbar helper and an options menu whose network item tracks connectivity. On each onResume it
 * collects NetworkStateRepository.networkFlow, stores the value in isOnline and calls
 * invalidateOptionsMenu, which makes onPrepareOptionsMenu redraw the status icon and title. Rx
 * subscriptions added to onStop are cleared at every onStop and disposed for good in onDestroy,
 * where open dialogs are also dismissed.
 */
package com.valsavo.asupr.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.valsavo.asupr.R
import com.valsavo.asupr.repository.NetworkStateRepository
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.appmode.AppModeActivity
import com.valsavo.asupr.ui.auth.LoginActivity
import com.valsavo.asupr.utils.onStart
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpAppCompatActivity
import timber.log.Timber

abstract class CoreActivity : MvpAppCompatActivity() {

    /**
     * Last value from the network flow; false until the first emission, so the menu starts as
     * offline.
     */
    var isOnline = false
    /**
     * Subclasses add subscriptions here that should end when the activity stops.
     */
    val onStop = CompositeDisposable()

    private var loading: MaterialDialog? = null

    /**
     * Built lazily on first access; confirming finishes this activity, logs the user out and opens
     * LoginActivity as a fresh task.
     */
    val logoutDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(this)
            .content(getString(R.string.realy_want_to_exit))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .positiveText(getString(R.string.yep))
            .negativeText(getString(R.string.nope))
            .onPositive { dialog, _ ->
                dialog.dismiss()
                finish()
                UserRepository.logOut()
                // Clearing the task stops Back from returning to screens of the logged-out session.
                startActivity(Intent(this, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }.build()
    }

    fun showLoading() {
        try {
            // Dismissing the previous dialog first keeps at most one loading dialog referenced and
            // on screen.
            loading?.dismiss()
            loading = MaterialDialog.Builder(this)
                .progress(true, 1000000)
                .content(getString(R.string.pls_wait))
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show()
        } catch (e: Exception) {
            // A failure to build or show the dialog is only logged, so callers never see it.
            Timber.e(e)
        }
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // flowOn moves only the upstream flow to Dispatchers.IO; onEach runs in the context of the
        // onStart scope it is launched in.
        NetworkStateRepository.networkFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                isOnline = it
                invalidateOptionsMenu()
            }.launchIn(onStart)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes current subscriptions but leaves the container usable for the next
        // start.
        onStop.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final: anything added afterwards is disposed at once.
        onStop.dispose()
        logoutDialog.dismiss()
        loading?.dismiss()
    }

    fun initToolbar(title: String, isBackEnabled: Boolean = false) {
        supportActionBar?.title = title
        if (isBackEnabled) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_with_to_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With no menu there is no status item to update.
        if (menu == null)
            return super.onPrepareOptionsMenu(menu)
        val networkState = menu.findItem(R.id.network_status)
        // Menus without this item skip the update.
        if (networkState != null) {
            if (isOnline) {
                networkState.setIcon(R.drawable.dot_green)
                networkState.title = getString(R.string.online)

            } else {
                networkState.setIcon(R.drawable.dot_red)
                networkState.title = getString(R.string.offline)

            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.logout -> {
                logoutDialog.show()
                return true
            }
            // The toolbar Up arrow enabled by initToolbar acts as Back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.go_to_main -> {
                val intent = Intent(this, AppModeActivity::class.java)
                // Clearing the task makes AppModeActivity the only screen left, so Back does not
                // return here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                return true
            }
            R.id.network_status -> {
                // Tapping the status dot reports the current isOnline value as a toast.
                val msg = if (isOnline) getString(R.string.app_online) else getString(R.string.app_offline)
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
