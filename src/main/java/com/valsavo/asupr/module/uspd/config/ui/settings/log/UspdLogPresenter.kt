/*
 * Builds a growing log from connection data, pushes it to the view, and drops empty commands. Both
 * collectors run in presenterScope and stop with the presenter.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.log

import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import moxy.MvpPresenter
import moxy.presenterScope

class UspdLogPresenter : MvpPresenter<UspdLogView>() {

    private val logs = MutableStateFlow("")

    override fun onFirstViewAttach() {
        // Each item goes after a newline, so data A then B yields "\nA\nB", leading newline
        // included.
        UspdConnectionRepository
            .data
            .onEach { data ->
                logs.value += "\n${data}"
            }
            .launchIn(presenterScope)

        logs
            .onEach { viewState.showLog(it) }
            .launchIn(presenterScope)
    }

    fun send(cmd: String?) = presenterScope.launch {
        // Null, empty or whitespace-only input is dropped here.
        if (cmd.isNullOrBlank()) {
            return@launch
        }
        viewState.sendCommand(cmd)
    }
}
