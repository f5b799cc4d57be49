/*
 * Supplies the device settings cache and an IDeviceTokenService. The service is built from the
 * Retrofit of the AuthorisedConnector obtained from T101Application, not from getApiRetrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.DeviceSettingsCache;
import com.t101.android3.recon.repositories.services.IDeviceTokenService;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceTokenModule {

    @Provides
    DeviceSettingsCache deviceSettingsCache() {
        // The cast throws ClassCastException if getDeviceSettingsCache returns any object that is
        // not a DeviceSettingsCache.
        return (DeviceSettingsCache) T101Application.getInstance().getDeviceSettingsCache();
    }

    @Provides
    IDeviceTokenService deviceTokenService() {

        return T101Application.getInstance()
                .obtainConnector(AuthorisedConnector.class, 1)
                .getRetrofit()
                .create(IDeviceTokenService.class);
    }
}
