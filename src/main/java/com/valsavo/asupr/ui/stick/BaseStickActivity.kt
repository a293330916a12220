/*
 * Provides a base activity that keeps a status item in the options menu in step with a stick-state
 * flow and offers a save-to-CSV action. In onCreate, each StickStatus emitted by the interactor is
 * stored in stickStatus and the menu is invalidated, so onPrepareOptionsMenu redraws the
 * hid_status icon and title. The save item first checks storage read permission, requesting it
 * with REQUEST_STORAGE_PERMISSION if missing. Once permission is held or granted, a
 * create-document picker opens and the stream for the chosen file goes to
 * HidEventRepository.saveAll.
 */
package com.valsavo.asupr.ui.stick

import android.Manifest
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.extension.hasPermission
import com.valsavo.asupr.extension.requestPermission
import com.valsavo.asupr.module.stick.StickStateInteractor
import com.valsavo.asupr.module.stick.StickStatus
import com.valsavo.asupr.module.stick.ax.data.HidEventRepository

import java.io.OutputStream

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.MvpAppCompatActivity

import org.koin.core.annotation.KoinInternal

abstract class BaseStickActivity : MvpAppCompatActivity() {

    /**
     * Resolved from the Koin root scope on first access, which is the flow collection started in
     * onCreate; SYNCHRONIZED ensures concurrent first accesses share one instance.
     */
    @OptIn(KoinInternal::class)
    private val stickStatusInteractor: StickStateInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Di.getKoin().scopeRegistry.rootScope.get()
    }

    /**
     * Stays NOT_CONNECTED until the flow's first emission; both the menu preparation and the
     * status item's toast read it.
     */
    var stickStatus = StickStatus.NOT_CONNECTED

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; a cancelled picker (null uri) or an unopenable stream ends
     * the callback without saving.
     */
    private val getFile = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        uri ?: return@registerForActivityResult
        val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
        outputStream ?: return@registerForActivityResult
        HidEventRepository.saveAll(outputStream)
    }

    /**
     * Up navigation is only ever switched on here, never off; the resulting home clicks are
     * handled in onOptionsItemSelected.
     */
    fun initToolbar(title: String, isBackEnabled: Boolean = false) {
        supportActionBar?.title = title
        if (isBackEnabled) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscription waits until the lifecycle first reaches STARTED, but launchIn starts a
        // separate coroutine in lifecycleScope, so collection then continues until the scope is
        // cancelled.
        lifecycleScope.launchWhenStarted {
            stickStatusInteractor.stickState
                .onEach {
                    stickStatus = it
                    // Makes the framework call onPrepareOptionsMenu again, so the indicator
                    // reflects the new status.
                    invalidateOptionsMenu()
                }
                .launchIn(lifecycleScope)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_hid, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu ?: return super.onPrepareOptionsMenu(menu)
        // If the inflated menu has no hid_status item, the menu is left unchanged.
        menu.findItem(R.id.hid_status)?.let { item ->
            when (stickStatus) {
                StickStatus.NOT_CONNECTED -> {
                    item.setIcon(R.drawable.dot_red)
                    item.title = getString(R.string.stick_not_connected_title)
                }
                StickStatus.CONNECTED -> {
                    item.setIcon(R.drawable.dot_green)
                    item.title = getString(R.string.stick_connected_title)
                }
                StickStatus.NEED_PERMISSIONS -> {
                    item.setIcon(R.drawable.dot_green_yellow)
                    item.title = getString(R.string.stick_need_permissions_title)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0 is PackageManager.PERMISSION_GRANTED
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.isNotEmpty() && grantResults.contains(0)) {
            getFile.launch("water_meter.csv")
        } else {
            Toast.makeText(this, getString(R.string.to_save_need_perm), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.hid_save_csv -> {
                // Without the permission, the picker opens later from onRequestPermissionsResult
                // instead.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    getFile.launch("water_meter.csv")
                } else {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE_PERMISSION)
                }
                return true
            }
            R.id.hid_status -> {
                // Uses the same strings as the menu titles, so the toast repeats the indicator's
                // meaning.
                val text: String = when (stickStatus) {
                    StickStatus.NOT_CONNECTED -> getString(R.string.stick_not_connected_title)
                    StickStatus.CONNECTED -> getString(R.string.stick_connected_title)
                    StickStatus.NEED_PERMISSIONS -> getString(R.string.stick_need_permissions_title)
                }
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to resume the save after the permission dialog.
         */
        const val REQUEST_STORAGE_PERMISSION = 11
    }
}
