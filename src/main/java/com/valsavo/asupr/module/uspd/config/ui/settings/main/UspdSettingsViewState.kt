/*
 * Moxy view state for UspdSettingsView, which replays nothing since the view has no commands.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.main

import moxy.viewstate.MvpViewState

open class `UspdSettingsView$$State` : MvpViewState<UspdSettingsView>(), UspdSettingsView
