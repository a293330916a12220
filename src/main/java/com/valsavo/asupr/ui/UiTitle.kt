/*
 * Data item holding a single title string as a UiItem.
 */
package com.valsavo.asupr.ui

data class UiTitle(val title: String) : UiItem
