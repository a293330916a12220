/*
 * Data item carrying an id, a parent id and a name, as a UiItem.
 */
package com.valsavo.asupr.ui

data class UiBkfn(val id: Int, val parentId: Int, val name: String) : UiItem
