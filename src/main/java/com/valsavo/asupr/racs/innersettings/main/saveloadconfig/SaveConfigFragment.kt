/*
 * Exports the device's main and NFC configuration to a user-chosen file and imports a picked file
 * back onto the device. For export, the download button fetches both configuration blocks and the
 * device info over the websocket connection, builds a SaveConfig, and opens a create-document
 * picker. onActivityResult then writes saveConfig as JSON to the chosen location and offers a
 * share chooser. For import, the choose button opens a content picker, handleDownloadsUri copies
 * the result into the cache directory, and the file is kept only if its name ends in .rcf. The
 * upload button then parses that copy and sends each checked block. The fields selectedFile and
 * saveConfig carry state between these separate callbacks.
 */
package com.valsavo.asupr.racs.innersettings.main.saveloadconfig

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valsavo.asupr.databinding.FragmentInnerSettingsLoadSaveConfigBinding
import com.valsavo.asupr.racs.utils.unpackInt32
import com.valsavo.asupr.racs.ws.RacsProtocol.getConfigurationInfoMainConfigAsync
import com.valsavo.asupr.racs.ws.RacsProtocol.getConfigurationInfoNfcConfigAsync
import com.valsavo.asupr.racs.ws.RacsProtocol.getDeviceInfoAsync
import com.valsavo.asupr.racs.ws.RacsProtocol.setConfigurationInfoMainConfigAsync
import com.valsavo.asupr.racs.ws.RacsProtocol.setConfigurationInfoNfcConfigAsync
import com.valsavo.asupr.racs.ws.WebSocketManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveConfigFragment: DialogFragment() {
    lateinit var binding: FragmentInnerSettingsLoadSaveConfigBinding
    /**
     * Cache-directory copy of the last picked file, set to null when the copy fails; the upload
     * handler dereferences it with !!.
     */
    private var selectedFile: File? = null
    /**
     * The two request codes let onActivityResult tell the open-file result from the
     * create-document result.
     */
    private val FILE_PICKER_REQUEST_CODE = 1
    private val SAVE_FILE_REQUEST_CODE = 2
    var saveConfigFileName: String? = null
    /**
     * Holds the export built by the download button until the create-document result serializes
     * it.
     */
    var saveConfig: SaveConfig? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentInnerSettingsLoadSaveConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes 80% of the display width and 70% of its height; dialog!! assumes the fragment is
        // shown as a dialog.
        setDialogSize(dialog!!, 0.8, 0.7)

        binding.chooseBtn.setOnClickListener {
            openFilePicker()
        }

        binding.downloadBtn.setOnClickListener {
            // The three websocket requests run one after another on the IO dispatcher, so they
            // stay off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val configMainConfig = WebSocketManager.wsConnection.getConfigurationInfoMainConfigAsync()
                val configNfcConfig = WebSocketManager.wsConnection.getConfigurationInfoNfcConfigAsync()
                val deviceInfo = WebSocketManager.wsConnection.getDeviceInfoAsync()
                // Gives day.month.year followed by 24-hour time, with the literal text between
                // them copied into the file name.
                val formatter = SimpleDateFormat("dd.MM.yyyy от HH:mm", Locale.ENGLISH)
                val currentDateAndTime = formatter.format(Date().time);
                // slice(0..3) is inclusive, so each block's first four bytes are unpacked into the
                // int stored beside its raw data; hwVersion and version are fixed values.
                val config = SaveConfig(
                    configDataMainSettings = ConfigDataMainSettings(configMainConfig, unpackInt32(configMainConfig.slice(0..3))),
                    configDataNfcSettings = ConfigDataNfcSettings(configNfcConfig, unpackInt32(configNfcConfig.slice(0..3))),
                    deviceModel = deviceInfo.model,
                    docType = "config_doc_master_settings",
                    fwVersion = deviceInfo.fwVer,
                    hwVersion = 1,
                    version = "1.0"
                )
                // Ends in .rcf, the extension the import path demands, so an exported file can be
                // picked again.
                val filename = deviceInfo.model + "_конфигурация_${currentDateAndTime}.rcf"
                saveConfigFileName = filename
                startSelectSaveFolder(filename)
                saveConfig = config
            }
        }

        // Upload stays enabled while at least one checkbox is ticked; each listener uses its own
        // new state b and reads the other box directly.
        binding.checkBoxGuardSettings.setOnCheckedChangeListener { compoundButton, b ->
            binding.uploadBtn.isEnabled = binding.checkBoxMainSettings.isChecked || b
        }

        binding.checkBoxMainSettings.setOnCheckedChangeListener { compoundButton, b ->
            binding.uploadBtn.isEnabled = binding.checkBoxGuardSettings.isChecked || b
        }

        binding.uploadBtn.setOnClickListener {
            val gsonBuilder = Gson()
            // A read or JSON error leaves config null, and the check below turns that into the
            // "damaged file" toast.
            val config = try {
                gsonBuilder.fromJson<SaveConfig>(selectedFile!!.readText(), SaveConfig::class.java)
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
            val nfcData = config?.configDataNfcSettings?.data
            val mainData = config?.configDataMainSettings?.data
            // Rejects the file only when a ticked block is missing, so a file with just NFC data
            // still uploads when only the guard box is ticked.
            if ((binding.checkBoxGuardSettings.isChecked && nfcData == null) ||
                (binding.checkBoxMainSettings.isChecked && mainData == null)) {
                Toast.makeText(context, "Файл конфигурации повреждён или не содержит нужных настроек", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The NFC block is sent before the main block, and each send is awaited before its
            // toast; UI changes switch to Main because this coroutine runs on IO.
            lifecycleScope.launch(Dispatchers.IO) {
                if (binding.checkBoxGuardSettings.isChecked && nfcData != null) {
                    WebSocketManager.wsConnection.setConfigurationInfoNfcConfigAsync(nfcData.toMutableList())
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "Конфигурация безопасности применена", Toast.LENGTH_SHORT).show()
                        binding.uploadBtn.isEnabled = false
                    }
                }
                if (binding.checkBoxMainSettings.isChecked && mainData != null) {
                    WebSocketManager.wsConnection.setConfigurationInfoMainConfigAsync(mainData.toMutableList())
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "Конфигурация главных настроек применена", Toast.LENGTH_SHORT).show()
                        binding.uploadBtn.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * ACTION_CREATE_DOCUMENT lets the user choose where to save, with filename as the suggested
     * name; the result returns under SAVE_FILE_REQUEST_CODE.
     */
    fun startSelectSaveFolder(filename: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"  // Allow all file types
            putExtra(Intent.EXTRA_TITLE, filename)
        }
        startActivityForResult(intent, SAVE_FILE_REQUEST_CODE)
    }
    /**
     * Accepts any MIME type; the .rcf check happens only after the file is copied.
     */
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        startActivityForResult(intent, FILE_PICKER_REQUEST_CODE)
    }
    /**
     * Shows an indeterminate progress dialog that neither an outside touch nor back can dismiss.
     */
    private fun showIntermidiateLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            MaterialDialog.Builder(requireContext())
                .progress(true, 1000000)
                .content("Идет обновление устройства, подождите..")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Serializes saveConfig with Gson straight into the stream the provider opened for the new
        // document.
        if (requestCode == SAVE_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.also { uri: Uri ->
                val outputStream = requireContext().contentResolver.openOutputStream(uri)
                outputStream?.use { stream ->
                    val gson = Gson()
                    stream.write(gson.toJson(saveConfig).toByteArray())
                }
                // FLAG_GRANT_READ_URI_PERMISSION lets the app the user shares to read the new
                // document through its uri.
                val shareIntent2 = Intent(Intent.ACTION_SEND).apply {
                    type = "application/json"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent2, "Поделиться файлом"))
            }
        }
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.also { uri: Uri ->
                val file = handleDownloadsUri(requireContext(), uri)
                selectedFile = file
                // Success requires a copy that exists and an .rcf name; any other case falls
                // through to the reset below. For example, picking "cfg.json" shows the toast,
                // hides both checkboxes and disables upload.
                if (file != null && file.exists()) {
                    if (selectedFile!!.name.endsWith(".rcf")) {
                        binding.textView2.text = "Выбран файл:\n\n${selectedFile!!.name}"
                        binding.chooseBtn.text = "Выбрать другой файл"
                        binding.checkBoxGuardSettings.visibility = View.VISIBLE
                        binding.checkBoxMainSettings.visibility = View.VISIBLE
                        binding.uploadBtn.isEnabled = true
                        return
                    }
                }
                Toast.makeText(requireContext(), "Необходим файл формата *.rcf", Toast.LENGTH_SHORT).show()
                binding.textView2.text = "Файл не выбран.\nНеобходим файл формата *.rcf"
                binding.chooseBtn.text = "Выбрать другой файл"
                binding.checkBoxGuardSettings.visibility = View.GONE
                binding.checkBoxMainSettings.visibility = View.GONE
                binding.uploadBtn.isEnabled = false
            }
        }
       }

    /**
     * Reads the first metadata row for the uri to get its display name, then copies the content in
     * 4096-byte chunks into a cache file with that name. It returns null when there is no cursor,
     * no row, or an IOException, including the exception createTempFile throws for a rejected
     * name.
     */
    private fun handleDownloadsUri(context: Context, uri: Uri): File? {
        val contentResolver: ContentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                try {
                    val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    val displayName = it.getString(displayNameIndex)
                    val size = it.getLong(sizeIndex)

                    Log.d("DownloadedFile", "File Name: $displayName")
                    Log.d("DownloadedFile", "File Size: $size bytes")

                    val file = createTempFile(context, displayName)
                    val inputStream = contentResolver.openInputStream(uri)
                    inputStream?.use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output, 4096)
                            output.flush()
                        }
                    }
                    file
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
    }

    private fun createTempFile(context: Context, fileName: String): File {
        val tempDir = context.cacheDir
        // File(fileName).name drops any directory part. The canonical-parent check then rejects
        // names that still resolve outside cacheDir: for "..", the canonical file is cacheDir's
        // parent, so its parent is not cacheDir and an IOException is thrown.
        val file = File(tempDir, File(fileName).name)
        if (file.canonicalFile.parentFile != tempDir.canonicalFile) {
            throw IOException("Invalid file name: $fileName")
        }
        return file
    }

    /**
     * Scales the default display size by the two fractions; for example, a 1080×2400 display with
     * 0.8 and 0.7 gives a window of 864×1680 pixels.
     */
    private fun setDialogSize(dialog: Dialog, widthPercentage: Double, heightPercentage: Double) {
        val window = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = (size.x * widthPercentage).toInt()
        val height = (size.y * heightPercentage).toInt()
        params?.width = width
        params?.height = height
        window?.attributes = params
    }

}
