/*
 * Shows a list of stored upload items and lets the user upload one or all of them, delete all or
 * selected ones, export a backup and import a file. Three adapter delegates render the item kinds.
 * Clicks, dialog confirmations, menu choices and picked file URIs are passed to the Moxy
 * presenter. The presenter calls back into showButtons, updateContentList, showToast and
 * showSuccessShareSnack to change the screen. The confirmation dialogs are built lazily on first
 * use and dismissed in onDestroy.
 */
package com.valsavo.asupr.ui.dataupload

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityDataLoadUploadBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.dataupload.entity.UploadItem
import com.valsavo.asupr.utils.dp
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import com.valsavo.asupr.view.Snack
import moxy.ktx.moxyPresenter
import java.io.File

class DataLoadUploadActivity : CoreActivity(), IDataLoadUploadView {

    private val presenter by moxyPresenter { DataLoadUploadPresenter() }

    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDataLoadUploadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataLoadUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.data_loading), true)
        initAdapter()

        // None of the three buttons acts directly. Each one opens a confirmation dialog, and the
        // presenter is called only from that dialog's positive button.
        binding.uploadDataBtn.setOnClickListener {
            uploadDialog.show()
        }

        binding.uploadDataRemoveAllBtn.setOnClickListener {
            clearUploadedDialog.show()
        }

        binding.uploadDataDeleteSelected.setOnClickListener {
            clearUploadedSelectedDialog.show()
        }
    }

    /**
     * Dismissing keeps a dialog window from outliving the activity. Reading a lazy dialog here
     * builds it if it was never shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadDialog.dismiss()
        clearUploadedDialog.dismiss()
        clearUploadedSelectedDialog.dismiss()
    }

    override fun onBackPressed() {
        // While in delete mode, back leaves that mode instead of closing the screen
        if (presenter.hasItemsToDelete || binding.uploadDataDeleteSelected.isVisible) {
            presenter.leaveDeleteMode()
            return
        }
        super.onBackPressed()
    }

    /**
     * First sets visibility from the three flags. The delete-selected button is enabled only while
     * the presenter holds items to delete. Then it re-anchors the upload and remove-all buttons,
     * which share a row split by the guideline.
     */
    override fun showButtons(
        upload: Boolean,
        removeAll: Boolean,
        deleteSelected: Boolean
    ) {
        binding.uploadDataBtn.visibility = if (upload) View.VISIBLE else View.GONE
        binding.uploadDataRemoveAllBtn.visibility =
            if (removeAll) View.VISIBLE else View.GONE
        binding.uploadDataDeleteSelected.apply {
            visibility = if (deleteSelected)  View.VISIBLE else View.GONE
            isEnabled = presenter.hasItemsToDelete
        }

        // isVisible already reflects the visibility set just above. When both buttons show, each
        // is anchored to the guideline. When its partner is hidden, the visible button is
        // stretched to the parent edge. For example, upload=true and removeAll=false attaches the
        // upload start to the parent start with a 16dp margin.
        if (binding.uploadDataRemoveAllBtn.isVisible) {
            ConstraintSet().apply {
                clone(binding.rootLayout)
                connect(
                    R.id.upload_data_btn,
                    ConstraintSet.START,
                    R.id.guideline,
                    ConstraintSet.END,
                    8.dp
                )
                applyTo(binding.rootLayout)
            }
        } else {
            ConstraintSet().apply {
                clone(binding.rootLayout)
                connect(
                    R.id.upload_data_btn,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    16.dp
                )
                applyTo(binding.rootLayout)
            }
        }

        if (binding.uploadDataBtn.isVisible) {
            // Each ConstraintSet clones the current layout, so this second set keeps the
            // connection the first one applied.
            ConstraintSet().apply {
                clone(binding.rootLayout)
                connect(
                    R.id.upload_data_remove_all_btn,
                    ConstraintSet.END,
                    R.id.guideline,
                    ConstraintSet.START,
                    16.dp
                )
                applyTo(binding.rootLayout)
            }
        } else {
            ConstraintSet().apply {
                clone(binding.rootLayout)
                connect(
                    R.id.upload_data_remove_all_btn,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    8.dp
                )
                applyTo(binding.rootLayout)
            }
        }
    }

    /**
     * An empty list only swaps in the placeholder and leaves adapter.items untouched. The adapter
     * therefore keeps the previous non-empty list, and the export check in onOptionsItemSelected
     * relies on the placeholder for that reason.
     */
    override fun updateContentList(data: List<UploadItem>) {
        if (data.isEmpty()) {
            binding.noUploadData.show()
            binding.uploadData.gone()
        } else {
            binding.noUploadData.gone()
            binding.uploadData.show()
            adapter.apply {
                items = data
                // Rebinds every row, because the whole list is replaced.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this exists before onCreate
     * calls initAdapter. Each delegate takes two callbacks. The first uploads that single item's
     * payload. The second toggles deletion: a selected item is removed from the presenter's delete
     * set, and an unselected one is added.
     */
    private val adapter = ListDelegationAdapter(
        waterMeterUploadItem({
            presenter.uploadMeter(it.meter)
        }, {
            if (it.isSelected) presenter.removeItemFromDelete(it) else presenter.addItemToDelete(it)
        }),
        prUploadItem({
            presenter.uploadPr(it.pr)
        }, {
            if (it.isSelected) presenter.removeItemFromDelete(it) else presenter.addItemToDelete(it)
        }),
        uspdUploadItem({
            presenter.uploadUspd(it.uspdUpload)
        }, {
            if (it.isSelected) presenter.removeItemFromDelete(it) else presenter.addItemToDelete(it)
        })
    )

    private fun initAdapter() {
        binding.uploadData.adapter = adapter
        binding.uploadData.layoutManager = LinearLayoutManager(this)
    }

    private val uploadDialog by lazy {
        // Not cancelable and not closed by outside touches, so only the two buttons close it.
        // Positive runs uploadAll and then dismisses.
        MaterialDialog.Builder(this)
            .content(getString(R.string.realy_want_upload_all))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .onPositive { dialog, _ ->
                presenter.uploadAll()
                dialog.dismiss()
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .negativeText(getString(R.string.nope))
            .positiveText(getString(R.string.yep))
            .build()
    }

    private val clearUploadedDialog by lazy {
        // Same non-cancelable setup. Positive calls removeAllData.
        MaterialDialog.Builder(this)
            .content(getString(R.string.realy_want_delete_all))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .onNegative { dialog, _ -> dialog.dismiss() }
            .onPositive { dialog, _ ->
                presenter.removeAllData()
                dialog.dismiss()
            }
            .negativeText(getString(R.string.nope))
            .positiveText(getString(R.string.yep))
            .build()
    }

    private val clearUploadedSelectedDialog by lazy {
        // Positive removes only the items the presenter has collected through the adapter's
        // selection callbacks.
        MaterialDialog.Builder(this)
            .content(getString(R.string.realy_remove_all_choosed))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .onNegative { dialog, _ -> dialog.dismiss() }
            .onPositive { dialog, _ ->
                presenter.removeSelected()
                dialog.dismiss()
            }
            .negativeText(getString(R.string.nope))
            .positiveText(getString(R.string.yep))
            .build()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSuccessShareSnack(message: String, file: File) {
        // The message shows the saved file's absolute path, and the Share action hands that same
        // file to startFileShareIntent.
        Snack.successWithButton(
            binding.rootLayout,
            getString(R.string.prefix_file_saved) + file.absolutePath,
            getString(R.string.share),
            {
                startFileShareIntent(file, App.mContext)
            },
            -1
        ).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_with_import_export, menu)
        return true
    }

    /**
     * Builds an ACTION_SEND chooser-free intent with a wildcard MIME type. The file travels as a
     * content URI from FileProvider under the authority packageName + ".fileprovider".
     * getUriForFile throws IllegalArgumentException if the file lies outside that provider's
     * configured paths.
     */
    fun startFileShareIntent(file: File, context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"
        // Assigning flags replaces any existing ones, so this must come before the two addFlags
        // calls or they would be lost.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_upload_status))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_desc))
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        )
        startActivity(intent)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Export and import are handled here and return true. Any other item falls through to the
        // superclass.
        when (item.itemId) {
            R.id.to_export -> {
                // items is only assigned when a non-empty list arrives, so null means no list has
                // been shown on this screen yet. The visible placeholder means the latest list was
                // empty.
                if (adapter.items == null || binding.noUploadData.isVisible)
                Snack.default(binding.rootLayout, getString(R.string.nthg_to_export), Snackbar.LENGTH_SHORT).show()
                else
                presenter.backup()
                return true
            }
            R.id.to_import -> {
                openSelectFileIntent()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, which the Activity Result API requires. Only RESULT_OK with a non-null URI reaches
     * presenter.restore, and a cancelled picker is ignored.
     */
    private val startActivityForResult = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK)
            result.data?.data?.let {
                presenter.restore(it)
            }
    }

    private fun openSelectFileIntent() {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream. The
        // octet-stream type further narrows what it offers.
        val chooseFile = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/octet-stream"
        }

        startActivityForResult.launch(chooseFile)
    }
}
