/*
 * Lists reason kinds, each paired in reason with the lowercase string that stands for it in JSON;
 * every string mirrors its constant's name.
 */
package com.valsavo.android.iot.api.personal.entity.devices

enum class ReasonType(val reason: String) {
  POWER("power"),
  UNKNOWN("unknown"),
  OVERLOAD("overload"),
  OVERHEATING("overheating"),
  BUTTON("button"),
  LOCAL_WS("local_ws"),
  WS("ws"),
  HOMEKIT("homekit"),
  TIMER("timer"),
  SCRIPT433("script433"),
  SCRIPT868("script868"),
  TIMEOUT("timeout"),
  ROLLER("roller")
}
