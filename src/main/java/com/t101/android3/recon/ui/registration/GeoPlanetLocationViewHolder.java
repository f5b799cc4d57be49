/*
 * Shows one location's full name in a list row and reports taps on that name to the shared
 * selection listener.
 */
package com.t101.android3.recon.ui.registration;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

public class GeoPlanetLocationViewHolder extends RecyclerView.ViewHolder
{
  private final GeoPlanetLocationSelectionListener selectionListener;
  TextView nameView;

  public GeoPlanetLocationViewHolder(View itemView, GeoPlanetLocationSelectionListener selectionListener)
  {
    super(itemView);
    this.selectionListener = selectionListener;
    nameView = itemView.findViewById(R.id.locationName);
  }

  private void onLocationClicked(ApiGeoplanetLocation location, View view)
  {
    selectionListener.onLocationSelected(location);
  }

  public void bind(ApiGeoplanetLocation apiGeoplanetLocation)
  {
    nameView.setText(apiGeoplanetLocation.fullLocation);
    // Holders are recycled, so each bind replaces the listener, and the lambda captures the
    // location bound now rather than an earlier one.
    nameView.setOnClickListener(v -> onLocationClicked(apiGeoplanetLocation, v));
  }
}
