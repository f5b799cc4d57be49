/*
 * A cruise-only row that also turns on the online flag, so an online member gets an Online label
 * at the front of the flag strip.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class AllFavouriteMemberListViewHolder extends CruiseOnlyActionButtonMemberListViewHolder {
    public AllFavouriteMemberListViewHolder(View itemView,
                                            OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showOnlineFlag() {
        return true;
    }
}
