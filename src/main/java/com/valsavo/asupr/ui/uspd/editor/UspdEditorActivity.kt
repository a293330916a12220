/*
 * Screen for adding or editing an entry. It is in edit mode only when the launching intent carries
 * a serial extra, and that serial is also passed to the presenter. Edit mode changes the toolbar
 * title and the button label. While the screen is resumed, each change to the serial field is sent
 * to the presenter for validation. Through the view methods, the presenter can fill the fields,
 * enable the save button, show progress, show a toast or close the screen. The serial field can
 * also be filled by a barcode scan, whose result comes back in onActivityResult.
 */
package com.valsavo.asupr.ui.uspd.editor

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityUspdEditorBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.ScannerActivity
import com.valsavo.asupr.utils.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.ktx.moxyPresenter
import reactivecircus.flowbinding.android.widget.textChanges

class UspdEditorActivity : CoreActivity(), UspdEditorView {
    companion object {
        const val GEO_UNIT_ID = "geo_unit_id"
        const val SERIAL = "serial"
    }

    private lateinit var binding: ActivityUspdEditorBinding
    private var serialChangesJob: Job? = null

    /**
     * Is -1 when the extra is missing, and that value is passed to save unchanged.
     */
    private val geoUnitId: Int by lazy { intent.getIntExtra(GEO_UNIT_ID, -1) }
    private val serialNumber: String? by lazy { intent.getStringExtra(SERIAL) }
    /**
     * Depends only on the serial extra; the geo unit id plays no part.
     */
    private val isEditor: Boolean by lazy { serialNumber != null }

    private val presenter: UspdEditorPresenter by moxyPresenter {
        UspdEditorPresenter(
            serialNumber
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUspdEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for request codes that are not from the scanner, and a cancelled scan gives
        // null contents, so both cases go to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && result.contents != null) {
            // Setting the text changes the serial field, so the scanned value reaches the same
            // validation path as typed input.
            binding.serialNumber.setText(result.contents)
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Cancels the collector from an earlier resume, so repeated resumes don't leave several
        // jobs validating every change.
        serialChangesJob?.cancel()
        serialChangesJob = binding
            .serialNumber
            .textChanges()
            .flowOn(Dispatchers.Main)
            .onEach {
                // Passes the full current text, which may be empty, on every change.
                presenter.validateSerialNumber(it.toString())
            }
            .launchIn(onStart)
    }

    override fun fillView(pr: UiUspd) {
        binding.serialNumber.setText(pr.serialNumber)
        binding.overview.setText(pr.place)
    }

    override fun enableAddButton(enable: Boolean) {
        binding.add.isEnabled = enable
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun close() = finish()

    private fun initViews() {
        initToolbar(
            if (!isEditor) getString(R.string.uspd_adding)
            else getString(R.string.uspd_editing),
            true
        )

        binding.add.text = if (isEditor) getString(R.string.edit)
        else getString(R.string.add)
        // Reads both fields at click time and sends them to the presenter with the geo unit id.
        binding.add.setOnClickListener {
            presenter.save(
                geoUnitId,
                binding.serialNumber.text.toString(),
                binding.overview.text.toString()
            )
        }

        // The place field offers these two fixed suggestions, but save receives whatever text the
        // field holds.
        val items = listOf(
            getString(R.string.left_wing),
            getString(R.string.right_wing)
        )
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            items
        )
        binding.overview.setAdapter(adapter)

        binding.scan.setOnClickListener {
            // Opens ScannerActivity with the beep turned off and an empty prompt, and its result
            // arrives in onActivityResult.
            IntentIntegrator(this).apply {
                setCaptureActivity(ScannerActivity::class.java)
                setBeepEnabled(false)
                setPrompt("")
            }.initiateScan()
        }
    }
}
