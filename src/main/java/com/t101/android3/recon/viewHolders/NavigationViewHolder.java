/*
 * Base holder for navigation drawer rows. The constructor looks up optional title, badge and icon
 * views, and bind fills each one that exists from a NavigationOption. A tap anywhere on the row
 * calls the listener's onOptionSelected with that option. Subclasses call super.bind first, then
 * fill their own views.
 */
package com.t101.android3.recon.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.NavigationOption;

public class NavigationViewHolder extends RecyclerView.ViewHolder {

    public interface NavigationOptionListener {
        void onOptionSelected(NavigationOption option);
    }

    TextView titleView, badgeView;
    ImageView iconView;
    private final View rootView;
    private final NavigationOptionListener listener;

    public NavigationViewHolder(View view, NavigationOptionListener listener) {
        super(view);
        badgeView = view.findViewById(R.id.navBadge);
        titleView = view.findViewById(R.id.navTitle);
        iconView = view.findViewById(R.id.drawerItemIcon);
        this.listener = listener;
        rootView = view;
    }

    private void onItemClicked(NavigationOption option, View view) {
        // Uses the listener given to the constructor, which is not null-checked.
        getListener().onOptionSelected(option);
    }

    private void setBadge(int badge) {
        if (badgeView == null) {
            return;
        }

        // A count of 0 or below hides the badge but keeps its space; a count of 3 shows "3". The
        // text is set even when the badge is hidden.
        badgeView.setVisibility(badge > 0 ? View.VISIBLE : View.INVISIBLE);
        badgeView.setText(String.valueOf(badge));
    }

    public NavigationOptionListener getListener() {
        return listener;
    }

    public void bind(NavigationOption navigationOption) {

        if (rootView != null) {
            // Rebinding replaces the click listener so a tap reports the option now shown.
            rootView.setOnClickListener(v -> {
                onItemClicked(navigationOption, v);
            });
        }

        if (iconView != null) {
            // Applies the DisabledSVG theme to the option's drawable, then sets that same drawable
            // on the view.
            CommonHelpers.setDrawableWithTheme(iconView, navigationOption.getDrawable(), R.style.DisabledSVG);
            iconView.setImageDrawable(navigationOption.getDrawable());
        }

        if (titleView != null) {
            titleView.setText(navigationOption.getTitle());
            titleView.setTextColor(navigationOption.getColor());
        }

        setBadge(navigationOption.getBadgeCount());

    }
}
