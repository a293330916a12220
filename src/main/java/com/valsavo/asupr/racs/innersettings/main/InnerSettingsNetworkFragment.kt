/*
 * Inflates the static network settings page and sets the activity's action bar title. It has no
 * presenter and reads or sends nothing.
 */
package com.valsavo.asupr.racs.innersettings.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.asupr.databinding.FragmentInnerSettingsNetworkBinding
import moxy.MvpAppCompatFragment

/**
 * The reader's protocol has no network settings message, so this page only shows itself.
 */
class InnerSettingsNetworkFragment : MvpAppCompatFragment() {

    private lateinit var binding: FragmentInnerSettingsNetworkBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInnerSettingsNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Requires the hosting activity to be an AppCompatActivity, because the cast throws otherwise.
     * If there is no action bar, the title is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.setTitle("Сеть")
    }
}
