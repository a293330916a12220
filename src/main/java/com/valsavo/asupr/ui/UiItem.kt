/*
 * Marker interface with no members, implemented by UiBkfn and UiTitle.
 */
package com.valsavo.asupr.ui

interface UiItem
