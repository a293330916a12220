/*
 * Shows the screens below a building as a list and opens the floors or meters screen for a tapped
 * row. A presenter is built from the building_id and building_address intent extras. Through the
 * EntrancesView overrides it shows or hides a loading indicator and replaces the list's contents.
 * The options menu jumps back to AppModeActivity.
 */
package com.valsavo.asupr.ui.entrances

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityEntrancesBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.appmode.AppModeActivity
import com.valsavo.asupr.ui.bkfnDelegate
import com.valsavo.asupr.ui.entranceDelegate
import com.valsavo.asupr.ui.floors.FloorsActivity
import com.valsavo.asupr.ui.meters.MetersActivity
import com.valsavo.asupr.ui.titleDelegate
import moxy.ktx.moxyPresenter

class EntrancesActivity : CoreActivity(), EntrancesView {

    private lateinit var binding: ActivityEntrancesBinding
    /**
     * The adapter is created with the activity, before onCreate, and is attached to the
     * RecyclerView in initViews. Each delegate renders one kind of UiItem, and the click lambdas
     * start the next screen.
     */
    private val adapter =
        ListDelegationAdapter<List<UiItem>>(
            entranceDelegate {
                startActivity(
                    Intent(
                        this@EntrancesActivity,
                        FloorsActivity::class.java
                    ).apply {
                        // Passes the entrance and building identifiers and the address on, so the
                        // floors screen keeps the building context.
                        putExtra("entrance_id", it.entranceId)
                        putExtra("building_id", it.buildingId)
                        putExtra("building_address", it.address)
                    }
                )
            },
            bkfnDelegate {
                startActivity(
                    Intent(
                        this@EntrancesActivity,
                        MetersActivity::class.java
                    ).apply {
                        putExtra("geo_unit_id", it.id)
                        // The label is the R.string.bkfn text followed directly by the item's
                        // name, with no separator added here.
                        putExtra("address", getString(R.string.bkfn) + it.name)
                    }
                )
            },
            titleDelegate()
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initViews, which reads binding.content.
        binding = ActivityEntrancesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter

        supportActionBar?.title = getString(R.string.entrance)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true);
    }

    override fun showContent(list: List<UiItem>) {
        // An empty list only swaps visibility, so the adapter keeps its previous items while
        // hidden.
        if (list.isEmpty()) {
            binding.content.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.VISIBLE
            binding.noData.visibility = View.GONE
            adapter.items = list
            // The whole list is replaced, so every row is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    // Меню с переходом на главное окно
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_with_to_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.go_to_main -> {
                startActivity(
                    Intent(
                        this@EntrancesActivity,
                        AppModeActivity::class.java
                    ).apply {
                        // NEW_TASK with CLEAR_TASK empties the back stack, leaving AppModeActivity
                        // as the only screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A missing building_id gives -1, and a missing address gives an empty string.
     */
    private val presenter by moxyPresenter {
        EntrancesPresenter(
            intent.getIntExtra("building_id", -1),
            intent.getStringExtra("building_address") ?: ""
        )
    }
}
