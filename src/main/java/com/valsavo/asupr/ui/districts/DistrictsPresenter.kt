/*
 * Shows a searchable list of districts. Offline, the list comes from the cache; online, it is
 * paged from the server and each district is saved to the cache. That list is combined with the
 * search query held in a state flow that search() updates, and each result goes to the view. Any
 * error stops the pipeline and shows a toast.
 */
package com.valsavo.asupr.ui.districts

import android.widget.Toast
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.models.batch.District
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.ui.UiDistrict
import com.valsavo.asupr.repository.NetworkStateRepository
import com.valsavo.asupr.repository.UserRepository
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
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
import retrofit2.HttpException

class DistrictsPresenter : MvpPresenter<IDistrictsView>() {

    private val iotApi: IotApi by Di.inject()
    private val cacheDao: CacheDao by Di.inject()
    /**
     * Holds the current search text, where empty means no filtering; setting the same text again
     * does not re-emit.
     */
    private val filter = MutableStateFlow("")


    override fun onFirstViewAttach() {
        viewState.showLoading(true)
        // The filter runs again whenever a new list or a new query arrives, using the latest of
        // each.
        getDistricts()
            .combine(filter) { list, search ->
                if (search.isEmpty()) list
                else list.filter {
                    // The match ignores case and checks either the address or the name, so "north"
                    // keeps a district whose address is "North Street 5".
                    it.address.contains(
                        search,
                        ignoreCase = true
                    ) || it.name.contains(search, ignoreCase = true)
                }
            }
            .onEach {
                viewState.showLoading(false)
                viewState.showData(it)
            }
            .catch {
                val message = when {
                    it is HttpException -> {
                        // The error body can be read only once
                        val errorBody = it.response()?.errorBody()?.string().orEmpty()
                        when {
                            errorBody.contains("wrong_user_credentials") -> App.mContext.getString(R.string.login_error)
                            errorBody.contains("уже существует") -> App.mContext.getString(R.string.stoyak_exist)
                            else -> App.mContext.getString(R.string.unknown_error)
                        }
                    }
                    // Any other throwable with a message shows that message; the host check only
                    // adds the case of a null message, which falls back to the generic text.
                    it is UnknownHostException || it.message != null -> {
                        it.message ?: App.mContext.getString(R.string.unknown_error)
                    }
                    else -> App.mContext.getString(R.string.unknown_error)
                }
                Toast.makeText(App.mContext, message, Toast.LENGTH_SHORT).show()
                viewState.showLoading(false)
            }
            .launchIn(presenterScope)

    }

    fun search(query: String) {
        filter.value = query
    }

    fun onDistrictClick(district: UiDistrict) {
        viewState.showChooseBuildings(district)
    }

    private fun getDistricts(): Flow<List<UiDistrict>> {
        // Every network-state emission reloads everything: the first cache snapshot when offline,
        // or all server pages when online.
        return NetworkStateRepository.networkFlow.map {
            if (!it) {
                cacheDao.getDistricts().first().map {
                    UiDistrict(it.id, it.name, it.address)
                }
            } else {
                val result = mutableListOf<UiDistrict>()
                getServerDistricts().forEach {
                    cacheDao.putDistrict(it.toCache())
                    result.add(UiDistrict(it.id, it.name, it.meta?.address ?: ""))
                }
                result
            }
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun getServerDistricts(): List<District> {
        val result = mutableListOf<District>()
        var page = 1
        // The loop starts at page 1 and continues while the x-pagination "next" is an Int and the
        // page just read was non-empty; a missing header stops it after one page.
        do {
            val response = iotApi.getDistricts(UserRepository.clientId, page)
            // A null body counts as an empty page, which also ends the loop.
            val data = response.body().orEmpty()
            result.addAll(data)
            page++
        } while (response.headers().get("x-pagination")?.let {
                val hasNext = JSONObject(it).get("next") is Int
                hasNext && data.isNotEmpty()
            } == true)

        return result.toList()
    }
}
