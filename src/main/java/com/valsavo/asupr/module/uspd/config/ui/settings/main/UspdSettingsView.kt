/*
 * Moxy view contract for the settings screen, declaring no commands.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.main

import moxy.MvpView

interface UspdSettingsView : MvpView
