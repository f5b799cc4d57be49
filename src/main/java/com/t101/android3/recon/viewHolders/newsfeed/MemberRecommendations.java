/*
 * Fills a newsfeed member-collection card with profiles from the item's RecommendedForYou list,
 * titled with a fixed string. bind first counts the profiles that have a positive id, stores that
 * in profileCount, and then calls the base bind. canBind answers false when that count is zero,
 * even if the list itself is non-empty.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.MemberCollectionHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ClickableImage;

import java.util.ArrayList;

public class MemberRecommendations extends NewsfeedMemberCollection {

    /**
     * Holds the count for the item most recently passed to bind; it is only meaningful after bind
     * has run.
     */
    private int profileCount = 0;

    public MemberRecommendations(ViewGroup root, OnNewsfeedCardListener listener) { super(root, listener); }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T bindObject) {
        return T101Application.getInstance().getString(R.string.RecommendedForYou);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(final T bindObject) {
        return bindObject != null
                && bindObject.RecommendedForYou != null
                && bindObject.RecommendedForYou.Profiles != null
                && !bindObject.RecommendedForYou.Profiles.isEmpty()
                && profileCount > 0;
    }

    private <T extends ApiNewsfeedBase> int countProfiles(final T bindObject){
        // This local shadows the field; only bind stores the result. Example: profile ids 0, 12
        // and 34 give 2, and a null list gives 0.
        int profileCount = 0;

        if (bindObject == null ||
                bindObject.RecommendedForYou == null ||
                bindObject.RecommendedForYou.Profiles == null)
            return profileCount;


        for (int i = 0; i < bindObject.RecommendedForYou.Profiles.size(); i++) {
            if (bindObject.RecommendedForYou.Profiles.get(i).ProfileId > 0)
                profileCount++;
        }

        return profileCount;
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(final T bindObject){

        // Counted before super.bind so that canBind, if consulted during that call, sees this
        // item's count rather than the previous item's.
        profileCount = countProfiles( bindObject);
        super.bind(bindObject);
    }

    @Override
    protected boolean hasMoreMembers() {
        return true;
    }

    @Override
    protected int getFeatureRequestCode() {
        // A fixed code; the suggestions card returns 1006 instead.
        return 1005;
    }

    @Override
    protected  <T extends ApiNewsfeedBase> ArrayList<ClickableImage> getMemberImages(final T bindObject) {
        // The profiles, the card listener and the base class's maximum member count go to the
        // helper, which builds the clickable images.
        return MemberCollectionHelper.createShortProfileImages(
                bindObject.RecommendedForYou.Profiles,
                getCardListener(),
                getMaxMemberCount());
    }
}
