/*
 * Implements the view interface as a Moxy view state that sits between the presenter and any
 * attached views. Each interface method wraps its arguments in a command, lets the command queue
 * apply that command's strategy, forwards the call to every attached view, and then lets the
 * strategy react after delivery. Commands still in the queue are replayed through their apply
 * method when a view attaches, so a recreated screen gets its last state back.
 */
package com.valsavo.asupr.ui.meters

import com.valsavo.asupr.data.ui.UiMeter
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IWatermetersView$$State` : MvpViewState<IWatermetersView>(), IWatermetersView {

    /**
     * Under AddToEndSingle, adding this command drops any earlier ShowProgressCommand from the
     * queue, so at most one waits for replay.
     */
    inner class ShowProgressCommand internal constructor() : ViewCommand<IWatermetersView>(
            "showProgress",
            AddToEndSingleStrategy::class.java)
    {
        override fun apply(mvpView: IWatermetersView) {
            mvpView.showProgress()
        }
    }

    /**
     * Every method here follows the same three steps. beforeApply records the command first, so it
     * is kept even when no view is attached. The early return then leaves it queued for the next
     * attach. afterApply runs only after the views have received the call.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showProgress()

        viewCommands.afterApply(command)
    }

    inner class ShowEmptyWaterMetersCommand internal constructor() : ViewCommand<IWatermetersView>(
            "showEmptyWaterMeters",
            AddToEndSingleStrategy::class.java)
    {
        override fun apply(mvpView: IWatermetersView) {
            mvpView.showEmptyWaterMeters()
        }
    }

    override fun showEmptyWaterMeters() {
        val command = ShowEmptyWaterMetersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showEmptyWaterMeters()

        viewCommands.afterApply(command)
    }

    inner class FillContentCommand internal constructor(@JvmField val meters: List<UiMeter>) : ViewCommand<IWatermetersView>(
            "fillContent",
            AddToEndSingleStrategy::class.java)
    {
        override fun apply(mvpView: IWatermetersView) {
            mvpView.fillContent(meters)
        }
    }

    /**
     * Progress, empty and content are separate command classes, so none replaces another. For
     * progress, then content, then progress again, the queue holds content and then progress, and
     * a replay ends on progress.
     */
    override fun fillContent(meters: List<UiMeter>) {
        val command = FillContentCommand(meters)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.fillContent(meters)

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecution, the command is removed in afterApply once it reaches the views, so the
     * editor is not opened again when a view reattaches. If no view was attached, the command
     * waits and runs once on attach.
     */
    inner class EditWaterMeterCommand internal constructor(@JvmField val geoUnitId: Int, @JvmField val meter: UiMeter, @JvmField val isEditor: Boolean) : ViewCommand<IWatermetersView>(
            "editWaterMeter",
            OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IWatermetersView) {
            mvpView.editWaterMeter(geoUnitId, meter, isEditor)
        }
    }

    override fun editWaterMeter(geoUnitId: Int, meter: UiMeter, isEditor: Boolean) {
        val command = EditWaterMeterCommand(geoUnitId, meter, isEditor)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.editWaterMeter(geoUnitId, meter, isEditor)

        viewCommands.afterApply(command)
    }

    inner class AddMeterCommand internal constructor(@JvmField val geoUnitId: Int) : ViewCommand<IWatermetersView>(
            "addMeter",
            OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IWatermetersView) {
            mvpView.addMeter(geoUnitId)
        }
    }

    override fun addMeter(geoUnitId: Int) {
        val command = AddMeterCommand(geoUnitId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.addMeter(geoUnitId)

        viewCommands.afterApply(command)
    }

    inner class ShowToastCommand internal constructor(@JvmField val message: String) : ViewCommand<IWatermetersView>(
            "showToast",
            OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IWatermetersView) {
            mvpView.showToast(message)
        }
    }

    override fun showToast(message: String) {
        val command = ShowToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showToast(message)

        viewCommands.afterApply(command)
    }
}
