/*
 * Loads one district's buildings and pushes them to the view, narrowed by a search string. The
 * network state picks the source: the server with cache fallback when online, the cache only when
 * offline, and each new network state cancels the previous load. The filter flow is combined in,
 * so a new query re-filters the latest list without fetching again.
 */
package com.valsavo.asupr.ui.buildings

import com.valsavo.asupr.Di
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.data.cache.cache.model.CacheState
import com.valsavo.asupr.repository.NetworkStateRepository
import com.valsavo.asupr.repository.WorkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject

class BuildingsPresenter(
    private val districtId: Int,
) : MvpPresenter<IBuildingsView>() {
    private val interactor: BuildingsInteractor by Di.inject()
    private val cacheStateDao: CacheStateDao by Di.inject()

    /**
     * Starts empty so that combine can emit as soon as the first list arrives; an empty query
     * passes the list through unfiltered.
     */
    private val filter: MutableStateFlow<String> = MutableStateFlow("")

    override fun onFirstViewAttach() {
        viewState.showLoading(true)
        // Loading shows until the first list arrives. A failed server fetch falls back to the
        // cache; on any other error the stream stops, and only the loading indicator is hidden.
        getBuildings()
            .combine(filter) { list, query ->
                if (query.isEmpty()) return@combine list
                // Case-insensitive substring match on the address: query "lenin" keeps "Lenina St
                // 5".
                list.filter { it.address.contains(query, ignoreCase = true) }
            }
            .onEach { list ->
                viewState.showLoading(false)
                viewState.showBuildingsList(list)
            }
            .catch { viewState.showLoading(false) }
            .launchIn(presenterScope)
    }


    /**
     * Runs on the IO dispatcher and stores the progress state before the batch starts; the
     * returned Job lets the caller wait for it or cancel it.
     */
    fun cacheClick(building: UiBuilding): Job = presenterScope.launch(Dispatchers.IO) {
        cacheStateDao.put(CacheState.progressState(building.id, districtId))
        WorkRepository.startSingleBatch(districtId, building.id)
        WorkRepository.cacheWaterMeterModels()
    }

    /**
     * Устанавливает в фильтр строку [query]
     */
    fun search(query: String) {
        filter.value = query
    }

    /**
     * Отдает флоу зависимо от [NetworkStateRepository.networkFlow]
     */
    private fun getBuildings(): Flow<List<UiBuilding>> = NetworkStateRepository.networkFlow
        .transformLatest { isOnline ->
            val flow = if (isOnline)
                // This catch covers only the server flow, so an error from the cache flow it falls
                // back to goes on to the presenter's catch.
                interactor.getFromApi(districtId)
                    .catch { emitAll(interactor.getFromCache(districtId)) }
            else
                interactor.getFromCache(districtId)

            emitAll(flow)
        }
        .flowOn(Dispatchers.IO)
}
