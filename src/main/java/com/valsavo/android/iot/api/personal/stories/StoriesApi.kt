/*
 * Retrofit suspend endpoints that fetch a home's stories and mark all of them, or one, as viewed;
 * each returns the raw Response, so callers must check the status.
 */
package com.valsavo.android.iot.api.personal.stories

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

public interface StoriesApi {

    @GET("api/personal/v1/homes/{homes_id}/stories")
    public suspend fun storiesHouse(@Path("homes_id") homesId: String): Response<List<Stories>>

    @PUT("api/personal/v1/homes/{home_id}/stories/mark_all_as_viewed")
    public suspend fun storiesMarkAllAsViewed(@Path("home_id") homeId: String): Response<ResponseBody>

    /**
     * The home and story ids fill the path, and the viewed page's position goes in a JSON
     * PageStory body.
     */
    @PUT("api/personal/v1/homes/{home_id}/stories/{story_id}/mark_as_viewed")
    public suspend fun storyMarkAsViewed(
        @Path("home_id") homeId: String,
        @Path("story_id") storyId: String,
        @Body pageStory: PageStory
    ): Response<ResponseBody>
}
