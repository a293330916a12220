/*
 * Declares the Retrofit HTTP endpoints for reading clients, districts, geo units, buildings,
 * meters, devices and meter readings, and for creating or patching meters, USPD and PR devices.
 * Every endpoint except getClients takes the client id as a path segment. Methods returning
 * Response let callers inspect the HTTP status and a possibly null body. Methods returning a bare
 * body or list throw an HttpException on a non-2xx status, which is how Retrofit handles suspend
 * functions. Meter creation and editing are overloaded by body type on a shared URL.
 */
package com.valsavo.asupr.api

import com.google.gson.JsonObject
import com.valsavo.asupr.api.iot.entity.Client
import com.valsavo.asupr.api.iot.entity.ElectroMeterValue
import com.valsavo.asupr.api.iot.entity.GeoUnit
import com.valsavo.asupr.api.iot.entity.HeatMeterValue
import com.valsavo.asupr.api.iot.entity.Meter
import com.valsavo.asupr.api.iot.entity.MeterBody
import com.valsavo.asupr.api.iot.entity.MeterCurrentValue
import com.valsavo.asupr.api.iot.entity.MeterModel
import com.valsavo.asupr.api.iot.entity.PrBody
import com.valsavo.asupr.api.iot.entity.PrDevice
import com.valsavo.asupr.api.iot.entity.Structure
import com.valsavo.asupr.api.iot.entity.UspdBody
import com.valsavo.asupr.api.iot.entity.UspdDevice
import com.valsavo.asupr.api.iot.entity.WaterMeterValue
import com.valsavo.asupr.api.models.batch.Building
import com.valsavo.asupr.api.models.batch.District
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All members are suspend functions, so each call must run inside a coroutine, and Retrofit
 * generates the implementation from the annotations.
 */
interface IotApi {
    /**
     * With no arguments this asks for page 1 with 50 clients per page, so any later page needs an
     * explicit page argument.
     */
    @GET("api/general/v1/clients")
    suspend fun getClients(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 50
    ): Response<List<Client>>

    /**
     * Unlike the other paged calls, page has no default here, so callers must pass it; for
     * example, page = 2 with the default perPage asks for the second page of up to 50 districts.
     */
    @GET("api/manage/v1/{client_id}/districts")
    suspend fun getDistricts(
        @Path("client_id") clientId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 50
    ): Response<List<District>>

    /**
     * Filters geo units by parentId through the q[id_family_equal] key, and sends only page, never
     * per_page.
     */
    @GET("api/manage/v1/{client_id}/geo_units")
    suspend fun getGeoUnits(
        @Path("client_id") clientId: Int,
        @Query("q[id_family_equal]") parentId: Int,
        @Query("page") page: Int = 1,
    ): Response<List<GeoUnit>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than below the
     * base URL's path. Because the return type is a bare GeoUnit, a failed status throws instead
     * of being returned.
     */
    @GET("/api/manage/v1/{client_id}/geo_units/{geo_unit_id}")
    suspend fun getGeoUnit(
        @Path("client_id") clientId: Int,
        @Path("geo_unit_id") id: Int
    ): GeoUnit

    /**
     * This path is also rooted at the host by its leading slash. The Response wrapper means
     * callers should check isSuccessful before reading the body.
     */
    @GET("/api/manage/v1/{client_id}/geo_units/{building_id}/structure")
    suspend fun getBuildingStructure(
        @Path("client_id") clientId: Int,
        @Path("building_id") buildingId: Int
    ): Response<Structure>

    /**
     * Building comes from the batch models package, not from the iot entity package used by most
     * other calls.
     */
    @GET("/api/manage/v1/{client_id}/districts/{district_id}/buildings")
    suspend fun getBuildings(
        @Path("client_id") clientId: Int,
        @Path("district_id") districtId: Int,
        @Query("page") page: Int = 1
    ): Response<List<Building>>

    /**
     * Matches the exact serial via q[serial_eq], and the result is a list, so callers must handle
     * zero or several meters.
     */
    @GET("api/manage/v1/{client_id}/meters")
    suspend fun getMeter(
        @Path("client_id") clientId: Int,
        @Query("q[serial_eq]") serial: String
    ): List<Meter>

    @GET("api/manage/v1/{client_id}/pr_devices")
    suspend fun getPr(
        @Path("client_id") clientId: Int,
        @Query("q[serial_eq]") serial: String
    ): List<PrDevice>

    /**
     * Readings are paged at 25 per page by default, and this call sends no explicit accept header,
     * unlike the electro and heat calls.
     */
    @GET("api/manage/v1/{client_id}/meters/{meter_id}/meter_values")
    suspend fun getWaterMeterValues(
        @Path("client_id") clientId: Int,
        @Path("meter_id") meterId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25
    ): List<WaterMeterValue>

    /**
     * Uses the same paging as the water call, but on the electro_meter_values path with the accept
     * header fixed to JSON.
     */
    @GET("api/manage/v1/{client_id}/meters/{meter_id}/electro_meter_values")
    @Headers("accept: application/json")
    suspend fun getElectroMeterValues(
        @Path("client_id") clientId: Int,
        @Path("meter_id") meterId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25
    ): List<ElectroMeterValue>

    @GET("api/manage/v1/{client_id}/meters/{meter_id}/heat_meter_values")
    @Headers("accept: application/json")
    suspend fun getHeatMeterValues(
        @Path("client_id") clientId: Int,
        @Path("meter_id") meterId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25
    ): List<HeatMeterValue>

    /**
     * This call is unpaged, so no page or per_page query is sent.
     */
    @GET("api/manage/v1/{client_id}/meter_models")
    suspend fun getMeterModels(
        @Path("client_id") clientId: Int,
    ): Response<List<MeterModel>>

    @GET("api/manage/v1/{client_id}/uspd_devices")
    suspend fun getUspd(
        @Path("client_id") clientId: Int,
        @Query("q[serial_eq]") serial: String
    ): List<UspdDevice>

    /**
     * This overload takes a typed body, while the JsonObject overload below posts to the same URL
     * with exactly the fields the caller builds.
     */
    @POST("api/manage/v1/{client_id}/meters")
    suspend fun createMeter(
        @Path("client_id") clientId: Int,
        @Body meterBody: MeterBody
    ): Response<Meter>

    @POST("api/manage/v1/{client_id}/meters")
    suspend fun createMeter(
        @Path("client_id") clientId: Int,
        @Body meterBody: JsonObject
    ): Response<Meter>

    /**
     * Three editMeter overloads PATCH the same meter URL and differ only in body type, so Kotlin
     * picks one by the argument's static type.
     */
    @PATCH("api/manage/v1/{client_id}/meters/{meter_id}")
    suspend fun editMeter(
        @Path("client_id") clientId: Int,
        @Path("meter_id") meterId: Int,
        @Body meterBody: MeterBody
    ): Response<Meter>

    @PATCH("api/manage/v1/{client_id}/meters/{meter_id}")
    suspend fun editMeter(
        @Path("client_id") clientId: Int,
        @Path("meter_id") meterId: Int,
        @Body meterBody: JsonObject
    ): Response<Meter>

    /**
     * Sends a MeterCurrentValue as the whole PATCH body.
     */
    @PATCH("api/manage/v1/{client_id}/meters/{meter_id}")
    suspend fun editMeter(
        @Path("client_id") clientId: Int,
        @Path("meter_id") meterId: Int,
        @Body currentValueBody: MeterCurrentValue
    ): Response<Meter>

    /**
     * Response<Void> keeps only the status and headers, and any response body is dropped.
     */
    @POST("api/manage/v1/{client_id}/uspd_devices")
    suspend fun createUspd(
        @Path("client_id") clientId: Int,
        @Body uspdBody: UspdBody
    ): Response<Void>

    /**
     * Patches the USPD device identified by prId, whose placeholder is pr_id.
     */
    @PATCH("api/manage/v1/{client_id}/uspd_devices/{pr_id}")
    suspend fun editUspd(
        @Path("client_id") clientId: Int,
        @Path("pr_id") prId: Int,
        @Body uspdBody: UspdBody
    ): Response<Void>

    @POST("api/manage/v1/{client_id}/pr_devices")
    suspend fun createPr(
        @Path("client_id") clientId: Int,
        @Body prBody: PrBody
    ): Response<Void>

    @PATCH("api/manage/v1/{client_id}/pr_devices/{pr_id}")
    suspend fun editPr(
        @Path("client_id") clientId: Int,
        @Path("pr_id") prId: Int,
        @Body prBody: PrBody
    ): Response<Void>
}
