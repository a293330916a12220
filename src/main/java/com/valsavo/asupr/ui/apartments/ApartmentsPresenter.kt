/*
 * Builds the list shown for one floor and filters it by apartment number. It combines five
 * database flows: apartments, bkfns, PRs not yet uploaded, and cached PRs looked up by floorId and
 * by buildingId. These are merged into one list with section titles. Collection starts on the
 * first view attach, with the upstream work on Dispatchers.IO. The last merged list and the
 * current query are kept so that every new emission and every filter call apply the same filter.
 */
package com.valsavo.asupr.ui.apartments

import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.data.ui.UiApartment
import com.valsavo.asupr.ui.UiBkfn
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.UiTitle
import com.valsavo.asupr.ui.pr.editor.UiPr
import com.valsavo.asupr.utils.uiApartmentComparator
import com.valsavo.asupr.utils.uiBkfnComparator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

import org.koin.core.component.inject

/**
 * The three ids select which rows the DAO queries return, and buildingId and floorId are each
 * passed to cachedPr as a separate lookup.
 */
class ApartmentsPresenter(
    private val buildingId: Int,
    private val entranceId: Int,
    private val floorId: Int,
) : MvpPresenter<ApartmentsView>() {

    private val cacheDao: CacheDao by Di.inject()
    private val uploadPrDao: UploadPrDao by Di.inject()

    /**
     * Holds the unfiltered list from the latest emission, so filter can work without a new query;
     * until the first emission it is empty and filter shows nothing.
     */
    private val dataCopy: MutableList<UiItem> = mutableListOf()
    /**
     * Remembers the user's text so that a later database emission is shown already filtered.
     */
    private var query: String = ""

    override fun onFirstViewAttach() {
        with(viewState) {
            showLoading(true)
        }

        // combine emits only after all five flows have emitted once, then again whenever any of
        // them changes. Apartments come first without a title, and each non-empty group follows in
        // a fixed order under its own title; an empty group adds no title.
        val preDataFlow = combine(
            cachedApartment(),
            uploadPr(),
            cachedPr(floorId),
            cachedPr(buildingId),
            bkfns(),
            transform = { apartments: List<UiApartment>,
                          uploadPrs: List<UiPr>,
                          floorPrs: List<UiPr>,
                          buildingPrs: List<UiPr>,
                          bkfns: List<UiBkfn>
                ->
                val items = mutableListOf<UiItem>()

                items.addAll(apartments)

                if (bkfns.isNotEmpty()) {
                    val title = App.mContext.getString(R.string.bkfn)
                    items.add(UiTitle(title))
                    items.addAll(bkfns)
                }

                if (uploadPrs.isNotEmpty()) {
                    val title = App.mContext.getString(R.string.not_loaded)
                    items.add(UiTitle(title))
                    items.addAll(uploadPrs)
                }

                if (floorPrs.isNotEmpty()) {
                    val title = App.mContext.getString(R.string.linked_to_floor)
                    items.add(UiTitle(title))
                    items.addAll(floorPrs)
                }

                if (buildingPrs.isNotEmpty()) {
                    val title = App.mContext.getString(R.string.linked_to_building)
                    items.add(UiTitle(title))
                    items.addAll(buildingPrs)
                }

                items.toList()
            }
        )

        // flowOn moves only the upstream DAO flows and the transform to IO; onEach runs in the
        // presenterScope context.
        preDataFlow
            .flowOn(Dispatchers.IO)
            .onEach { items ->
                dataCopy.clear()
                dataCopy.addAll(items)
                viewState.showLoading(false)
                viewState.showApartmentsList(getFilteredContent(dataCopy, query))
            }
            .catch { viewState.showLoading(false) }
            .launchIn(presenterScope)
    }

    fun filter(query: CharSequence) {
        this.query = query.toString()
        val filteredContent = getFilteredContent(dataCopy, query)
        viewState.showApartmentsList(filteredContent)
    }

    /**
     * A non-blank query keeps only apartments whose number contains it, case-sensitively; titles,
     * bkfns and PRs are all dropped. For example, query "12" keeps "12" and "112" and removes
     * every section title.
     */
    private fun getFilteredContent(content: List<UiItem>, query: CharSequence): List<UiItem> =
        if (query.isBlank() || query.isEmpty()) {
            content
        } else {
            content.filter { it is UiApartment && it.number.contains(query) }
        }

    /**
     * Cached PRs are always marked "uploaded", and a null place becomes an empty string.
     */
    private fun cachedPr(id: Int): Flow<List<UiPr>> =
        cacheDao.getPr(id).map {
            it.map { pr ->
                UiPr(pr.serialNumber, pr.floorId, pr.place ?: "", "uploaded")
            }
        }

    // Only PRs that have not been uploaded yet
    private fun uploadPr(): Flow<List<UiPr>> =
        uploadPrDao.getAll(floorId).map {
            // Rows whose status is exactly "uploaded" are excluded, so they appear only through
            // the cached PR sections.
            it.filter { pr -> pr.uploadStatus != "uploaded" }
                .map { pr ->
                    UiPr(pr.serialNumber, pr.geoUnitId, pr.place ?: "", pr.uploadStatus)
                }
        }

    /**
     * The apartments are re-sorted with uiApartmentComparator on every emission.
     */
    private fun cachedApartment(): Flow<List<UiApartment>> =
        cacheDao.getApartments(buildingId, entranceId, floorId).map { array ->
            array.map { apartment ->
                UiApartment(apartment.id, apartment.buildingId, apartment.name, apartment.address)
            }.sortedWith(uiApartmentComparator)
        }

    /**
     * The bkfns are sorted with uiBkfnComparator on each emission.
     */
    private fun bkfns(): Flow<List<UiBkfn>> =
        cacheDao.getBkfns(buildingId, floorId).map { array ->
            array.map { bkfn ->
                UiBkfn(bkfn.id, bkfn.id, bkfn.name)
            }.sortedWith(uiBkfnComparator)
        }

}
