/*
 * Navigation row holding a member name search field. When the user submits a non-empty query, the
 * query is stored in the MemberSearchNavigationOption and that option is handed to the navigation
 * listener.
 */
package com.t101.android3.recon.viewHolders;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.t101.android3.recon.databinding.MemberNameSearchBinding;
import com.t101.android3.recon.model.MemberSearchNavigationOption;
import com.t101.android3.recon.model.NavigationOption;

public class MemberNameSearchOption extends NavigationViewHolder {
    EditText searchField;
    public MemberNameSearchOption(View itemView, NavigationOptionListener listener) {
        super(itemView, listener);

        MemberNameSearchBinding b = MemberNameSearchBinding.bind(itemView);
        searchField = b.searchView;
    }

    private boolean onEditorAction(NavigationOption option, TextView textView, int i, KeyEvent keyEvent) {
        String query = textView.getText().toString();
        if (TextUtils.isEmpty(query)) {
            // Returning false lets the field handle the action itself when the text is empty.
            return false;
        }
        // A hardware Enter comes down and up: the search runs on the first, as in CommonHelpers.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Consumes the key's up event so the query is sent only once per press.
            return true;
        }

        ((MemberSearchNavigationOption)option).setQuery(query);
        getListener().onOptionSelected(option);
        return true;
    }

    @Override
    public void bind(NavigationOption navigationOption) {
        super.bind(navigationOption);
        if (!(navigationOption instanceof MemberSearchNavigationOption)) {
            return;
        }

        // The editor listener is set only for a MemberSearchNavigationOption, so the cast in
        // onEditorAction holds.
        searchField.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(navigationOption, textView, i, keyEvent));
    }
}
