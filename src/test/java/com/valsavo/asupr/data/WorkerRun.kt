/*
 * Builds a CoroutineWorker of type W by reflection with hand-made WorkerParameters and runs its
 * doWork once on the calling thread, returning its Result. One single-thread executor backs both
 * the background executor and the task executor. A single updater object answers the progress and
 * foreground calls. The executor is shut down whether doWork returns or throws.
 */
package com.valsavo.asupr.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.runBlocking
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Runs one worker of the app the way WorkManager would run the request WorkRepository enqueues:
 * built with (Context, WorkerParameters) and its doWork called once.
 */
inline fun <reified W : CoroutineWorker> runWorker(context: Context, input: Data): ListenableWorker.Result {
    val executor = Executors.newSingleThreadExecutor()
    // Each call returns a newly created SettableFuture that this code never sets.
    val noUpdates = object : ProgressUpdater, ForegroundUpdater {
        override fun updateProgress(context: Context, id: UUID, data: Data) = SettableFuture.create<Void>()
        override fun setForegroundAsync(context: Context, id: UUID, info: androidx.work.ForegroundInfo) = SettableFuture.create<Void>()
    }
    val params = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
        WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), noUpdates, noUpdates
    )
    // W must declare a public constructor taking exactly (Context, WorkerParameters); otherwise
    // getConstructor throws NoSuchMethodException before doWork runs.
    val worker = W::class.java.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(context, params)
    return try {
        runBlocking { worker.doWork() }
    } finally {
        executor.shutdown()
    }
}
