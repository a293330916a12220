/*
 * Shows one meter's status, namely serial number, battery charge and a list of readings, and lets
 * the user correct the current reading. The presenter is built from the meter id and serial that
 * create stores in the arguments, pushes data back through bindInfo, showStub and showError, and
 * receives edits from the long-press dialog. The binding is assigned in onCreateView, so those
 * callbacks must not run before the view exists.
 */
package com.valsavo.asupr.ui.meter.status.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.valsavo.asupr.R
import com.valsavo.asupr.api.iot.entity.Meter
import com.valsavo.asupr.databinding.FragmentWaterMeterInfoBinding
import com.valsavo.asupr.ui.meter.status.values.MeterValuesAdapter
import com.valsavo.asupr.utils.Validator
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class MeterInfoFragment : MvpAppCompatFragment(), MeterInfoView {

    private lateinit var binding: FragmentWaterMeterInfoBinding

    /**
     * moxyPresenter keeps the presenter across configuration changes, so the arguments are read
     * only when it is first created; a missing serial becomes an empty string.
     */
    private val presenter: MeterInfoPresenter by moxyPresenter {
        MeterInfoPresenter(
            requireArguments().getInt(METER_ID), requireArguments().getString(METER_SERIAL, "")!!
        )
    }

    /**
     * The click callback is empty, so tapping a reading does nothing.
     */
    private val adapter: MeterValuesAdapter by lazy { MeterValuesAdapter { } }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWaterMeterInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A long press on the serial title opens the edit dialog.
            serialTitle.setOnLongClickListener {
                openEditStartValueDialog()
                true
            }
            values.adapter = adapter
            values.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Replaces the list contents and swaps the progress indicator for the scrolling content.
     */
    override fun bindInfo(info: UiMeterStatus) {
        with(binding) {
            serialNumber.text = info.serialNumber
            batteryCharge.text = info.batteryCharge
            adapter.updateData(info.values)
            progress.gone()
            nestedScrollView.show()
        }
    }

    /**
     * Hides both progress and content and shows the placeholder instead.
     */
    override fun showStub() {
        binding.apply {
            progress.gone()
            stub.show()
            nestedScrollView.gone()
        }
    }


    override fun showError(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * currentValue prefills the input; the only call here passes none. autoDismiss(false) keeps
     * the dialog open on OK so an invalid entry can be retyped: only a value accepted by
     * Validator.isValidMeterValue reaches the presenter and closes it.
     */
    private fun openEditStartValueDialog(currentValue: String? = null) {
        MaterialDialog.Builder(requireActivity())
            .title(getString(R.string.edit_current_value))
            .input(getString(R.string.current_value), currentValue) { _, _ -> }
            .autoDismiss(false)
            .onPositive { dialog, _ ->
                val valueString = dialog.inputEditText?.text?.toString() ?: ""
                if (Validator.isValidMeterValue(valueString)) {
                    presenter.editCurrentValue(valueString)
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.wrong_entered_value),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .positiveText(getString(R.string.common_ok))
            .negativeText(getString(R.string.common_cancel))
            .onNegative { dialog, _ -> dialog.dismiss() }
            .show()

    }

    companion object {
        private const val METER_ID = "meter_id"
        private const val METER_KIND = "meter_kind"
        private const val METER_SERIAL = "meter_serial"

        /**
         * Packs id, serial and kind into the arguments bundle; fragment arguments survive
         * recreation, unlike constructor parameters, which is why the presenter reads them from
         * there.
         */
        fun create(waterMeter: Meter): MeterInfoFragment {
            val args = Bundle()
            args.putInt(METER_ID, waterMeter.id)
            args.putString(METER_SERIAL, waterMeter.serial)
            args.putString(METER_KIND, waterMeter.kind)
            val fragment = MeterInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
