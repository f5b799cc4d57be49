/*
 * Provider for DeviceSettingsCache. Each get calls DeviceTokenModule.deviceSettingsCache, which
 * casts the application's device settings cache, and null-checks the result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.DeviceSettingsCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceTokenModule_ProvideSharedPreferencesConnectorFactory implements Provider<DeviceSettingsCache> {
  /**
   * Set in the constructor and read on every get.
   */
  private DeviceTokenModule module;

  public DeviceTokenModule_ProvideSharedPreferencesConnectorFactory(DeviceTokenModule module) {
    this.module = module;
  }

  @Override
  public DeviceSettingsCache get() {
    return provideInstance(module);
  }

  public static DeviceSettingsCache provideInstance(DeviceTokenModule module) {
    return provideDeviceSettingsCache(module);
  }

  public static DeviceSettingsCache provideDeviceSettingsCache(DeviceTokenModule instance) {
    // Throws NullPointerException with this message if the module returns null. A cache of the
    // wrong type fails earlier, with ClassCastException inside the module.
    return Preconditions.checkNotNull(instance.deviceSettingsCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
