/*
 * Lists clients and lets the user search and pick one. The view forwards row clicks and search
 * text to ClientPresenter. The presenter answers through ClientView: it pushes list data, toggles
 * the loading indicator, or asks for the move to DistrictsActivity.
 */
package com.valsavo.asupr.ui.client

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.databinding.ActivityChooseClientBinding
import com.valsavo.asupr.R
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.clientDelegate
import com.valsavo.asupr.ui.districts.DistrictsActivity
import com.valsavo.asupr.utils.dp
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import com.valsavo.asupr.view.decorator.DividerItemDecorator
import moxy.ktx.moxyPresenter

class ClientActivity : CoreActivity(), ClientView {

    companion object {
        /**
         * Intent extra key read as a boolean defaulting to false. Its value is given to the
         * ClientPresenter constructor.
         */
        const val SETUP_NEW_ID = "setup_new_id"
    }

    private lateinit var binding: ActivityChooseClientBinding

    /**
     * The adapter is built at construction, before the presenter exists. The click lambda only
     * reads presenter when a row is tapped, which happens after onCreate.
     */
    private val adapter = ListDelegationAdapter<List<UiItem>>(
            clientDelegate { presenter.onClientClick(it) }
    )

    /**
     * The factory reads intent, so it must run only once the activity is attached. The
     * moxyPresenter delegate defers it until then.
     */
    private val presenter by moxyPresenter {
        ClientPresenter(intent.getBooleanExtra(SETUP_NEW_ID, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseClientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() = with(binding) {
        content.apply {
            layoutManager = LinearLayoutManager(this@ClientActivity)
            adapter = this@ClientActivity.adapter
            addItemDecoration(DividerItemDecorator(this@ClientActivity, 64.dp))
        }
        supportActionBar?.title = getString(R.string.choose_uk)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.searchView.addTextChangeListener {
            presenter.search(it)
        }
    }

    override fun showDistricts() {
        startActivity(Intent(this, DistrictsActivity::class.java))
        // Calling finish removes this screen from the back stack, so pressing back from districts
        // does not return to client selection.
        finish()
    }

    override fun showData(it: List<UiItem>) {
        // An empty list swaps in the empty view. The items are still assigned below so the adapter
        // matches the shown state.
        if (it.isEmpty()) {
            binding.clientEmptyView.show()
            binding.content.gone()
        } else {
            binding.content.show()
            binding.clientEmptyView.gone()
        }
        adapter.items = it
        // The whole list is redrawn because items are replaced with no diffing.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }
}
