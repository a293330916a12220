/*
 * Supplies the presenter's view state by returning a new IDataLoadUploadView$$State instance.
 */
package com.valsavo.asupr.ui.dataupload

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DataLoadUploadPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IDataLoadUploadView$$State`()
    }
}
