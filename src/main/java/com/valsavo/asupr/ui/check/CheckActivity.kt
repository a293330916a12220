/*
 * Opens the meter status screen for a serial that is either typed in or scanned from a QR code.
 * Both routes start MeterStatusActivity and pass the serial in the "serial_number" extra. A typed
 * serial is sent only while isOnline is true. A scan goes through IntentIntegrator and
 * ScannerActivity, and the scanned text comes back in onActivityResult. There it is checked as a
 * Valsavo code first, then as a Mercury code, before any screen opens.
 */
package com.valsavo.asupr.ui.check

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityCheckScanBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.ScannerActivity
import com.valsavo.asupr.ui.meter.status.main.MeterStatusActivity
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.Validator

class CheckActivity : CoreActivity() {

    private lateinit var binding: ActivityCheckScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.askue_scaner), true)
        binding.scan.setOnClickListener { scan() }

        binding.serialNumber.setText("1019037096404")

        binding.openEditor.setOnClickListener {
            // The typed text is sent as entered, with no validation and no dash stripping, unlike
            // a scanned code. When offline, only a toast is shown and nothing opens.
            if (isOnline) {
                startSecondActivity(binding.serialNumber.text.toString())
            } else {
                Toast.makeText(this, getString(R.string.to_check_meter_need_eth), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Results not from the scanner, and a cancelled scan (no contents), go to super. A code
     * passing the Valsavo check is never tried as Mercury.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that IntentIntegrator did not issue,
        // so results from other screens fall through to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && result.contents != null) {
            if (Validator.isValidValsavoWaterMeterSerialNumber(result.contents)) {
                // The Valsavo check runs on the raw text with dashes; dashes are stripped only for
                // display and the extra.
                binding.serialNumber.setText(result.contents.replace("-", ""))
                val intent = Intent(this, MeterStatusActivity::class.java)
                startActivity(intent.putExtra("serial_number", result.contents.replace("-", "")))
            } else if (Validator.isValidMercurySerialNumber(result.contents.replace("-", ""))) {
                // The Mercury check runs on the dash-free text. Formatter then reshapes that text,
                // and the same formatted string fills the field and the extra, so both show
                // exactly what is opened.
                val serial = Formatter.formatMercurySerial(result.contents.replace("-", ""))
                binding.serialNumber.setText(serial)
                startActivity(Intent(this, MeterStatusActivity::class.java).putExtra("serial_number", serial))
            } else {
                // When a code fails both checks, the field keeps its previous text and nothing is
                // started.
                Toast.makeText(this, getString(R.string.cant_recognize_qr), Toast.LENGTH_SHORT).show()
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Used only by the typed-serial button. The scan path builds its own intents inside
     * onActivityResult.
     */
    private fun startSecondActivity(serial: String) {
        val intent = Intent(this, MeterStatusActivity::class.java)
        intent.putExtra("serial_number", serial)
        startActivity(intent)
    }

    /**
     * Configures a silent scan with an empty prompt and returns at once. The decoded code arrives
     * later, asynchronously, in onActivityResult.
     */
    private fun scan() {
        val integrator = IntentIntegrator(this)
        integrator.setCaptureActivity(ScannerActivity::class.java)
        integrator.setBeepEnabled(false)
        integrator.setPrompt("")
        integrator.initiateScan()
    }

}
