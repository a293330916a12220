/*
 * Shows a screen for choosing a Wiegand configuration from a spinner and saving it. The Moxy
 * presenter drives the view: it supplies the option list and an optional preselected index through
 * initWiegandSpinner, and sends messages through showToast. The fragment passes each spinner pick
 * and each save-button press back to the presenter. Callbacks that touch the binding need
 * onCreateView to have run first, because the binding is lateinit.
 */
package com.valsavo.asupr.racs.innersettings.main.readinterface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valsavo.asupr.databinding.FragmentInnerSettingsReadInterfaceBinding
import com.valsavo.asupr.ui.meter.status.info.UiMeterStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class InnerSettingsReadInterfaceFragment : MvpAppCompatFragment(), InnerSettingsReadInterfaceView {

    /**
     * Moxy creates the presenter lazily and ties it to this fragment's lifecycle.
     */
    private val presenter by moxyPresenter { InnerSettingsReadInterfacePresenter() }

    private lateinit var binding: FragmentInnerSettingsReadInterfaceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInnerSettingsReadInterfaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.setTitle("Интерфейс чтения")

        binding.saveBtn.setOnClickListener {
            presenter.saveWiegandConfiguration()
        }
    }

    override fun bindInfo(info: UiMeterStatus) {
    }

    override fun initWiegandSpinner(data: List<String>, position: Int?) {
        // Running on the main dispatcher keeps the adapter and listener setup on the UI thread,
        // whatever thread the presenter calls from. lifecycleScope drops the work once the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val spinnerArrayAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                data.toTypedArray()
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.wiegandSpinner.adapter = spinnerArrayAdapter
            binding.wiegandSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    // The spinner index is mapped back through the same list the adapter was built
                    // from. For example, pos 1 of ["A", "B"] sends "B".
                    presenter.onWiegandSelected(data[pos])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            // The listener is attached before the selection is set, so this programmatic selection
            // can also reach the presenter. A null position leaves the spinner at its first item.
            position?.let {
                binding.wiegandSpinner.setSelection(it)
            }
        }
    }

    override fun showError(msg: String) {
    }

    override fun showStub() {
    }

    override fun showToast(message: String) {
        // lifecycleScope launches on the main thread by default, so the toast is shown there, and
        // it is skipped if the scope is already cancelled.
        lifecycleScope.launch {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
