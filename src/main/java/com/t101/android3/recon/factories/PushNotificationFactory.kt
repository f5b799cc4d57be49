/*
 * Builds one provider over the shared repository, neither created until pushNotificationsProvider
 * is first read, with Kotlin's default synchronized lazy.
 */
package com.t101.android3.recon.factories

object PushNotificationFactory {
    private val deviceTokenRepositoryLazy = lazy { DeviceTokenRepositoryFactory.repository }
    private val deviceTokenRepository: DeviceTokenRepository by deviceTokenRepositoryLazy

    private val pushNotificationsProviderLazy = lazy { PushNotificationsProviderImp(deviceTokenRepository) }
    val pushNotificationsProvider: PushNotificationsProvider by pushNotificationsProviderLazy
}
