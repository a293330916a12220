/*
 * Screen for choosing a firmware file with the system document picker and uploading it, with the
 * decisions left to a Moxy presenter. The presenter drives the screen through the view callbacks:
 * button state, the shown filename, progress and result snackbars. Tapping the icon opens the
 * picker, and the picked Uri goes back to the presenter in onActivityResult. The upload button
 * calls presenter.upload(), which is followed by repeated showProgressDialog calls and then
 * hideProgressDialog plus a success or error message. Every callback reads binding, so it may run
 * only after onCreateView has set it.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.firmware

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.FragmentUspdFirmwareBinding
import com.valsavo.asupr.view.Snack
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class UspdFirmwareFragment : MvpAppCompatFragment(), UspdFirmwareView {
    companion object {
        /**
         * Request code used to tell the picker's result apart in onActivityResult.
         */
        const val PICK_FILE_CODE = 1254
    }

    private lateinit var binding: FragmentUspdFirmwareBinding

    private val presenter by moxyPresenter { UspdFirmwarePresenter() }

    /**
     * Built once on first use with a determinate bar of maximum 100, and it cannot be cancelled by
     * the back button or an outside touch while the upload runs.
     */
    private val progressDialog by lazy {
        MaterialDialog.Builder(requireActivity())
            .content(getString(R.string.firmware_loading))
            .progress(false, 100)
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUspdFirmwareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pickFirmwareIv.setOnClickListener { pickFile() }
        binding.uploadBtn.setOnClickListener { presenter.upload() }
    }

    override fun enableUploadBtn() {
        binding.uploadBtn.isEnabled = true
    }

    override fun disableUploadBtn() {
        binding.uploadBtn.isEnabled = false
    }

    /**
     * Showing only when hidden lets repeated progress calls update a single dialog, with progress
     * on the 0 to 100 scale set above.
     */
    override fun showProgressDialog(progress: UspdFirmwareInteractor.SendResult) {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
        progressDialog.setProgress(progress.progress)
        progressDialog.setTitle("${getString(R.string.firmware_loading2)}(${progress.blockInSecond} б./sec)...")
    }

    override fun hideProgressDialog() {
        // dismiss() keeps the same lazy instance, so the next upload reuses it.
        progressDialog.dismiss()
    }

    override fun setFilename(filename: String?) {
        binding.firmwareFilenameTv.text = filename ?: getString(R.string.schoose_firmware)
    }

    override fun showFileError() {
        Snack.error(binding.uspdFirmwareRoot, getString(R.string.unknown_extension), Snackbar.LENGTH_SHORT).show()
    }

    override fun showFirmwareUpdateError() {
        Snack.error(binding.uspdFirmwareRoot, getString(R.string.error_update_firmware), Snackbar.LENGTH_SHORT).show()
    }

    override fun showFirmwareUpdateSuccess() {
        Snack.success(binding.uspdFirmwareRoot, getString(R.string.succ_update_firmware), Snackbar.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks, missing data and a null Uri are all ignored, so the presenter keeps its
        // previous file.
        if (requestCode == PICK_FILE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { presenter.onNewUri(it) }
        }
    }

    private fun pickFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Any MIME type is accepted here, so the picker does not restrict which files can be
        // chosen.
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        startActivityForResult(intent, PICK_FILE_CODE)
    }
}
