/*
 * Holds the string identifiers "google" and "apple" used as network names.
 */
package com.valsavo.android.iot.api.authorization.entity

public const val networkGoogle: String = "google"
public const val networkApple: String = "apple"
