/*
 * Shows purchasable products in a list, one row per ApiProduct. Each getView call inflates a new
 * row from the layout resource given to the constructor. A short-lived holder then finds the row's
 * text views and copies the product's fields into them. Every row shares one bold font loaded from
 * assets at construction and applied to duration and price. Empty savings text hides its view but
 * keeps its space, while an empty description collapses its view entirely.
 */
package com.t101.android3.recon.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.ApiProduct;

import java.util.ArrayList;

public class T101MobileProductAdapter extends ArrayAdapter<ApiProduct> {

    LayoutInflater inflater;
    int layoutResId;

    /**
     * Loaded once per adapter and shared by every row's duration and price views.
     */
    Typeface typeface;

    public T101MobileProductAdapter(Context context, int resource, ArrayList<ApiProduct> objects ) {
        super( context, resource, objects );

        // The cast means the context must be an Activity, otherwise construction throws
        // ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        layoutResId = resource;

        //setup font styles
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/dosis-bold-webfont.ttf");
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, since the list attaches the returned view itself.
        convertView = inflater.inflate( layoutResId, parent, false );

        ApiProduct product = getItem( position );
        new T101MobileProductHolder( convertView ).bindProduct( product );

        return convertView;
    }


    /**
     * Inner class so it can reach the adapter's typeface; one is built per row and used only once.
     */
    private class T101MobileProductHolder {
        TextView durationView;
        TextView priceView;
        TextView savingsView;
        TextView descriptionView;

        public T101MobileProductHolder( View root ) {
            bindViews( root );
        }

        /**
         * Only duration and price get the custom font, while savings and description keep the
         * layout's own typeface.
         */
        private void bindViews( View root ) {
            durationView = (TextView) root.findViewById( R.id.productDuration );
            durationView.setTypeface( typeface );

            priceView = (TextView) root.findViewById( R.id.productPrice );
            priceView.setTypeface( typeface );

            savingsView = (TextView) root.findViewById( R.id.productSavings );
            descriptionView = (TextView) root.findViewById( R.id.productDescription );
        }

        private void bindProduct( ApiProduct product ) {
            // A null item leaves the row as inflated, with the layout's default text and
            // visibility.
            if ( product == null ) {
                return;
            }

            durationView.setText( product.DurationText );
            priceView.setText( product.Price );

            // TextUtils.isEmpty is true for both null and "", so either case hides the savings
            // view.
            if ( !TextUtils.isEmpty( product.Savings ) ) {
                savingsView.setText( product.Savings );
                savingsView.setVisibility( View.VISIBLE );
            } else {
                //INVISIBLE keeps the savings view's space in the layout
                savingsView.setVisibility( View.INVISIBLE );
            }

            //note: some products may not have descriptions
            if ( !TextUtils.isEmpty( product.Description ) ) {
                descriptionView.setVisibility( View.VISIBLE );
                descriptionView.setText( product.Description );
            } else {
                //GONE so the missing description takes up no space
                descriptionView.setVisibility( View.GONE );
            }
        }
    }
}
