/*
 * Screen for adding or editing a PR. A SERIAL extra switches it to edit mode, and that serial is
 * handed to the presenter. The user enters a serial by typing or scanning, picks or types a place,
 * and sends both to the presenter with the GEO_UNIT_ID extra. The presenter answers through the
 * PrEditorView callbacks: it fills the fields, enables the add button, toggles loading, shows
 * toasts and closes the screen.
 */
package com.valsavo.asupr.ui.pr.editor

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityPrEditorBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.ScannerActivity
import com.valsavo.asupr.utils.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.ktx.moxyPresenter
import reactivecircus.flowbinding.android.widget.textChanges

class PrEditorActivity : CoreActivity(), PrEditorView {

    private lateinit var binding: ActivityPrEditorBinding

    /**
     * Stays -1 when the extra is absent and is passed to save unchanged.
     */
    private val geoUnitId by lazy { intent.getIntExtra(GEO_UNIT_ID, -1) }
    private val serialNumber by lazy { intent.getStringExtra(SERIAL) }
    /**
     * Edit mode depends only on whether the SERIAL extra is present.
     */
    private val isEditor by lazy { serialNumber != null }

    private val presenter by moxyPresenter {
        PrEditorPresenter(serialNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    /**
     * parseActivityResult returns null for requests the scanner did not start. A scan with
     * contents overwrites the serial field, which then triggers validation through textChanges. A
     * cancelled or empty scan falls through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null && scanResult.contents != null) {
            binding.serialNumber.setText(scanResult.contents)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new collection starts on each resume. Validation runs on every change, including
        // setText from fillView or a scan.
        binding.serialNumber.textChanges()
            .flowOn(Dispatchers.Main)
            .onEach {
                presenter.validateSerialNumber(it.toString())
            }
            .launchIn(onStart)
    }

    override fun fillView(pr: UiPr) {
        binding.serialNumber.setText(pr.serialNumber)
        binding.overview.setText(pr.place)
    }

    override fun enableAddButton(enable: Boolean) {
        binding.add.isEnabled = enable
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun close() =  finish()

    private fun initViews() {
        initToolbar(getString(if (!isEditor) R.string.add_pr else R.string.edit_pr), true)

        // The place is the field's free text, so it may be a typed value rather than one of the
        // adapter's two suggestions.
        binding.add.setOnClickListener {
            presenter.save(
                geoUnitId = geoUnitId,
                serial = binding.serialNumber.text.toString(),
                place = binding.overview.text.toString()
            )
        }

        binding.add.text = if (isEditor) {
            getString(R.string.edit)
        } else {
            getString(R.string.add)
        }

        val overviewAdapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_list_item_1,
            listOf(getString(R.string.left_wing), getString(R.string.right_wing))
        )
        binding.overview.setAdapter(overviewAdapter)

        binding.scan.setOnClickListener {
            // The result returns through onActivityResult.
            IntentIntegrator(this).run {
                setCaptureActivity(ScannerActivity::class.java)
                setBeepEnabled(false)
                setPrompt("")
                initiateScan()
            }
        }
    }

    companion object {
        const val GEO_UNIT_ID = "geo_unit_id"
        const val SERIAL = "serial"
    }
}
