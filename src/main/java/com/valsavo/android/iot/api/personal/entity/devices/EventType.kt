/*
 * Maps each event type to its wire string, which DeviceEvent compares exactly to classify incoming
 * events.
 */
package com.valsavo.android.iot.api.personal.entity.devices

/**
 * Event strings must stay unique, because getEventType returns the first constant in declaration
 * order whose event equals the input; changing a string stops events that carry the old value from
 * matching.
 */
enum class EventType(val event: String) {
    UPDATE_VERSION("update_version"),
    TAMPER("tamper"),
    LOW_BATTERY("low_battery"),
    BATTERY_CHARGE("battery_charge"),
    RESERVE_BATTERY_CHARGE("reserve_battery_charge"),
    RESERVE_LOW_BATTERY("reserve_low_battery"),
    WATER_LEAKAGE("water_leakage"),
    NOT_WATER_LEAKAGE("not_water_leakage"),
    OPEN("open"),
    CLOSE("close"),
    MOTION("motion"),
    GAS_LEAKAGE("gas_leakage"),
    GLASS_BREAKED("glass_breaked"),
    TEMPERATURE("temperature"),
    TEMPERATURE_BREAKED("temperature_breaked"),
    HUMIDITY("humidity"),
    HUMID_BREAKED("Humid_breaked"),
    SMOKE("smoke"),
    SMOKE_BREAKED("smoke_breaked"),
    UPDATE_SMOKE_VALUE("update_smoke_value"),
    VALVE_LEAKAGE("valve_leakage"),
    UPDATE_VALVE_STATUS("update_valve_status"),
    LIGHT("light"),
    LIGHT_BREAKED("light_breaked"),
    SWITCH("switch"),
    RELAY("relay"),
    ROL_SWITCH("rol_switch"),
    WATER_VOLUME("water_volume"),
    WATER_FLOW("water_flow"),
    STATUS_FLAG_ID("status_flag_id"),
    STATUS_FLAG("status_flag"),
    RELAY_POWER("relay_power"),
    LAMP_POWER("lamp_power"),
    MIDEA_POWER("midea_power"),
    HAIER_POWER("haier_power"),
    BREEZER_POWER("breezer_power"),
    AIRNANNY_POWER("airnanny_power"),
    RUS_KLIMAT_POWER("rus_klimat_power"),
    BRIGHTNESS("brightness"),
    LAMP_RGB("lamp_rgb"),
    STATUS("status"),
    MIDEA_TEMPERATURE("midea_temperature"),
    HAIER_TEMPERATURE("haier_temperature"),
    BREEZER_TEMPERATURE("breezer_temperature"),
    RUS_KLIMAT_TEMPERATURE("rus_klimat_temperature"),
    /**
     * Fallback for unmatched strings; a literal "undefined" also resolves here, so it cannot be
     * told apart from an unknown value.
     */
    UNDEFINED_EVENT_TYPE("undefined")
}
