/*
 * Lists membership products. Each row shows the duration, the price, an optional savings line and,
 * for recurring products, how often they recur. The custom typeface is loaded once in the
 * constructor and applied by every row holder to the duration and price. getView inflates a new
 * row on every call and binds it through a fresh MobileProductHolder, so no state is kept between
 * rows.
 */
package com.t101.android3.recon.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.ApiMembershipProduct;

public class MobileProductAdapter extends ArrayAdapter<ApiMembershipProduct> {
    private final LayoutInflater inflater;
    private final int layoutResId;
    private final Typeface typeface;

    /**
     * The context must be an Activity for the inflater cast.
     */
    public MobileProductAdapter(Context context, int resource, ApiMembershipProduct[] items) {
        super(context, resource, items);

        inflater = ((Activity)context).getLayoutInflater();
        layoutResId = resource;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/dosis-bold-webfont.ttf");
    }

    private class MobileProductHolder {
        TextView descriptionText;
        TextView durationText;
        TextView priceText;
        TextView savingsText;
        MobileProductHolder(View view) {
            bindViews(view);
        }

        /**
         * Expects the layout to contain all four ids. A missing duration or price view fails when
         * the typeface is set on it.
         */
        private void bindViews(final View view) {
            // set the custom font on the duration and price
            durationText = (TextView) view.findViewById(R.id.productDuration);
            durationText.setTypeface(typeface);

            priceText = (TextView) view.findViewById(R.id.productPrice);
            priceText.setTypeface(typeface);

            savingsText = (TextView) view.findViewById(R.id.productSavings);

            descriptionText = (TextView) view.findViewById(R.id.productDescription);
        }

        /**
         * A null product leaves the freshly inflated row as the layout defines it.
         */
        public void bind(final ApiMembershipProduct product) {
            if (product == null)
                return;

            String durationDesc = product.getDurationText(descriptionText.getResources());
            durationText.setText(String.valueOf(durationDesc));
            priceText.setText(product.getPriceText());

            final Resources resources = getContext().getResources();
            // The savings line appears only for a positive value, formatted through savings_off.
            // Otherwise it is hidden with INVISIBLE, which keeps its space.
            if (product.getSavings() > 0) {
                final String savings = resources.getString(R.string.savings_off,
                        product.getSavings());
                savingsText.setText(savings);
                savingsText.setVisibility(View.VISIBLE);
            } else {
                savingsText.setVisibility(View.INVISIBLE);
            }

            // shown by default, hidden below for recurring products without a usable duration
            descriptionText.setVisibility(View.VISIBLE);

            // Days take precedence over months. Days 7 with months 1 gives the every-x-days text
            // with 7, days 0 with months 1 gives the monthly text, and days 0 with months 3 gives
            // the every-x-months text with 3; with neither, the description is hidden.
            // Non-recurring products keep the description visible with the layout's own text.
            if (product.isRecurring()) {
                if (product.getDurationDays() > 0) {
                    descriptionText.setText(resources.getString(R.string.recurs_every_x_days,
                            product.getDurationDays()));
                } else if (product.getDurationMonths() == 1) {
                    descriptionText.setText(resources.getString(R.string.recurs_every_month));
                } else if (product.getDurationMonths() > 1) {
                    descriptionText.setText(resources.getString(R.string.recurs_every_x_months,
                            product.getDurationMonths()));
                } else {
                    descriptionText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(layoutResId, parent, false);

        ApiMembershipProduct product = this.getItem(position);

        new MobileProductHolder(view).bind(product);

        return view;
    }
}
