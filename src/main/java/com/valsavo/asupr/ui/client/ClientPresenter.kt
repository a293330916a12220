/*
 * Drives the client-selection screen. If a client is already stored and no new one is being
 * chosen, it goes straight to districts. Otherwise it loads clients, from the cache when offline
 * or from every API page when online, and shows them filtered by the search text. Picking a client
 * stores its id in UserRepository before districts are shown.
 */
package com.valsavo.asupr.ui.client

import com.valsavo.asupr.Di
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.Client
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheClient
import com.valsavo.asupr.repository.NetworkStateRepository
import com.valsavo.asupr.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import org.json.JSONObject
import org.koin.core.component.inject

class ClientPresenter(private val isSetupNewId: Boolean) : MvpPresenter<ClientView>() {

    private val iotApi by Di.inject<IotApi>()
    private val cacheDao by Di.inject<CacheDao>()
    /**
     * Holds the current search text; because it starts empty, the first combined emission shows
     * every client.
     */
    private val filter = MutableStateFlow("")

    override fun onFirstViewAttach() {
        // A stored id other than -1 skips the list, unless the screen was opened to choose a new
        // id.
        if ((UserRepository.clientId != -1) && !isSetupNewId) {
            viewState.showDistricts()
        } else {
            viewState.showLoading(true)
            clientsFlow()
                .combine(filter) { list, filter ->
                    list.filter {
                        // Matching ignores case, and combine reruns this whenever the list or the
                        // query changes, so typing refilters without reloading.
                        filter.isEmpty() || it.name.contains(filter, true)
                    }
                }
                .onEach { list ->
                    viewState.showLoading(false)
                    viewState.showData(list)
                }
                .catch {
                    // After an error the flow ends, so later network or search changes no longer
                    // update the list.
                    viewState.showLoading(false)
                }
                .launchIn(presenterScope)
        }
    }

    fun onClientClick(client: UiClient) {
        UserRepository.clientId = client.id
        viewState.showDistricts()
    }

    fun search(query: String) {
        filter.value = query
    }

    /**
     * Each network-state emission starts a new load: offline reads one snapshot of the cached
     * clients, and online fetches all pages and writes each client into the cache.
     */
    private fun clientsFlow() = NetworkStateRepository
        .networkFlow
        .map { isOnline ->
            if (!isOnline) {
                cacheDao
                    .getClients()
                    .first()
                    .map {
                        UiClient(id = it.id, name = it.name)
                    }
            } else {
                getClientsPaginated()
                    .map {
                        cacheDao.putClient(CacheClient(id = it.id, name = it.name))
                        UiClient(id = it.id, name = it.name)
                    }
            }
        }.flowOn(Dispatchers.IO)

    // Loads pages until the x-pagination header is missing or has no next page
    private suspend fun getClientsPaginated(): List<Client> {

        var page = 1
        var hasNext: Boolean
        val list = mutableListOf<Client>()

        do {
            val result = iotApi.getClients(page = page)
            val body = result.body() ?: emptyList()
            val headers = result.headers()

            list.addAll(body)

            headers["x-pagination"]
                ?.let { json ->
                    val pagination = JSONObject(json)
                    val next = pagination["next"]
                    // A header of {"next": 2} on a non-empty page loops again with page 2, while a
                    // null next or an empty page stops; a header with no next key makes get throw.
                    hasNext = next is Int && body.isNotEmpty()
                    page++
                } ?: break

        } while (hasNext)

        return list.toList()
    }
}
