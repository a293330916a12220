package com.valsavo.asupr.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads a list page by page (pages start at 1) on its own background scope. The controller is
 * called from that background thread; every show… call turns its state on, the next state
 * replaces it. showData always carries the whole list loaded so far.
 */
class Paginator<T>(
    private val factory: RequestFactory<T>,
    private val viewController: ViewController<T>
) {

    interface RequestFactory<T> {
        suspend fun getPage(page: Int): List<T>
    }

    interface ViewController<T> {
        fun showEmptyProgress(show: Boolean)
        fun showEmptyError(show: Boolean, error: Throwable?)
        fun showEmptyView(show: Boolean)
        fun showData(show: Boolean, data: List<T>)
        fun showErrorMessage(error: Throwable)
        fun showPageProgress(show: Boolean)
        fun showRefreshProgress(show: Boolean)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null
    private val data = mutableListOf<T>()
    private var currentPage = 0
    private var allLoaded = false

    /** Loads the first page again; a load still running is cancelled. */
    fun refresh() {
        job?.cancel()
        val hasData = data.isNotEmpty()
        job = scope.launch {
            if (hasData) viewController.showRefreshProgress(true) else viewController.showEmptyProgress(true)
            try {
                val page = factory.getPage(FIRST_PAGE)
                data.clear()
                data.addAll(page)
                currentPage = FIRST_PAGE
                allLoaded = page.isEmpty()
                viewController.showEmptyProgress(false)
                if (data.isEmpty()) viewController.showEmptyView(true)
                else viewController.showData(true, data.toList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewController.showEmptyProgress(false)
                if (hasData) {
                    viewController.showData(true, data.toList())
                    viewController.showErrorMessage(e)
                } else viewController.showEmptyError(true, e)
            }
        }
    }

    /** Loads the page after the last one, unless a load is running or the last page was empty. */
    fun loadNewPage() {
        if (job?.isActive == true || allLoaded || data.isEmpty()) return
        job = scope.launch {
            viewController.showPageProgress(true)
            try {
                val page = factory.getPage(currentPage + 1)
                viewController.showPageProgress(false)
                if (page.isEmpty()) {
                    allLoaded = true
                } else {
                    currentPage++
                    data.addAll(page)
                    viewController.showData(true, data.toList())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewController.showPageProgress(false)
                viewController.showErrorMessage(e)
            }
        }
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
