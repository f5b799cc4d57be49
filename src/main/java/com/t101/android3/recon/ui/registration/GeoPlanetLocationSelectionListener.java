/*
 * Receives the location a user tapped in the search results list.
 */
package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.model.ApiGeoplanetLocation;

interface GeoPlanetLocationSelectionListener
{
  void onLocationSelected(ApiGeoplanetLocation location);
}
