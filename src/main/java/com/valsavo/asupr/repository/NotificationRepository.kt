/*
 * Posts notifications that show the app name as title, with fixed texts for two jobs: a batch
 * update and an upload. Each public method reads a string resource and passes it to
 * createNotification. That method rebuilds the notification channel on Android O and later, then
 * builds an auto-cancelling notification and posts it under the job's id. Because each job reuses
 * one id, a later status replaces the earlier one on screen.
 */
package com.valsavo.asupr.repository

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valsavo.asupr.App
import com.valsavo.asupr.R

object NotificationRepository {

    private const val NOTIFICATION_CHANNEL_BATCH = "batch_notification_channel"
    /**
     * These are notification ids, not channel ids. Posting again with the same id updates the
     * shown notification, so batch start, progress, success and error replace one another.
     */
    private const val NOTIFICATION_CHANNEL_BATCH_ID = 666
    private const val NOTIFICATION_CHANNEL_UPLOAD_ID = 777

    private val notificationManager = (App.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    fun showBatchStartNotification() {
        val notificationText = App.mContext.getString(R.string.it_take_times)

        createNotification(NOTIFICATION_CHANNEL_BATCH_ID, notificationText)
    }

    fun showBatchProgressNotification() {
        val notificationText = App.mContext.getString(R.string.data_updating_right_now)

        createNotification(NOTIFICATION_CHANNEL_BATCH_ID, notificationText)
    }

    fun showBatchSuccessNotification() {
        val notificationText = App.mContext.getString(R.string.data_succ_update)

        createNotification(NOTIFICATION_CHANNEL_BATCH_ID, notificationText)
    }

    fun showBatchErrorNotification() {
        val notificationText = App.mContext.getString(R.string.err_on_updating)

        createNotification(NOTIFICATION_CHANNEL_BATCH_ID, notificationText)
    }

    fun showUploadProgress() {
        val notificationText = App.mContext.getString(R.string.loading_procced)

        createNotification(NOTIFICATION_CHANNEL_UPLOAD_ID, notificationText)
    }

    fun showUploadSuccess() {
        val notificationText = App.mContext.getString(R.string.data_succ_to_server)

        createNotification(NOTIFICATION_CHANNEL_UPLOAD_ID, notificationText)
    }

    fun showUploadError() {
        val notificationText = App.mContext.getString(R.string.error_loading_to_server)

        createNotification(NOTIFICATION_CHANNEL_UPLOAD_ID, notificationText)
    }

    private fun createNotification(notificationId: Int,  text : String) {
        refreshChannelSettings()

        // Batch and upload notifications both use the single channel that refreshChannelSettings
        // has just created.
        val notificationBuilder = NotificationCompat.Builder(App.mContext, NOTIFICATION_CHANNEL_BATCH)
            .setSmallIcon(R.drawable.icon_16_x_16)
            .setContentTitle(App.mContext.getString(R.string.app_name))
            .setContentText(text)
            .setVisibility(Notification.VISIBILITY_PUBLIC)

        val notification = notificationBuilder.build()
        // FLAG_AUTO_CANCEL makes the notification disappear when the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        notificationManager.notify(notificationId, notification)
    }

    private fun clearAllChannels() {
        val notificationChannels = notificationManager.notificationChannels

        for (notificationChannel: NotificationChannel in notificationChannels) {
            notificationManager.deleteNotificationChannel(notificationChannel.id)
        }
    }

    private fun refreshChannelSettings() {
        // Notification channels exist only from API 26 (O). On older versions, NotificationCompat
        // posts without one and ignores the channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return

        // Every channel of the app is deleted, not only this one. The channel is then created
        // again with the settings below on each post.
        clearAllChannels()

        //Создание канала
        val mChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_BATCH,
            App.mContext.getString(R.string.notify_prepare),
            NotificationManager.IMPORTANCE_LOW
        )

        mChannel.lightColor = Color.CYAN
        mChannel.enableLights(true)
        mChannel.enableVibration(true)

        notificationManager.createNotificationChannels(listOf(mChannel))
    }
}
