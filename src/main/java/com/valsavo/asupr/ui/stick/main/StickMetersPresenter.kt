/*
 * Drives StickMetersView from the stick state flow and the HID event stream. Each event list
 * replaces the allValues cache and is grouped into one UiStickMeter per serial. The state panels
 * appear only while that cache is empty, so readings that are already shown stay on screen. The
 * event subscription starts on first attach and is released in onDestroy.
 */
package com.valsavo.asupr.ui.stick.main

import com.valsavo.asupr.module.stick.StickStateInteractor
import com.valsavo.asupr.module.stick.StickStatus
import com.valsavo.asupr.module.stick.ax.data.HidEventRepository
import com.valsavo.asupr.module.stick.ax.entity.Event
import com.valsavo.asupr.ui.RxPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import timber.log.Timber

class StickMetersPresenter(
	private val stickStateInteractor: StickStateInteractor,
) : RxPresenter<StickMetersView>() {

	/**
	 * Written on an io thread and read while the state flow is collected, so every access locks on
	 * the list itself.
	 */
	private val allValues = mutableListOf<Event>()

	override fun onFirstViewAttach() {
		stickStateInteractor.stickState
			.flowOn(Dispatchers.IO)
			.onEach {
				when (it) {
					StickStatus.NEED_PERMISSIONS -> viewState.showNoPermissions()
					StickStatus.NOT_CONNECTED -> if (synchronized(allValues) { allValues.isEmpty() }) viewState.showNoDevice()
					StickStatus.CONNECTED -> if (synchronized(allValues) { allValues.isEmpty() }) viewState.showNoData()
					else -> Unit
				}
			}
			.launchIn(presenterScope)

		HidEventRepository.subscribeEvents()
		HidEventRepository.getAllEvents()
			.map { it ->
				synchronized(allValues) {
					allValues.clear()
					allValues.addAll(it)
				}
				// Events A@1, B@2 and A@3 become meter A with its newest event A@3 and count 2,
				// and meter B with B@2 and count 1; first() cannot fail because groupBy never
				// creates an empty group.
				it.groupBy { it.serial }
					.map { UiStickMeter(it.key, it.value.sortedByDescending { it.createdAt }.first(), it.value.size) }
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					// With no events yet the stick state picks the panel (no stick, permission, no data).
					if (it.isNotEmpty()) viewState.showValues(it)

				},
				{
					Timber.e(it)
				}
			).addTo(presenterLifecycle)

	}

	fun requestPermissions() {
		stickStateInteractor.requestPermissions()
	}

	override fun onDestroy() {
		super.onDestroy()
		HidEventRepository.releaseEventsSubscriptions()
	}
}
