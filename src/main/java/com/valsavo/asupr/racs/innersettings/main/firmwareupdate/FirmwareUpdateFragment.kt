/*
 * Lets the user pick a firmware ZIP, checks it, and has a device download the firmware over HTTP
 * from this phone. The picked content URI is copied into the cache directory and scanned: the
 * SHA-1 of the entry whose name starts with RACS-1201 is compared with the value listed for it in
 * the archive's sums.sha, and only a match enables the save button. On save, that entry is
 * extracted to a temp file and served by an embedded Netty server on port 23481, and its URL plus
 * SHA-1 are sent over the WebSocket connection. A GET of the file raises a blocking progress
 * dialog, and the upgrade reply stops the server, finishes the activity and reopens the scan
 * screen. The server reference is stopped and replaced under the fragment's lock, both in
 * startServer and in onDestroy.
 */
package com.valsavo.asupr.racs.innersettings.main.firmwareupdate

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.valsavo.asupr.databinding.FragmentInnerSettingsFirmwareUpdateBinding
import com.valsavo.asupr.racs.ScanRacsesActivity
import com.valsavo.asupr.racs.ws.RacsProtocol.startUpgradeFirmware
import com.valsavo.asupr.racs.ws.WebSocketManager

import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.response.respondFile
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

import timber.log.Timber

class FirmwareUpdateFragment : DialogFragment() {
    /**
     * Tag that lets onActivityResult tell the picker's result apart from any other activity result
     * this fragment receives.
     */
    private val FILE_PICKER_REQUEST_CODE = 1

    private lateinit var binding: FragmentInnerSettingsFirmwareUpdateBinding
    /**
     * Written by onActivityResult after the picked content is copied into the cache directory, and
     * read with a non-null assertion by the save handler.
     */
    var selectedFile: File? = null

    private var selectedPath: String? = null
    /**
     * Shared by startServer, the upgrade callback and onDestroy; startServer and onDestroy stop
     * and replace it only while holding the fragment's monitor.
     */
    var server: NettyApplicationEngine? = null

    private var loadingDialog: MaterialDialog? = null

    /**
     * Hex SHA-1 of the firmware entry, set as a side effect of checkChecksumArchive and sent with
     * the upgrade command, or an empty string if it is still null.
     */
    var selectedSha1: String? = null

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInnerSettingsFirmwareUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the dialog against the screen; the non-null assertion expects a dialog, which
        // DialogFragment only has while it is shown as one.
        setDialogSize(dialog!!, 0.8, 0.4)

        binding.chooseBtn.setOnClickListener {
            openFilePicker()
        }

        // The button is enabled only after a checksum match, so by the time it is clicked
        // selectedFile and selectedSha1 come from the same verified archive.
        binding.saveBtn.setOnClickListener {
            Timber.d("Our ip ${requireActivity().getWifiIpAddress()}")

            lifecycleScope.launch {
                // Extraction runs on the main dispatcher of lifecycleScope, and the server is
                // started before the device is told the URL, so the file is reachable when the
                // device asks for it.
                val alreadyExtractedBinFile = getFirmwareBinFile(selectedFile!!)

                if (alreadyExtractedBinFile != null) {
                    startServer(alreadyExtractedBinFile)
                }

                // The host, port 23481 and path here must match the route and port in startServer,
                // or the device will request a file the server does not serve.
                WebSocketManager.wsConnection.startUpgradeFirmware(
                    "http://${requireActivity().getWifiIpAddress()}:23481/RACS-1201_V1.bin",
                    selectedSha1 ?: ""
                ) {
                    // The reply callback may arrive off the main thread, so it is relaunched in
                    // lifecycleScope before touching the activity and showing toasts.
                    lifecycleScope.launch {
                        server?.stop()
                        requireActivity().finish()

                        startActivity(
                            Intent(requireContext(), ScanRacsesActivity::class.java)
                        )

                        // The reply text is treated as a success only if it contains "success";
                        // any other reply shows the retry toast.
                        if (it.contains("success")) {
                            Toast.makeText(
                                requireContext(),
                                "Прошивка успешна, переподключитесь",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Прошивка прервалась, попробуйте заново",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }


                    }
                }
            }

        }
    }

    override fun onDestroy() {
        // Dismisses the progress dialog first so it does not outlive the fragment's window.
        loadingDialog?.dismiss()
        loadingDialog = null
        synchronized(this) {
            server?.stop()
            server = null
        }
        super.onDestroy()
    }

    /**
     * Sizes the window as a fraction of the display; for example a 1080x1920 screen with 0.8 and
     * 0.4 gives 864x768 pixels.
     */
    private fun setDialogSize(dialog: Dialog, widthPercentage: Double, heightPercentage: Double) {
        val window = dialog.window

        val attributes = window?.attributes

        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val display: Display = windowManager.defaultDisplay

        val props = Point()

        display.getSize(props)

        val width = (props.x * widthPercentage).toInt()

        val height = (props.y * heightPercentage).toInt()

        attributes?.width = width
        attributes?.height = height

        window?.attributes = attributes

    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Limits the picker to ZIP content, which the checksum and extraction steps read as a
        // ZipInputStream.
        intent.type = "application/zip"
        startActivityForResult(intent, FILE_PICKER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and unrelated request codes fall through and leave the current
        // selection and button state unchanged.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val fileUri: Uri? = data.data

                fileUri?.also { uri ->
                    selectedFile = handleDownloadsUri(requireContext(), uri)

                    // The exists check also covers a copy target that was named but never written,
                    // for example when openInputStream returned null.
                    if (selectedFile != null && selectedFile!!.exists()) {
                        if(checkChecksumArchive(selectedFile!!)) {
                            Toast.makeText(requireContext(), "Контрольные суммы совпадают, файл целостен", Toast.LENGTH_SHORT).show()
                            binding.saveBtn.isEnabled = true
                        } else {
                            Toast.makeText(requireContext(), "Контрольные суммы не совпадают, файл поврежден", Toast.LENGTH_SHORT).show()
                        }
                    } else  {
                        Toast.makeText(requireContext(), "Файл не существует", Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
    }

    /**
     * Called from the server's request handler, so the dialog work is posted to Main; the
     * isShowing guard keeps repeated GETs from stacking dialogs.
     */
    fun showIntermidiateLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (loadingDialog?.isShowing == true) return@launch
            // Indeterminate and not cancellable, so the user cannot dismiss it while the device is
            // downloading.
            loadingDialog = MaterialDialog.Builder(requireContext())
                .progress(true, 1000000)
                .content("Идет обновление устройства, подождите..")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show()
        }
    }

    /**
     * Returns a temp copy of the first entry whose name starts with RACS-1201, or null if the
     * archive has none; later entries are not read.
     */
    fun getFirmwareBinFile(zipFile: File): File? {
        return zipFile.inputStream().use { fis ->
            ZipInputStream(fis).use { zis ->
                var zipEntry: ZipEntry? = zis.nextEntry
                while (zipEntry != null) {
                    if (zipEntry?.name?.startsWith("RACS-1201") == true) {
                        val tempFile = File.createTempFile(zipEntry.name, "")

                        tempFile.outputStream().use { out ->
                            val buffer = ByteArray(1024)
                            var len: Int
                            // ZipInputStream.read returns -1 at the end of the current entry, so
                            // this loop copies exactly one entry's bytes.
                            while (zis.read(buffer).also { len = it } != -1) {
                                out.write(buffer, 0, len)
                            }
                        }

                        return tempFile
                    }

                    zipEntry = zis.nextEntry
                }

                return null
            }
        }
    }

    /**
     * Returns true only when a RACS-1201 entry was hashed and sums.sha lists the same hash under
     * "*RACS-1201_V1.bin"; it also updates selectedSha1 and the file label.
     */
    private fun checkChecksumArchive(zipFile: File): Boolean {
        return zipFile.inputStream().use { fis ->
            ZipInputStream(fis).use { zis ->

                val checksums = mutableMapOf<String, String>()
                var calcHash: String? = null

                while (true) {
                    val zipEntry: ZipEntry =  zis.nextEntry ?: break

                    if (zipEntry?.name?.startsWith("RACS-1201") == true) {
                        // Consumes the rest of this entry; if several entries start with
                        // RACS-1201, the last one read wins.
                        calcHash = calculateSHA1(zis)
                        selectedSha1 = calcHash

                        binding.textView2.text = "Выбран файл:\n${zipEntry.name}"

                        Timber.d("Sha1 bin: ${calcHash}")
                    }

                    if (zipEntry.name == "sums.sha") {
                        val sumscheckFile = readInputStreamAsString(zis)
                        // Each line is expected as "hash name" separated by one space; a line with
                        // a double space splits into three chunks and is skipped.
                        val lines = sumscheckFile.split("\n")
                        for (line in lines) {
                            val chunks = line.trim().split(" ")
                            if (chunks.size == 2) {
                                val fileName = chunks[1]
                                val sum = chunks[0]

                                checksums[fileName] = sum
                            }
                        }

                        // Stops early only when the binary has already been hashed; if sums.sha
                        // comes first, the scan goes on to the end of the archive.
                        if (calcHash != null) break
                    }
                }

                // The key keeps its leading asterisk, the binary-mode marker written in front of
                // file names by sha1sum-style listings.
                val targetChecksum = checksums["*RACS-1201_V1.bin"]
                Timber.d("Sha1 targetChecksum: ${targetChecksum}")
                calcHash != null && targetChecksum == calcHash
            }
        }

    }

    /**
     * Copies the picked content into cacheDir under its display name; returns null if the query
     * yields no row or an IOException is thrown, including the one from createTempFile.
     */
    private fun handleDownloadsUri(context: Context, uri: Uri): File? {
        val contentResolver: ContentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)

        try {
            cursor ?: return null

            if (!cursor.moveToFirst()) return null

            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            val fileName = cursor.getString(nameIndex)
            val fileSize = cursor.getLong(sizeIndex)

            Log.d("DownloadedFile", "File Name: $fileName")
            Log.d("DownloadedFile", "File Size: $fileSize bytes")

            // The display name comes from the provider, so it is checked against cacheDir before
            // any bytes are written.
            val outputFile = createTempFile(context, fileName)

            contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
            }

            return outputFile
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return null
    }

    /**
     * Rejects names whose canonical path leaves cacheDir; for example "../x.zip" resolves to the
     * cache's parent and throws IOException.
     */
    private fun createTempFile(context: Context, fileName: String): File {
        val baseDir = context.cacheDir
        val downloadsDir = File(baseDir, fileName)
        val basePath = baseDir.canonicalPath + File.separator
        if (!downloadsDir.canonicalPath.startsWith(basePath)) {
            throw IOException("Invalid file name: $fileName")
        }
        return downloadsDir
    }

    /**
     * Hashes the stream to its end; for a ZipInputStream that means the current entry only.
     */
    private fun calculateSHA1(inputStream: java.io.InputStream): String {
        val digest = MessageDigest.getInstance("SHA-1")
        val buffer = ByteArray(1024)
        var bytesRead: Int

        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            digest.update(buffer, 0, bytesRead)
        }

        val hashBytes = digest.digest()

        val sb = StringBuilder()

        for (byte in hashBytes) {
            // Masking with 0xff turns a negative byte into 0..255, so byte -1 gives "ff" instead
            // of a sign-extended value.
            val hex = Integer.toHexString(0xff and byte.toInt())

            // Pads single digits, so byte 10 gives "0a" and the 20-byte digest always becomes 40
            // hex characters.
            if (hex.length == 1) {
                sb.append('0')
            }

            sb.append(hex)
        }

        return sb.toString()
    }

    /**
     * Returns once the server listens, so the reader is told the URL only then. Inside a
     * CoroutineScope block embeddedServer would bind to it as a child and the block would never end.
     */
    suspend fun startServer(firmwareFile: File) {
        runInterruptible(Dispatchers.IO) {
            synchronized(this) {
                // Stops any previous server so port 23481 is free before the new engine binds to
                // it.
                server?.stop()
                server = embeddedServer(Netty, port = 23481) {
                    install(io.ktor.server.plugins.defaultheaders.DefaultHeaders)

                    routing {
                        route("/RACS-1201_V1.bin") {
                            get {
                                // Every request for the file raises the progress dialog, which
                                // tells the user the device has started downloading.
                                showIntermidiateLoading()

                                return@get call.respondFile(firmwareFile)
                            }
                        }
                    }
                }.start(wait = false)
            }
        }
    }

    /**
     * Reads the remainder of the current ZIP entry and decodes it as UTF-8.
     */
    fun readInputStreamAsString(inputStream: ZipInputStream): String {
        val byteArrayOutputStream = ByteArrayOutputStream()

        val buffer = ByteArray(1024)
        var bytesRead: Int

        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }

        return byteArrayOutputStream.toString("UTF-8")
    }

    /**
     * Returns "N/A" when the Wi-Fi manager is missing, Wi-Fi is off or there is no connection
     * info; that text then goes into the URL unchanged.
     */
    fun Context.getWifiIpAddress(): String {
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager?

        if (wifiManager?.isWifiEnabled == true) {
            val wifiInfo = wifiManager.connectionInfo

            if (wifiInfo != null) {
                val ipAddressInt = wifiInfo.ipAddress
                return formatIpAddress(ipAddressInt)
            }
        }

        return "N/A"
    }

    private fun formatIpAddress(ip: Int): String {
        return Formatter.formatIpAddress(ip)

    }

}
