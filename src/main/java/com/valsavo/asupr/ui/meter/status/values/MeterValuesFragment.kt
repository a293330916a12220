/*
 * Shows a meter's values as a scrolling list driven by a Moxy presenter. The create factory stores
 * the meter id and kind in the fragment arguments, and the presenter is built from them. User
 * actions (refresh taps and scrolling near the list end) go to the presenter. The presenter
 * answers through the three show methods, which switch between the progress, list and stub states.
 */
package com.valsavo.asupr.ui.meter.status.values

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.api.iot.entity.Meter
import com.valsavo.asupr.api.iot.entity.MeterValue
import com.valsavo.asupr.databinding.FragmentWaterMeterValuesBinding
import com.valsavo.asupr.utils.EndlessRecyclerViewScrollListener
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import com.valsavo.asupr.view.decorator.DividerItemDecorator
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class MeterValuesFragment : MvpAppCompatFragment(), MeterValuesView {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentWaterMeterValuesBinding
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val adapter: MeterValuesAdapter by lazy { MeterValuesAdapter { } }

    /**
     * Needs arguments set by create: a missing kind throws IllegalStateException, while a missing
     * id silently reads as 0.
     */
    private val presenter by moxyPresenter {
        val id = requireArguments().getInt(METER_ID)
        val kind = requireArguments().getString(METER_KIND)
            ?: error("Тип счетчика не может быть null")
        MeterValuesPresenter(id, kind)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWaterMeterValuesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh button is visible only in the stub state.
        binding.refresh.setOnClickListener { presenter.refresh() }
        with(binding.content) {
            adapter = this@MeterValuesFragment.adapter
            layoutManager = this@MeterValuesFragment.layoutManager
            addItemDecoration(DividerItemDecorator(requireActivity()))
        }
        // Requests the next page when the list is scrolled near its end
        binding.content.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page number and item count from the listener are ignored, since loadPage takes
            // no arguments.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter.loadPage()
            }
        })
    }

    /**
     * Each state method shows one of progress or content and hides the rest; only the stub state
     * shows both refresh and stub.
     */
    override fun showProgress() {
        binding.progress.show()
        binding.content.gone()
        binding.refresh.gone()
        binding.stub.gone()
    }

    override fun showContent(waterMeterValues: List<MeterValue>) {
        binding.progress.gone()
        binding.content.show()
        binding.refresh.gone()
        binding.stub.gone()
        // The list is made visible before the adapter receives its data.
        adapter.updateData(waterMeterValues)
    }

    override fun showStub() {
        binding.progress.gone()
        binding.content.gone()
        binding.refresh.show()
        binding.stub.show()
    }

    companion object {
        private const val METER_ID = "meter_id"
        private const val METER_KIND = "meter_kind"

        /**
         * The keys must match the ones the presenter factory reads.
         */
        fun create(meter: Meter): MeterValuesFragment {
            val args = Bundle()
            args.putInt(METER_ID, meter.id)
            args.putString(METER_KIND, meter.kind)
            val fragment = MeterValuesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
