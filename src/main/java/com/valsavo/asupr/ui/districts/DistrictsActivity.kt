/*
 * Lists districts in a one-column list and forwards taps and search text to a presenter kept by
 * Moxy. The presenter answers through the IDistrictsView methods. showData switches between the
 * list and an empty-state message, showLoading toggles the inherited progress UI, and
 * showChooseBuildings opens the buildings screen with the chosen district. initViews runs after
 * the binding becomes the content view, because it creates the adapter that showData later fills.
 */
package com.valsavo.asupr.ui.districts

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.valsavo.asupr.R
import com.valsavo.asupr.data.ui.UiDistrict
import com.valsavo.asupr.databinding.ActivityChooseDitrictBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.buildings.BuildingsActivity
import com.valsavo.asupr.utils.dp
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import com.valsavo.asupr.view.decorator.DividerItemDecorator

import moxy.ktx.moxyPresenter

class DistrictsActivity : CoreActivity(), IDistrictsView {

    /**
     * moxyPresenter keeps the same presenter across configuration changes, so its queued view
     * commands replay into the recreated activity.
     */
    private val presenter: DistrictsPresenter by moxyPresenter { DistrictsPresenter() }
    private lateinit var binding: ActivityChooseDitrictBinding
    private lateinit var viewAdapter: DistrictsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseDitrictBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        val viewManager = GridLayoutManager(this, 1)

        viewAdapter = DistrictsAdapter(
            clickListener = { presenter.onDistrictClick(it) }
        )

        binding.content.apply {
            layoutManager = viewManager
            adapter = viewAdapter
            addItemDecoration(DividerItemDecorator(this@DistrictsActivity, 64.dp))
        }

        supportActionBar?.title = getString(R.string.extracted_gk)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.searchView.addTextChangeListener {
            presenter.search(it)
        }
    }

    override fun showData(it: List<UiDistrict>) {
        if (it.isEmpty()) {
            binding.districtsEmptyView.show()
            binding.content.gone()

            // An empty list shows one of two messages, chosen by isOnline at the moment the data
            // arrives.
            binding.districtsEmptyView.text = if (isOnline) {
                getString(R.string.error_loading_gk_setted_access)

            } else {
                getString(R.string.error_loaded_gk_dont_have_ieth)
            }

        } else {
            binding.content.show()
            binding.districtsEmptyView.gone()
        }

        // The adapter is updated even for an empty list, so rows from an earlier result do not
        // stay behind the hidden list.
        viewAdapter.updateData(it)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            showLoading()

        } else {
            hideLoading()
        }
    }

    override fun showChooseBuildings(district: UiDistrict) {
        val intent = Intent(this, BuildingsActivity::class.java)
        // The extras use plain string keys, so the receiving screen must read the same
        // "district_id" and "district_name" names.
        intent.putExtra("district_id", district.id)
        intent.putExtra("district_name", district.name)
        startActivity(intent)
    }
}
