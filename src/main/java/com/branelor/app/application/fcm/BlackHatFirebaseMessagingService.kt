/*
 * Turns each incoming push data message into a system notification that opens MainActivity, and
 * stores refreshed messaging tokens through the repository. onCreate injects the repository before
 * super.onCreate, so it is set by the time onNewToken runs. onMessageReceived reads "message" and
 * "secondary_organization_id" from the data payload and puts the id into the launch intent. It
 * makes sure the notification channel exists on Android O and later, then posts the notification
 * with a time-derived id.
 */
package com.branelor.app.application.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.branelor.app.application.repository.SchoolApplicationRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var schoolApplicationRepository: SchoolApplicationRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val message = remoteMessage.data["message"]
        // A missing key leaves the extra null; a value that is not a decimal number makes toLong
        // throw NumberFormatException.
        val organizationId = remoteMessage.data["secondary_organization_id"]?.toLong()
        val intent = Intent(this, MainActivity::class.java).apply {
            // If MainActivity is already in the task, the activities above it are cleared and it
            // receives this intent.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("open_notifications_section", organizationId)
        }

        // The request code is the current time in milliseconds truncated to Int, so messages
        // arriving at different moments get distinct PendingIntents with their own extras;
        // FLAG_ONE_SHOT lets each fire only once.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created for every message; re-creating an existing channel id keeps
            // the importance it already has.
            notificationManager.createNotificationChannel(
                NotificationChannel(DEFAULT_CHANNEL_ID, PRIMARY_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val notificationBuilder =
            NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID).apply {
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setSmallIcon(R.drawable.ic_push_notification)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        this@BlackHatFirebaseMessagingService.resources, R.drawable.ic_push_notification
                    )
                )
                setContentTitle(getString(R.string.app_name))
                setContentText(message)
                setAutoCancel(true)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(pendingIntent)
                // The collapsed notification shows one line of the text; BigTextStyle shows the
                // whole message when expanded.
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }

        // The time-based id means each message adds a new notification instead of replacing the
        // previous one; two messages posted in the same millisecond would share an id, and the
        // later would replace the earlier.
        val notificationId = System.currentTimeMillis().toInt()

        notificationManager.notify(notificationId, notificationBuilder.build())

    }

    override fun onNewToken(newFCMToken: String) {
        schoolApplicationRepository.setFCMToken(newFCMToken)
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    companion object {
        private const val DEFAULT_CHANNEL_ID = "Default"
        private const val PRIMARY_CHANNEL_NAME = "Primary channel"
    }
}
