/*
 * Backs a RecyclerView of location search results. Each row is inflated from a card layout and
 * bound to one location, and taps are forwarded to the listener passed into the constructor.
 */
package com.t101.android3.recon.ui.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

import java.util.ArrayList;

public class GeoLocationAdapter  extends RecyclerView.Adapter
{
  private ArrayList<ApiGeoplanetLocation> locations;
  private final GeoPlanetLocationSelectionListener selectionListener;

  public GeoLocationAdapter(GeoPlanetLocationSelectionListener selectionListener)
  {
    this.selectionListener = selectionListener;
    locations = new ArrayList<>();
  }

  @Override
  public int getItemCount()
  {
    return locations.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // onCreateViewHolder only ever creates GeoPlanetLocationViewHolder, so this guard skips no
    // holder that this adapter produced.
    if (!(viewHolder instanceof GeoPlanetLocationViewHolder)) {
      return;
    }
    ((GeoPlanetLocationViewHolder) viewHolder).bind(locations.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
  {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.geo_planet_location_card_view, viewGroup, false);
    return new GeoPlanetLocationViewHolder(view, selectionListener);
  }

  public void addLocation(ApiGeoplanetLocation location)
  {
    // Duplicates are judged by equals on ApiGeoplanetLocation. Neither this method nor
    // clearLocations notifies the adapter's observers, so the rows on screen change only after the
    // caller signals a change.
    if (locations.contains(location)) {
      return;
    }
    locations.add(location);
  }

  public void clearLocations()
  {
    locations.clear();
  }
}
