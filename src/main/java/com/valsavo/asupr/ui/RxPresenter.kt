/*
 * Presenter base holding two Rx containers: viewLifecycle is cleared on each detachView and reused
 * on the next attach, while both containers are disposed in onDestroy.
 */
package com.valsavo.asupr.ui

import io.reactivex.disposables.CompositeDisposable
import moxy.MvpPresenter
import moxy.MvpView

abstract class RxPresenter<VIEW : MvpView> : MvpPresenter<VIEW>() {

    val viewLifecycle = CompositeDisposable()
    val presenterLifecycle = CompositeDisposable()

    override fun detachView(view: VIEW) {
        super.detachView(view)
        viewLifecycle.clear()
    }

    override fun onDestroy() {
        presenterLifecycle.dispose()
        viewLifecycle.dispose()
    }
}
