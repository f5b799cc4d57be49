/*
 * Handles Firebase Cloud Messaging callbacks for the app. The data of each incoming message is
 * handed to GcmIntentService to be shown as a notification. Each new token is turned into a device
 * token by the application and registered with the push provider.
 */
package com.t101.android3.recon.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.t101.android3.recon.GcmIntentService
import com.t101.android3.recon.T101Application
import com.t101.android3.recon.factories.PushNotificationFactory

/**
 * Receiver for push messages and push tokens
 */
class PushNotificationsService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            val intent = GcmIntentService(T101Application.getInstance().appContext)

            intent.showNotification(remoteMessage.data)
        } catch (ex: Exception) {
            // A failure while building or showing the notification is recorded rather than
            // rethrown, so one bad message does not crash the service.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        val appToken = T101Application.getInstance().buildDeviceToken(newToken)

        PushNotificationFactory.pushNotificationsProvider.registerPushToken(applicationContext, appToken)
    }
}
