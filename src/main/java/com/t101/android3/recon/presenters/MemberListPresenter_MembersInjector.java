/*
 * Static setters that write each injected dependency straight into a MemberListPresenter's fields,
 * one method per field, for use by the generated member-list component. The class holds no state.
 * Each method simply overwrites the current value without checks, so callers decide the order and
 * a null argument clears the field.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.connectors.DeviceSettingsCache;
import com.t101.android3.recon.repositories.services.IDeviceTokenService;
import com.t101.android3.recon.repositories.services.IMemberListApiService;
import com.t101.android3.recon.services.interfaces.IBlockingService;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

public final class MemberListPresenter_MembersInjector   {
	


	public static void injectLocationCache(
	MemberListPresenter instance,
      
		ApiLocationCache value) {
		instance.locationCache = value;
		
	}

	public static void injectBlockingService(
	MemberListPresenter instance,
      
		IBlockingService value) {
		instance.blockingService = value;
		
	}

	public static void injectDeviceSettingsCache(
	MemberListPresenter instance,
      
		DeviceSettingsCache deviceSettingsCache) {
		instance.deviceSettingsCache = deviceSettingsCache;
		
	}

	public static void injectGeoLocationService(
	MemberListPresenter instance,
      
		IGeoLocationService value) {
		instance.geoLocationService = value;
		
	}



	public static void injectMemberListApiService(
	MemberListPresenter instance,
      
		IMemberListApiService value) {
		instance.memberListApiService = value;
		
	}

	public static void injectDeviceTokenService(
	MemberListPresenter instance,
      
		IDeviceTokenService deviceTokenService) {
		instance.deviceTokenService = deviceTokenService;
		
	}
}
