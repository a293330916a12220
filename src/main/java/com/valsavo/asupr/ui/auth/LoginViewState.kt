/*
 * Sits between the presenter and the attached LoginView instances. Each LoginView call is wrapped
 * in a command, queued according to its strategy, and then forwarded to every attached view. When
 * no view is attached, the command stays in the queue so Moxy can apply it when a view attaches.
 * The inner command classes hold the arguments that this later delivery needs.
 */
package com.valsavo.asupr.ui.auth

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {
    override fun enableLoginButton(enable: Boolean) {
        val command = EnableLoginButtonCommand(enable)
        // With AddToEndSingleStrategy, an earlier enableLoginButton command is replaced. For
        // example, false followed by true leaves only true for a view that attaches later.
        viewCommands.beforeApply(command)

        // Returning early skips afterApply, so the command stays queued until a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.enableLoginButton(enable)
        }

        // afterApply lets a OneExecution strategy drop the command once delivered, while
        // AddToEndSingle commands remain for views that attach later.
        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading(show)
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessLogin() {
        // Navigation is OneExecution: it reaches the views at most once, so a recreated screen
        // does not start SelectSystemActivity again.
        val command = OnSuccessLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSuccessLogin()
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorSnackbar(err: String) {
        val command = ShowErrorSnackbarCommand(err)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorSnackbar(err)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(msg: String) {
        val command = ShowToastCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showToast(msg)
        }

        viewCommands.afterApply(command)
    }

    /**
     * apply is what runs when queued commands are delivered to an attaching view. The name string
     * identifies the command to its strategy.
     */
    open inner class EnableLoginButtonCommand(val enable: Boolean) : ViewCommand<LoginView>(
        "enableLoginButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.enableLoginButton(enable)
        }
    }

    open inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<LoginView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.showLoading(show)
        }
    }

    open inner class OnSuccessLoginCommand : ViewCommand<LoginView>(
        "onSuccessLogin",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.onSuccessLogin()
        }
    }

    open inner class ShowErrorSnackbarCommand(val err: String) : ViewCommand<LoginView>(
        "showErrorSnackbar",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.showErrorSnackbar(err)
        }
    }

    open inner class ShowToastCommand(val msg: String) : ViewCommand<LoginView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.showToast(msg)
        }
    }
}
