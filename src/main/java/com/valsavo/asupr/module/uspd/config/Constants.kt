/*
 * Holds compile-time constants: string keys grouped by prefix for commands, authorization, MQTT,
 * GSM and network settings, plus two authorization reply texts and two integer connection-type
 * codes.
 */
package com.valsavo.asupr.module.uspd.config

object Constants {

    const val CMD = "cmd"

    const val AUTH = "auth"
    const val AUTH_NOT_AUTHORIZED = "not authorized"
    const val AUTH_ACCEPTED = "accepted"


    const val MQTT_IP = "mqtt_ip"
    const val MQTT_ALT = "mqtt_alt"
    const val MQTT_PORT = "mqtt_port"
    const val MQTT_USER = "mqtt_user"
    const val MQTT_PASS = "mqtt_pass"
    const val MQTT_STATUS = "mqtt_status"
    const val MQTT_RESPONSE = "response_mqtt"
    const val MQTT_CMD_SAVE = "mqtt_save"
    const val MQTT_CMD_TEST = "mqtt_test"

    const val MQTT_CONNECTION_TYPE = "mqtt_conntype"
    /**
     * Unlike the string constants around them, these are Ints, IP as 1 and hostname as 2.
     */
    const val MQTT_CONNECTION_TYPE_IP = 1
    const val MQTT_CONNECTION_TYPE_HOSTNAME = 2

    const val GSM_APN = "gsm_apn"
    const val GSM_PASSWORD = "gsm_password"
    const val GSM_LOGIN = "gsm_login"

    const val STATIC_IP = "static_ip"
    const val DNS1 = "dns1"
    const val DNS2 = "dns2"
    const val MASK = "mask"
    const val GATEWAY = "gateway"
    const val DHCP = "dhcp"
}
