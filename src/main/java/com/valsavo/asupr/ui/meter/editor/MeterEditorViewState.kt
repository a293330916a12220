/*
 * Buffers calls to MeterEditorView so the presenter can talk to the screen whether or not one is
 * attached. Each interface method wraps its arguments in a command object, hands it to the Moxy
 * command queue, forwards the call to every attached view, then tells the queue the command ran.
 * With no view attached the method stops after queuing, and queued commands are applied once a
 * view attaches; the strategy named in each command decides which survive. Methods and command
 * classes pair up by name.
 */
package com.valsavo.asupr.ui.meter.editor

import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.ui.UiMeter
import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MeterEditorView$$State` : MvpViewState<MeterEditorView>(), MeterEditorView {

    /**
     * Template shared by every method below: beforeApply runs before the early return so the
     * command is kept even with no view, and afterApply runs only after the views got the call, so
     * a command skipped for lack of a view is never marked as done.
     */
    override fun fillMeter(meter: UiMeter?, waterMeterModels: List<CacheMeterModel>) {
        val command = FillMeterCommand(meter, waterMeterModels)
        // With AddToEndSingleStrategy the queue drops any earlier FillMeterCommand and appends
        // this one, so a returning view gets only the newest meter and model list.
        viewCommands.beforeApply(command)

        // No attached view: the call is deferred, relying on the queue to replay it later.
        if (hasNotView()) return

        // Calls the view directly rather than through command.apply; both reach the same view
        // method with the same arguments.
        for (view in views) {
            view.fillMeter(meter, waterMeterModels)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string names the view method and the strategy class controls how the queue treats
     * the command; apply replays the stored arguments on a view that attaches later.
     */
    inner class FillMeterCommand(
        val meter: UiMeter?,
        val waterMeterModels: List<CacheMeterModel>
    ) :
        ViewCommand<MeterEditorView>("fillMeter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.fillMeter(meter, waterMeterModels)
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

    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<MeterEditorView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showLoading(show)
    }

    override fun showSerialNumberError(show: Boolean, text: String) {
        val command = ShowSerialNumberErrorCommand(show, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSerialNumberError(show, text)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSerialNumberErrorCommand(val show: Boolean, val text: String) :
        ViewCommand<MeterEditorView>("showSerialNumberError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showSerialNumberError(show, text)
    }

    override fun showToast(message: String) {
        // If no view is attached the toast waits in the queue; once it runs on a view,
        // OneExecutionStateStrategy removes it in afterApply so a recreated view does not repeat
        // it.
        val command = ShowToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showToast(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val message: String) :
        ViewCommand<MeterEditorView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showToast(message)
    }

    override fun loadPhoto(photo: File) {
        val command = LoadPhotoCommand(photo)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.loadPhoto(photo)
        }
        viewCommands.afterApply(command)
    }

    inner class LoadPhotoCommand(val photo: File) :
        ViewCommand<MeterEditorView>("loadPhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.loadPhoto(photo)
    }

    /**
     * The pipes, types and profile toggles each keep only their latest Boolean, so after
     * recreation those sections come back in the state last requested.
     */
    override fun showPipes(show: Boolean) {
        val command = ShowPipesCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPipes(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showTypes(show: Boolean) {
        val command = ShowTypesCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showTypes(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showProfile(show: Boolean) {
        val command = ShowProfileCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProfile(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showSelectUspdBlock(show: Boolean) {
        val command = ShowSelectUspdBlockCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSelectUspdBlock(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replaces any earlier list; an empty list is queued and forwarded like any other.
     */
    override fun updateUspdBlock(uspdSerialList: List<String>) {
        val command = UpdateUspdBlockCommand(uspdSerialList)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateUspdBlock(uspdSerialList)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The index is passed through unchanged; its meaning and valid range are set by the view.
     */
    override fun setResourceType(reesourceIndex: Int) {
        val command = SetResourceTypeCommand(reesourceIndex)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setResourceType(reesourceIndex)
        }
        viewCommands.afterApply(command)
    }

    /**
     * close and showDialogWaterMeterExists are one-shot too, so a screen rebuilt after closing is
     * not closed again and the dialog does not reappear.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.close()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The empty-string default for address comes from the interface declaration; overrides inherit
     * it and may not redeclare it.
     */
    override fun showDialogWaterMeterExists(address: String) {
        val command = ShowDialogWaterMeterExistsCommand(address)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showDialogWaterMeterExists(address)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPipesCommand(val show: Boolean) :
        ViewCommand<MeterEditorView>("showPipes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showPipes(show)
    }

    inner class ShowTypesCommand(val show: Boolean) :
        ViewCommand<MeterEditorView>("showTypes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showTypes(show)
    }

    inner class ShowProfileCommand(val show: Boolean) :
        ViewCommand<MeterEditorView>("showProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showProfile(show)
    }

    inner class ShowSelectUspdBlockCommand(val show: Boolean) :
        ViewCommand<MeterEditorView>("showSelectUspdBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showSelectUspdBlock(show)
    }

    inner class UpdateUspdBlockCommand(val uspdSerialList: List<String>) :
        ViewCommand<MeterEditorView>("updateUspdBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.updateUspdBlock(uspdSerialList)
    }

    inner class SetResourceTypeCommand(val reesourceIndex: Int) :
        ViewCommand<MeterEditorView>("setResourceType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.setResourceType(reesourceIndex)
    }

    /**
     * Carries no arguments; only its strategy matters.
     */
    inner class CloseCommand :
        ViewCommand<MeterEditorView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.close()
    }

    inner class ShowDialogWaterMeterExistsCommand(val address: String) :
        ViewCommand<MeterEditorView>("showDialogWaterMeterExists", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MeterEditorView) = mvpView.showDialogWaterMeterExists(address)
    }
}
