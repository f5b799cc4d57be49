/*
 * Told when a location search ends, either by a pick or by cancelling.
 */
package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.model.ApiGeoplanetLocation;

interface LocationSearchListener
{
  void onSearchCancelled();
  void onLocationPicked(ApiGeoplanetLocation location);
}
