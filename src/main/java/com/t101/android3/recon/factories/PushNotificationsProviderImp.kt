/*
 * Fetches the current Firebase messaging token and, once it arrives, builds a device-token record
 * through the application and hands it to the repository. The token request finishes on a
 * listener, and storing runs in a GlobalScope coroutine so the listener returns at once.
 */
package com.t101.android3.recon.factories

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.t101.android3.recon.T101Application
import com.t101.android3.recon.model.ApiDeviceToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class PushNotificationsProviderImp(private val deviceTokenRepository: DeviceTokenRepository) :
    PushNotificationsProvider {
    private suspend fun storeDeviceToken(deviceId: String) {
        val apiDeviceToken = T101Application.getInstance().buildDeviceToken(deviceId)
        // Passes this coroutine's continuation to the repository, which either finishes directly
        // or suspends here until the upload completes.
        suspendCoroutineUninterceptedOrReturn<Unit> { deviceTokenRepository.registerDeviceToken(apiDeviceToken, it) }
    }

    override fun registerPushToken(context: Context, apiDeviceToken: ApiDeviceToken) {
        // Get the current token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed token fetch ends here without a retry.
                    return@OnCompleteListener
                }

                val deviceToken = task.result ?: return@OnCompleteListener

                // The coroutine is not tied to any lifecycle, so the upload continues after the
                // caller goes away.
                GlobalScope.launch {
                    storeDeviceToken(deviceToken)
                }
            })
    }
}
