/*
 * Renders KeyValuePair items in a spinner, putting each pair's Value into the android.R.id.text1
 * view. The drop-down inflates a new view for every row, using a label layout at position 0 and an
 * item layout for the other rows. The closed spinner reuses convertView when one is given.
 */
package com.t101.android3.recon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.KeyValuePair;

public class T101KeyValuePairSpinnerAdapter extends ArrayAdapter<KeyValuePair>
{
    public T101KeyValuePairSpinnerAdapter(Context context, int layoutResource, KeyValuePair[] items)
    {
        super(context, layoutResource, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int resource = R.layout.t101_dropdown_item;
        // Only position 0 uses the label layout, so the first item looks different from the rest
        // of the drop-down.
        if (position == 0)
            resource = R.layout.t101_dropdown_label;

        // Inflating with a null parent means layout parameters on the layout file's root element
        // are not applied.
        View view = inflater.inflate(resource, null);

        TextView textView = view.findViewById(android.R.id.text1);
        // A layout without text1 is returned unfilled and not bound to the item.
        if (textView == null) return view;

        KeyValuePair keyValuePair = getItem(position);

        if (keyValuePair != null) {
            textView.setText(keyValuePair.Value);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater inflater = null;
        // Only a null convertView causes inflation. A recycled view is assumed to contain text1
        // from t101_spinner_item.
        if(view==null){
            inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.t101_spinner_item, null);
        }

        TextView textView = view.findViewById(android.R.id.text1);
        if (textView == null) return view;

        KeyValuePair keyValuePair = getItem(position);

        if (keyValuePair != null)
            textView.setText(keyValuePair.Value);

        return view;
    }
}
