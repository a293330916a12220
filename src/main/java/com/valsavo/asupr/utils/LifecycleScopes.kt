package com.valsavo.asupr.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A new main-thread scope on each read, cancelled when the screen stops: the coroutine mirror of
 * CoreActivity.onStop. Read it in onStart/onResume (`flow.launchIn(onStart)`).
 */
val LifecycleOwner.onStart: CoroutineScope
    get() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                scope.cancel()
            }
        })
        return scope
    }
