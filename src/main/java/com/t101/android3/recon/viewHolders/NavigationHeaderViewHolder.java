/*
 * Navigation row with a section header: after the base binding, a NavigationWithHeaderOption also
 * gets its header text from getHeaderTitle.
 */
package com.t101.android3.recon.viewHolders;

import android.view.View;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.NavigationOption;
import com.t101.android3.recon.model.NavigationWithHeaderOption;

public class NavigationHeaderViewHolder extends NavigationViewHolder {

    TextView headerView;

    public NavigationHeaderViewHolder(View view, NavigationOptionListener listener) {
        super(view, listener);
        // bind does not null-check this view, so layouts used with this holder need a view with
        // the sectionTitle id.
        this.headerView = view.findViewById(R.id.sectionTitle);
    }

    @Override
    public void bind(NavigationOption navigationOption) {
        super.bind(navigationOption);
        if (!(navigationOption instanceof NavigationWithHeaderOption)) {
            return;
        }

        headerView.setText(((NavigationWithHeaderOption)navigationOption).getHeaderTitle());
    }
}
