/*
 * Provider whose get returns an IDeviceTokenService from DeviceTokenModule.deviceTokenService,
 * reached through provideInstance and provideDeviceTokenService and null-checked.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IDeviceTokenService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceTokenModule_ProvideGoogleApiClientConnectorFactory implements Provider<IDeviceTokenService> {
  /**
   * The module queried on every get; it is set only in the constructor.
   */
  private DeviceTokenModule module;

  public DeviceTokenModule_ProvideGoogleApiClientConnectorFactory(DeviceTokenModule module) {
    this.module = module;
  }

  @Override
  public IDeviceTokenService get() {
    return provideInstance(module);
  }

  public static IDeviceTokenService provideInstance(DeviceTokenModule module) {
    return provideDeviceTokenService(module);
  }

  public static IDeviceTokenService provideDeviceTokenService(DeviceTokenModule instance) {
    // A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.deviceTokenService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
