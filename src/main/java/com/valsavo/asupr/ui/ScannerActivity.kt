/*
 * Ties the zxing CaptureManager to this activity. Each lifecycle, save-state and permission
 * callback is forwarded to it after the superclass call. The torch switch keeps no state of its
 * own: it flips the torch according to torchOn, and only the barcode view's TorchListener
 * callbacks update that field.
 */
package com.valsavo.asupr.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.valsavo.asupr.databinding.ActivityCustomScannerBinding
import com.valsavo.asupr.utils.gone

/**
 * Capture screen for IntentIntegrator.setCaptureActivity: the camera view of
 * activity_custom_scanner (its scanner layout is barcode_scanner) and a flashlight switch.
 * CaptureManager decodes and finishes with the scanner's result Intent, which the caller reads
 * with IntentIntegrator.parseActivityResult.
 */
class ScannerActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {

    private lateinit var binding: ActivityCustomScannerBinding
    private lateinit var capture: CaptureManager
    /**
     * Mirrors the torch as reported by onTorchOn and onTorchOff, and starts as off. A click reads
     * it to choose the opposite action.
     */
    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener is set before the switch can be clicked, so torchOn follows the real torch
        // from the start.
        binding.zxingBarcodeScanner.setTorchListener(this)
        // On devices without a camera flash the switch is hidden, so the torch can't be asked for
        // there.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.switchFlashlight.gone()
        }
        binding.switchFlashlight.setOnClickListener {
            if (torchOn) binding.zxingBarcodeScanner.setTorchOff()
            else binding.zxingBarcodeScanner.setTorchOn()
        }

        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        // Reads the scan options from the launching Intent and restores any saved state. decode
        // then starts decoding frames from the camera view.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Keys go to the barcode view first, and only keys it doesn't handle reach the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)

    override fun onTorchOn() {
        torchOn = true
    }

    override fun onTorchOff() {
        torchOn = false
    }
}
