/*
 * Renders upload rows for three kinds of item, water meters, UiUploadUspd and UiUploadPr, into one
 * shared upload_item layout through adapter delegates for the UploadItem list. Each delegate finds
 * its views once, when the holder is created, and its bind block fills them for every item. Each
 * delegate sends long presses and delete-mode clicks to selectionCallback and taps on the upload
 * button to uploadCallback. All three hand the item's status string to setStatus, which decides
 * whether the progress bar or the upload button is visible and what the status text says.
 */
package com.valsavo.asupr.ui.dataupload

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valsavo.asupr.R
import com.valsavo.asupr.ui.dataupload.entity.UiUploadPr
import com.valsavo.asupr.ui.dataupload.entity.UiUploadUspd
import com.valsavo.asupr.ui.dataupload.entity.UiUploadWaterMeter
import com.valsavo.asupr.ui.dataupload.entity.UploadItem
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

/**
 * Handles only UiUploadWaterMeter entries of the UploadItem list; the row shows the meter label
 * and the meter's serial number.
 */
internal fun waterMeterUploadItem(
    uploadCallback: (UiUploadWaterMeter) -> Unit,
    selectionCallback: (UploadItem) -> Unit
) = adapterDelegate<UiUploadWaterMeter, UploadItem>(R.layout.upload_item) {
    // These lookups run once for each view holder; bind reuses the same views each time a row is
    // recycled for another item.
    val layout = findViewById<FrameLayout>(R.id.root)
    val uploadSelection = findViewById<ImageView>(R.id.upload_selection)
    val type = findViewById<TextView>(R.id.type)
    val text2 = findViewById<TextView>(R.id.text2)
    val text3 = findViewById<TextView>(R.id.text3)
    val status = findViewById<TextView>(R.id.status)
    val progress = findViewById<ProgressBar>(R.id.upload_data_progress)
    val uploadBtn = findViewById<ImageView>(R.id.upload_data_btn)

    bind {
        type.text = context.getString(R.string.type_meter)
        setStatus(
            context, progress, status,
            uploadBtn, item.status, item.errorMessage
        )
        text2.text = context.getString(R.string.prefix_serial_number) + item.meter.serialNumber
        // Only one detail line is used, so the third text view is hidden on every bind.
        text3.gone()

        // Returning true consumes the long press, so the plain click listener below does not also
        // fire for the same touch.
        layout.setOnLongClickListener {
            selectionCallback(item)
            true
        }
        // Outside delete mode a plain tap does nothing; in delete mode it reports the item so the
        // caller can toggle its selection.
        layout.setOnClickListener {
            if (item.isInDeleteMode)
                selectionCallback(item)
        }
        // The check icon is shown only in delete mode, but its checked or empty image is set on
        // every bind so a recycled row never keeps another item's state.
        uploadSelection.visibility =
            if (item.isInDeleteMode) View.VISIBLE else View.GONE
        uploadSelection.setImageResource(
            if (item.isSelected) R.drawable.check_circle_checked else R.drawable.check_circle_empty
        )

        // The button is only visible, and so tappable, when setStatus shows it, which happens for
        // the "need_upload" and "error" statuses.
        uploadBtn.setOnClickListener {
            uploadCallback(item)
        }
    }
}

/**
 * Same row behaviour as the water meter delegate, but with the USPD type label and the serial
 * number taken from uspdUpload.
 */
internal fun uspdUploadItem(
    uploadCallback: (UiUploadUspd) -> Unit,
    selectionCallback: (UploadItem) -> Unit
) = adapterDelegate<UiUploadUspd, UploadItem>(R.layout.upload_item) {
    val layout = findViewById<FrameLayout>(R.id.root)
    val uploadSelection = findViewById<ImageView>(R.id.upload_selection)
    val type = findViewById<TextView>(R.id.type)
    val text2 = findViewById<TextView>(R.id.text2)
    val text3 = findViewById<TextView>(R.id.text3)
    val status = findViewById<TextView>(R.id.status)
    val progress = findViewById<ProgressBar>(R.id.upload_data_progress)
    val uploadBtn = findViewById<ImageView>(R.id.upload_data_btn)

    bind {
        type.text = context.getString(R.string.type_uspd)
        setStatus(
            context, progress, status,
            uploadBtn, item.status, item.errorMessage
        )
        text2.text = context.getString(R.string.prefix_serial_number) + item.uspdUpload.serialNumber
        text3.gone()

        layout.setOnLongClickListener {
            selectionCallback(item)
            true
        }
        layout.setOnClickListener {
            if (item.isInDeleteMode)
                selectionCallback(item)
        }
        uploadSelection.visibility =
            if (item.isInDeleteMode) View.VISIBLE else View.GONE
        uploadSelection.setImageResource(
            if (item.isSelected) R.drawable.check_circle_checked else R.drawable.check_circle_empty
        )

        uploadBtn.setOnClickListener {
            uploadCallback(item)
        }
    }
}

/**
 * Same row behaviour again, with the PR type label and the serial number taken from pr.
 */
internal fun prUploadItem(
    uploadCallback: (UiUploadPr) -> Unit,
    selectionCallback: (UploadItem) -> Unit
) = adapterDelegate<UiUploadPr, UploadItem>(R.layout.upload_item) {
    val layout = findViewById<FrameLayout>(R.id.root)
    val uploadSelection = findViewById<ImageView>(R.id.upload_selection)
    val type = findViewById<TextView>(R.id.type)
    val text2 = findViewById<TextView>(R.id.text2)
    val text3 = findViewById<TextView>(R.id.text3)
    val status = findViewById<TextView>(R.id.status)
    val progress = findViewById<ProgressBar>(R.id.upload_data_progress)
    val uploadBtn = findViewById<ImageView>(R.id.upload_data_btn)

    bind {
        type.text = context.getString(R.string.type_pr)
        setStatus(
            context, progress, status,
            uploadBtn, item.status, item.errorMessage
        )
        text2.text = context.getString(R.string.prefix_serial_number) + item.pr.serialNumber
        text3.gone()

        layout.setOnLongClickListener {
            selectionCallback(item)
            true
        }
        layout.setOnClickListener {
            if (item.isInDeleteMode)
                selectionCallback(item)
        }
        uploadSelection.visibility =
            if (item.isInDeleteMode) View.VISIBLE else View.GONE
        uploadSelection.setImageResource(
            if (item.isSelected) R.drawable.check_circle_checked else R.drawable.check_circle_empty
        )

        uploadBtn.setOnClickListener {
            uploadCallback(item)
        }
    }
}

/**
 * Maps the item's status string onto the row. It sets the progress bar and upload button
 * visibility, then the status text and its colour. Any other string matches no branch, so all four
 * views keep whatever a previous bind set.
 */
private fun setStatus(
    context: Context, progress: ProgressBar, status: TextView, uploadBtn: ImageView, uploadStatus: String,
    errorMessage: String?
) {
    when (uploadStatus) {
        "need_upload" -> {
            progress.gone()
            uploadBtn.show()
            status.text = context.getString(R.string.need_loading)
            status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_orange_dark))
        }
        "error" -> {
            progress.gone()
            uploadBtn.show()
            // The server error message is shown as is; a null message leaves the status text
            // empty.
            status.text = errorMessage
            status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
        }
        "uploading" -> {
            // While uploading, the button is hidden so the same row cannot start another upload
            // until the status changes.
            progress.show()
            uploadBtn.gone()
            status.text = context.getString(R.string.loading)
            status.setTextColor(ContextCompat.getColor(context, R.color.grey_400))
        }
        "uploaded" -> {
            progress.gone()
            uploadBtn.gone()
            status.text = context.getString(R.string.succ_upload)
            status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_dark))
        }
    }
}
