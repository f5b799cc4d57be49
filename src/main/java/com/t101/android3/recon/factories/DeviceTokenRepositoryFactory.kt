/*
 * Holds one repository, built on first access to this object, over a Retrofit service from the
 * application's API client.
 */
package com.t101.android3.recon.factories

import com.t101.android3.recon.T101Application
import com.t101.android3.recon.repositories.services.IDeviceTokenService

object DeviceTokenRepositoryFactory {
    val repository : DeviceTokenRepository =
        DeviceTokenRepositoryImpl(
            T101Application.getInstance().apiRetrofit.create(IDeviceTokenService::class.java))
}
