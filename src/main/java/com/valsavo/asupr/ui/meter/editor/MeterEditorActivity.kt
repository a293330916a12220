/*
 * Runs the screen for adding or editing a meter: ids read lazily from intent extras build a Moxy
 * presenter, which drives the form through the MeterEditorView callbacks. initViews first fills
 * the spinners with defaults, and fillMeter refills them with a stored meter's values. Saving
 * collects the spinner positions, text fields, photo path and optional USPD serial for
 * presenter.saveMeter. A camera shot goes from createImageFile into takenPhotoPath, which survives
 * recreation through the saved state and reaches presenter.cachePhoto in onActivityResult. The
 * same callback also puts barcode scan results into the serial number field.
 */
package com.valsavo.asupr.ui.meter.editor

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.ui.UiMeter
import com.valsavo.asupr.databinding.ActivityWaterMeterEditorBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.ScannerActivity
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.Validator
import com.valsavo.asupr.utils.gone
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import moxy.ktx.moxyPresenter

class MeterEditorActivity : CoreActivity(), MeterEditorView {

    private lateinit var binding: ActivityWaterMeterEditorBinding

    /**
     * Both ids are optional and are null when their extra is absent; when both are null, initViews
     * titles the screen as adding a meter.
     */
    private val serverId by ServerIdArgProvider("server_id")
    private val localId by LocalIdArgProvider("local_id")
    /**
     * These two are required: their first read happens when the presenter is built, and it throws
     * IllegalStateException if the extra is missing.
     */
    private val geoUnitType by GeoUnitTypeArgProvider(GEO_UNIT_TYPE)
    private val geoUnitId by GeoUnitIdArgProvider(GEO_UNIT_ID)

    /**
     * The factory reads all four argument delegates, so the intent must carry the geo-unit extras
     * before the presenter is first created.
     */
    private val presenter by moxyPresenter {
        MeterEditorPresenter(geoUnitId, geoUnitType, localId, serverId)
    }

    /**
     * Set only by fillMeter for an existing meter; it stays null while adding, so showPipes then
     * rebuilds the pipe spinner with no preselection.
     */
    private var currentMeter: UiMeter? = null

    /**
     * loadPhoto sets this for a stored photo, and onActivityResult sets it for a finished shot;
     * whatever it holds is passed to saveMeter.
     */
    var currentPhotoPath = ""

    /** The file the camera is writing to; it becomes currentPhotoPath only when the shot is taken. */
    private var takenPhotoPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app can run while this activity is destroyed and recreated, so the pending
        // file path is restored before anything else; without it, onActivityResult would lose the
        // file.
        takenPhotoPath = savedInstanceState?.getString("taken_photo_path") ?: ""
        binding = ActivityWaterMeterEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putString("taken_photo_path", takenPhotoPath)
    }

    /**
     * A null meter means adding: only the model and profile spinners are filled, and the kind and
     * pipe spinners keep the defaults from initViews.
     */
    override fun fillMeter(meter: UiMeter?, waterMeterModels: List<CacheMeterModel>) {
        if (meter == null) {
            initModelSpinner(waterMeterModels)
            initProfileSpinner()
        }
        else {
            currentMeter = meter
            // The indices follow initKindSpinner's order; for example "electro" gives 3, and an
            // unknown kind falls back to 0, the first entry.
            val kind = when (meter.kind) {
                "hot" -> 0
                "cold" -> 1
                "heat" -> 2
                "electro" -> 3
                else -> 0
            }
            initPipeTypeSpinner(meter.pipeIdentifier, meter.kind)
            // indexOfFirst gives -1 when the meter's model is not in the list.
            initModelSpinner(waterMeterModels, waterMeterModels.indexOfFirst { it.id == meter.meterModelId })
            // The stored profile counts from 1 and the spinner counts from 0, so profile 2 selects
            // position 1, and a null profile selects 0.
            initProfileSpinner(meter.profile?.minus(1) ?: 0)
            binding.serialNumber.setText(meter.serialNumber)
            binding.startValue.setText("${meter.startValue}")
            initKindSpinner(kind)
        }
    }

    override fun loadPhoto(photo: File) {
        // Recording the path means a save without a new shot keeps this photo.
        currentPhotoPath = photo.absolutePath
        binding.photo.setText(getString(R.string.change_photo))
        Picasso.get()
            .load(photo)
            .into(binding.donedPhoto)
    }

    override fun showPipes(show: Boolean) {
        // A new adapter resets the selection, so each call reselects the stored pipe when editing
        // and leaves the first entry when adding.
        initPipeTypeSpinner(currentMeter?.pipeIdentifier, currentMeter?.kind)
        binding.pipesLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showSelectUspdBlock(show: Boolean) {
        binding.uspdLayout.visibility = if (show) View.VISIBLE else View.GONE
    }


    override fun updateUspdBlock(uspdSerialList: List<String>) {
        // With no serials only the notice is shown; the spinner's visibility is left as it was.
        if (uspdSerialList.isEmpty()) {
            binding.tvNoUspd.visibility = View.VISIBLE
        } else {
            with(binding.uspdSpinner) {
                visibility = View.VISIBLE
                this.adapter = ArrayAdapter(
                    this.context,
                    android.R.layout.simple_spinner_dropdown_item,
                    uspdSerialList,
                ).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
                setSelection(0)
            }
        }
    }

    /**
     * Spinner visibility decides whether a USPD serial is sent: a hidden spinner gives null to
     * saveMeter.
     */
    private fun getUspdIdOrNull() = if (binding.uspdSpinner.visibility == View.VISIBLE) {
        binding.uspdSpinner.selectedItem.toString()
    } else null

    override fun showTypes(show: Boolean) {
        binding.typesLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The camera result and the scan result are checked one after the other, not as
        // alternatives.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The presenter caches the file the camera wrote to. The path is replaced by the
            // cached file's path. A cancelled shot keeps the previous photo.
            currentPhotoPath = presenter.cachePhoto(takenPhotoPath).absolutePath
            Picasso.get()
                .load(File(currentPhotoPath))
                .into(binding.donedPhoto)

            binding.tvEmpty.visibility = View.GONE
            binding.photo.setText(getString(R.string.change_photo))
        }

        // The scanning library returns null for request codes other than its own, so a photo
        // result falls through to super; a null contents means the scan was cancelled.
        val scan: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scan != null && scan.contents != null) {
            // A serial that passes the Mercury check is reformatted; any other scanned text goes
            // into the field unchanged.
            if (Validator.isValidMercurySerialNumber(scan.contents)) {
                val serial = Formatter.formatMercurySerial(scan.contents)
                binding.serialNumber.setText(serial)
            } else binding.serialNumber.setText(scan.contents)
        } else super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * The dialog cannot be cancelled or dismissed by an outside touch, so the user must answer it.
     * Confirming resends the same form values as the save button, plus a final false argument, and
     * declining only closes the dialog.
     */
    override fun showDialogWaterMeterExists(address: String) {
        MaterialDialog.Builder(this)
            .content(getString(R.string.update_link_desc, binding.serialNumber.text, address))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .onNegative { dialog, _ -> dialog.dismiss() }
            .onPositive { dialog, _ ->
                presenter.saveMeter(
                    PIPES[binding.pipeTypeSpinner.selectedItemPosition], //Номер стояка
                    binding.resourceTypeSpinner.selectedItemPosition,//Вид ресурса
                    binding.meterModelSpinner.selectedItemPosition, //Марка прибора учёта
                    "${binding.serialNumber.text}",     //Серийный номер
                    "${binding.startValue.text}",       //Начальные показания
                    currentPhotoPath,
                    binding.profileSpinner.selectedItemPosition.takeIf { it >= 0 },
                    getUspdIdOrNull(),
                    false
                )
                dialog.dismiss()
            }
            .negativeText(getString(R.string.nope))
            .positiveText(getString(R.string.yep))
            .build()
            .show()
    }

    override fun showLoading(show: Boolean) {
        // Maps the flag onto the inherited showLoading and hideLoading pair.
        if (show) showLoading()
        else hideLoading()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSerialNumberError(show: Boolean, text: String) {
        binding.serialNumberError.text = text
        binding.serialNumberError.visibility = if (show) View.VISIBLE else View.GONE
        // A single space is enough to put the field into its error state, while the message itself
        // appears in serialNumberError; null clears the field's error.
        binding.serialNumber.error = if (show) " " else null
    }

    override fun setResourceType(resourceIndex: Int) {
        // A water model fits both hot (0) and cold (1): a chosen cold kind stays.
        if (resourceIndex == 0 && binding.resourceTypeSpinner.selectedItemPosition == 1) return
        // Any other case selects resourceIndex as given; for example 2 selects heating, and 0
        // replaces a heating or electricity choice with hot.
        binding.resourceTypeSpinner.setSelection(resourceIndex)
    }

    override fun showProfile(show: Boolean) {
        binding.profileLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun close() {
        finish()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = App.mContext.filesDir
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // The camera writes here, and onActivityResult later reads takenPhotoPath to find
            // the file.
            takenPhotoPath = absolutePath
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // With no local or server id the screen is adding a new meter; with either id it is
        // editing one.
        val title = if (localId == null && serverId == null) getString(R.string.add_meter) else getString(R.string.meter_edit)

        initToolbar(title, true)

        // The kind and pipe spinners get adapters here, so they already hold entries before
        // fillMeter; the model and profile spinners are filled only in fillMeter.
        initKindSpinner()
        initPipeTypeSpinner()

        binding.addWaterMeter.setOnClickListener {
            // The pipe spinner position indexes PIPES: its three entries, pipes 1 to 3, map to
            // PIPES[0..2], so position 2 gives pipe 3. The profile position becomes null when
            // nothing is selected, which is position -1.
            presenter.saveMeter(
                PIPES[binding.pipeTypeSpinner.selectedItemPosition], //Номер стояка
                binding.resourceTypeSpinner.selectedItemPosition,//Вид ресурса
                binding.meterModelSpinner.selectedItemPosition, //Марка прибора учёта
                "${binding.serialNumber.text}",     //Серийный номер
                "${binding.startValue.text}",       //Начальные показания
                currentPhotoPath,
                binding.profileSpinner.selectedItemPosition.takeIf { it >= 0 },
                getUspdIdOrNull()
            )
        }

        binding.linearLayout2.gone()

        binding.photo.setOnClickListener {
            dispatchTakePictureIntent()
        }

        binding.scan.setOnClickListener {
            // The scan opens ScannerActivity with no beep and an empty prompt, and its result
            // comes back through onActivityResult.
            IntentIntegrator(this)
                .apply {
                    setCaptureActivity(ScannerActivity::class.java)
                    setBeepEnabled(false)
                    setPrompt("")
                }
                .initiateScan()
        }

    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing happens when no app can handle the capture intent.
        takePictureIntent.resolveActivity(packageManager)?.also {
            var photoFile: File? = null
            // If the file cannot be created, the exception is swallowed and no camera intent
            // starts; takenPhotoPath is set only when creation succeeds.
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {

            }
            photoFile?.also {
                // The authority must match a FileProvider declared in the manifest; otherwise
                // getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.example.android.fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initPipeTypeSpinner(
        position: Int? = null,
        type: String? = null
    ) {
        // Every branch of the when yields WATER_HEAT_PIPES, so the list always has three labelled
        // entries, whatever the type.
        val data: List<String> = when (type) {
            "hot", "cold" -> WATER_HEAT_PIPES
            "heat" -> WATER_HEAT_PIPES
            else -> WATER_HEAT_PIPES
        }
            .map { getString(R.string.number_of_stoyak) + it }

        binding.pipeTypeSpinner.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data)
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        if (position != null) {
            // position is a pipe number, not an index: pipe 3 maps to index 2, and a pipe outside
            // 1 to 3 gives indexOf -1.
            binding.pipeTypeSpinner.setSelection(WATER_HEAT_PIPES.indexOf(position))
        }
    }

    private fun initKindSpinner(position: Int? = null) {
        // This order fixes the resource indices 0 to 3 that fillMeter, setResourceType and
        // saveMeter all use: hot water, cold water, heating, electricity.
        val data: ArrayList<String> = arrayListOf(
            getString(R.string.gvs),
            getString(R.string.hvs),
            getString(R.string.heating),
            getString(R.string.electricity)
        )
        binding.resourceTypeSpinner.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data)
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        if (position != null) {
            binding.resourceTypeSpinner.setSelection(position)
        }
    }

    private fun initProfileSpinner(position: Int = 0) {
        val data = arrayListOf(
            getString(R.string.port_one),
            getString(R.string.port_two)
        )

        binding.profileSpinner.adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            data
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        // fillMeter passes the profile minus one here; adding uses the default, 0.
        binding.profileSpinner.setSelection(position)
    }

    private fun initModelSpinner(
        models: List<CacheMeterModel> = emptyList(),
        position: Int? = null
    ) {
        // The names keep the order of models, so a spinner position indexes models directly, and
        // saveMeter receives that same position.
        val data = models.map { it.name }.toTypedArray()

        binding.meterModelSpinner.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data)
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        // Each selection, including one made by setSelection below, passes the matching model to
        // presenter.onModelSelected; an empty list shows no entries.
        binding.meterModelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onModelSelected(models[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        if (position != null) {
            binding.meterModelSpinner.setSelection(position)
        }
    }

    companion object {
        /**
         * Lets onActivityResult tell the camera result apart from a scan result.
         */
        private const val REQUEST_TAKE_PHOTO = 1

        /**
         * Indexed by the pipe spinner's position when saving; only the first three entries can be
         * reached, because that spinner lists WATER_HEAT_PIPES.
         */
        val PIPES: ArrayList<Int> = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        val WATER_HEAT_PIPES: ArrayList<Int> = arrayListOf(1, 2, 3)

        /**
         * Intent extra keys for the required geo-unit arguments.
         */
        const val GEO_UNIT_TYPE = "geo_unit_type"
        const val GEO_UNIT_ID = "geo_unit_id"
    }

}
