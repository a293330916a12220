/*
 * Receives the save reply string, logs it, and picks an error toast or a success toast by a
 * substring test on the reply.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

// Reports the device's reply to a settings save as a toast on the main thread.
internal class IndicateSaveResultListener(
    private val fragment: InnerSettingsIndicationFragment
) : (String) -> Unit {
    /**
     * Launching on Dispatchers.Main lets invoke be called from any thread; the coroutine runs in
     * the fragment's lifecycleScope, so it is cancelled once that lifecycle is destroyed.
     */
    override fun invoke(result: String) {
        Timber.d(result)
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // The match is case-sensitive and exact, so only this marker counts as failure and any
            // other reply shows the saved toast.
            if (result.contains("No valide data!")) {
                Toast.makeText(
                    fragment.requireContext(),
                    "Введено некорректное значение, проверьте ввод",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(fragment.requireContext(), "Сохранено", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
