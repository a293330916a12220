/*
 * IOTApi extension functions that pass each call to its stories API and return the Retrofit
 * Response unchanged.
 */
package com.valsavo.android.iot.api.personal.stories

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.stories
import okhttp3.ResponseBody
import retrofit2.Response

public suspend fun IOTApi.getStoriesHouse(homeId: String): Response<List<Stories>> {
    return stories.storiesHouse(homeId)
}

public suspend fun IOTApi.storiesMarkAllAsViewed(homeId: String): Response<ResponseBody> {
    return stories.storiesMarkAllAsViewed(homeId)
}

public suspend fun IOTApi.storyMarkAsViewed(
    homeId: String,
    storyId: String,
    pagePosition: Int
): Response<ResponseBody> {
    // Wraps the plain position in PageStory so callers do not have to build the request body.
    return stories.storyMarkAsViewed(homeId, storyId, PageStory(pagePosition))
}
