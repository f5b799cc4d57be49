/*
 * Sends a device token to the backend on the IO dispatcher and reports any error to Crashlytics
 * instead of passing it on. The continuation-taking registerDeviceToken runs the suspending store
 * for callers that hold a raw Continuation.
 */
package com.t101.android3.recon.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.t101.android3.recon.model.ApiDeviceToken
import com.t101.android3.recon.repositories.services.IDeviceTokenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class DeviceTokenRepositoryImpl(private val deviceTokenService: IDeviceTokenService) : DeviceTokenRepository {
    /**
     * Returns either Unit or the coroutine-suspended marker, and resumes the given continuation
     * later in the second case.
     */
    override fun registerDeviceToken(token: ApiDeviceToken, continuation: Continuation<in Unit>): Any? =
        suspend { store(token) }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun store(deviceToken: ApiDeviceToken) {
        return withContext(Dispatchers.IO) {
            try {
                deviceTokenService.registerDeviceToken(deviceToken).toCompletable().await()
            }
            catch (ex: Throwable) {
                // Errors are recorded and swallowed, so store returns normally and callers never
                // see the failure.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }
}
