/*
 * Shows each ApiGeoplanetLocation as its fullLocation text in the list_geoplanetlocation layout,
 * reusing recycled rows.
 */
package com.t101.android3.recon.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

import java.util.ArrayList;

public class GeoPlanetLocationListAdapter extends ArrayAdapter<ApiGeoplanetLocation> {

    private LayoutInflater inflater;

    public GeoPlanetLocationListAdapter(Context context, ArrayList<ApiGeoplanetLocation> items) {
        super(context, R.layout.list_geoplanetlocation, items);

        // The context must be an Activity for this cast to succeed.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            // not seen this view before, need to inflate
            view = inflater.inflate(R.layout.list_geoplanetlocation, parent, false);
        }

        ApiGeoplanetLocation location = this.getItem(position);
        // Defaults to empty so that a null item clears the label instead of leaving a recycled
        // row's old location showing.
        String locationText = "";
        if (location != null) {
            locationText = location.fullLocation;
        }

        // The label is looked up on every call, because no holder is cached on the row.
        TextView label = view.findViewById(R.id.label);
        label.setText(locationText);

        return view;
    }
}
