/*
 * Builds the list for one building's entrances screen from two cached streams, one of entrances
 * and one of BKFN entries. Each stream is mapped to sorted UI items. `combine` merges them into
 * one list, with entrances first and then a titled BKFN section. Every merged list goes to the
 * view and clears the loading indicator. An error also clears the indicator, and the flow runs in
 * `presenterScope` from the first view attach.
 */
package com.valsavo.asupr.ui.entrances

import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.ui.UiBkfn
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.UiTitle
import com.valsavo.asupr.utils.uiBkfnComparator
import com.valsavo.asupr.utils.uiEntranceComparator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject
import retrofit2.HttpException
import java.net.UnknownHostException

class EntrancesPresenter(
    private val buildingId: Int,
    private val address: String
) :
    MvpPresenter<EntrancesView>() {

    /**
     * Koin's `inject` resolves this lazily, so the DAO is looked up the first time the flows below
     * are built.
     */
    private val cacheDao: CacheDao by Di.inject()

    override fun onFirstViewAttach() {

        viewState.showLoading(true)
        // `combine` emits only after both flows have produced a value. After that it re-emits with
        // the latest pair whenever either one changes.
        entrances().combine(bkfns()) { entrances: List<UiEntrance>, bkfns: List<UiBkfn> ->
            val items = mutableListOf<UiItem>()
            items.addAll(entrances)
            // With 3 entrances and no BKFNs the list holds 3 items and no title. With 3 and 2 it
            // holds 6: 3 entrances, 1 title, then 2 BKFNs.
            if (bkfns.isNotEmpty()) {
                items.add(UiTitle(App.mContext.getString(R.string.bkfn)))
                items.addAll(bkfns)
            }
            items.toList()
        }.onEach {
            // This runs on every combined emission, so later cache updates replace the content
            // again.
            viewState.showLoading(false)
            viewState.showContent(it)
        }.catch {
            when (it) {
                is HttpException -> {
                    val message = it.response()?.errorBody()?.string() ?: ""
                    when {
                        message.contains("wrong_user_credentials") -> {
                            App.mContext.getString(R.string.login_error)
                        }
                        message.contains("уже существует") -> {
                            App.mContext.getString(R.string.stoyak_exist)
                        }
                    }
                }
                is UnknownHostException -> {

                }
                else -> {
                    if (it.message == null) {
                        App.mContext.getString(R.string.unknown_error)
                    }

                }
            }
            // `catch` sees only upstream errors, and after it runs the flow completes, so the view
            // gets no further updates.
            viewState.showLoading(false)
        }.launchIn(presenterScope)
    }

    /**
     * Each emission of entity rows becomes UI entries that carry this presenter's building id and
     * address, re-sorted every time.
     */
    private fun entrances() = cacheDao.getEntrances(buildingId).map {
        it.map { entranceEntity ->
            UiEntrance(
                name = entranceEntity.name,
                entranceId = entranceEntity.id,
                buildingId = buildingId,
                address = address
            )
        }.sortedWith(uiEntranceComparator)
    }

    private fun bkfns() = cacheDao.getBkfns(buildingId, buildingId).map {
        it.map { bkfnEntity ->
            UiBkfn(bkfnEntity.id, bkfnEntity.id, bkfnEntity.name)
        }.sortedWith(uiBkfnComparator)
    }
}
