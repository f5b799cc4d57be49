/*
 * Base fragment for member-list and newsfeed screens that turns card callbacks into presenter
 * calls or feature navigation. Most actions first check for a published session and show the
 * create-profile dialog without one. Once an action is allowed, it usually records a KPI event and
 * then either calls the IProfileInteractionsPresenter or opens a feature through onFeatureResult
 * with a numeric code and Intent extras. onRelationshipChanged takes the presenter's new status
 * and writes it back into the item held by the adapter from createAdapter.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.memberLists.MemberListAdapter;
import com.t101.android3.recon.adapters.newsfeed.NewsfeedAdapter;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.MemberRelationshipFactory;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.EmailVerificationHelper;
import com.t101.android3.recon.helpers.PromotionHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IProfileInteractionsPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionPagerParentViewContract;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

public abstract class ProfileInteractionFragment extends T101SwipeToRefreshFragment
    implements OnProfileCardListener, MemberInteractionViewContract
{
    /**
     * Any promotion type other than BlackLivesMatter gets the World AIDS Day texts;
     * getPromotionTitleRes follows the same rule.
     */
    private int getPromotionDescriptionRes(MemberListItem.PromotionType promotionType){
        return promotionType == MemberListItem.PromotionType.BlackLivesMatter ?
                R.string.KpiMemberListBlackLivesMatterDesc:
                R.string.KpiMemberListWorldAidsDayDesc;
    }

    private int getPromotionTitleRes(MemberListItem.PromotionType promotionType){
        return promotionType == MemberListItem.PromotionType.BlackLivesMatter ?
                R.string.KpiMemberListBlackLivesMatter:
                R.string.KpiMemberListWorldAidsDay;
    }

    /**
     * Always opens on the first page; onProfileViewed reuses it with the calendar closed.
     */
    private Intent createProfileIntent(int profileId, boolean openCalendar){
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.profile_id", profileId);
        intent.putExtra("com.t101.android3.recon.profile_show_calendar_on_load", openCalendar);
        intent.putExtra("com.t101.android3.recon.current_page_index", 0);
        return intent;
    }

    /**
     * The same session check showRestrictedActionDialog uses to choose between the upgrade and
     * verification dialogs.
     */
    private boolean hasPremiumAccess(){
        return T101Application.getInstance().isPublishedSession();
    }

    private void showUpgradeDialog() {
        if(getContext() == null)
            return;

        DialogHelper.showCreateProfileDialog(getContext()).show();
    }

    /**
     * The order is fixed: the dialog reports only the chosen index as `which`, and that index is
     * sent as the reason id (0 inappropriate behaviour, 1 spam, 2 other).
     */
    private String[] getBlockReasons(){
        String[] results = new String[3];

        results[0] = getContext().getString(R.string.BlockingInappropriateBehaviour);
        results[1] = getContext().getString(R.string.BlockingFeelsLikeSpam);
        results[2] = getContext().getString(R.string.BlockingOther);

        return results;
    }

    /**
     * The inherited presenter must implement IProfileInteractionsPresenter, or this cast fails.
     */
    protected IProfileInteractionsPresenter getPresenter(){
        return (IProfileInteractionsPresenter) presenter;
    }

@Override
public void showMemberBlockedMessage(String message)
{
    // The message fills the MemberBlocked format; confirming the dialog pops the back stack and
    // closes this screen.
    String output = String.format(getString(R.string.MemberBlocked), message);

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            //go back.
            T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
        }
    };

    DialogHelper.showMessageDialog(R.string.BlockMemberOverlayTitle, output, getContext(), listener);
}

/**
 * Report type 0 marks a profile report; the gallery screen sends type 1 to the same feature 905.
 */
public void openReport(final int profileId){
    Intent intent = new Intent();
    intent.putExtra("com.t101.android3.recon.profile_id", profileId);
    intent.putExtra("com.t101.android3.recon.report_type", 0);

    //ask the FeatureFactory to show the dedicated fragment.
    T101FeatureFactory.openFeature((T101MainActivity) getActivity(),
            intent, 905);
}

/**
 * A null profile does nothing. Unblocking happens at once, while blocking waits for a reason. The
 * "Block" action is tracked when the dialog opens, not when a reason is chosen.
 */
public void toggleBlock(final ApiProfile profile){
    if(profile != null) {
        if (profile.Blocked) {
            T101Application.getInstance().trackAction(getAppSettings(), "Unblock");
            getPresenter().unblockProfile(profile.Id);
        }
        else {
            DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            getPresenter().blockProfile(profile, which);
                        }
                    };
            DialogHelper.showOptionsDialog(getContext(),
                    R.string.BlockMemberOverlayTitle, getBlockReasons(), onClickListener);

            T101Application.getInstance().trackAction(getAppSettings(), "Block");
        }
    }
}

    /**
     * Shows the relationship options for the given profile.
     * @param profile the profile the options are shown for.
     */
    @Override
    public void onRelationshipOptionsRequested(ApiProfileShort profile, String alertId)
    {
        T101MainActivity activity = (T101MainActivity) getActivity();
        if(activity == null)
            return;

        T101Application.getInstance().trackEventFull(getAppSettings(), activity.getString(R.string.Kpis),
                activity.getString(R.string.KpiMemberListFriend),
                activity.getString(R.string.KpiMemberListFriendDesc));

        // The membership level and the friend status together select the relationship object whose
        // options dialog is shown.
        int appTypeResult = T101Application.getInstance().getSession().membershipLevel;

        // Needs the concrete ProfileInteractionsPresenter, not only the interface.
        MemberRelationshipFactory.createRelationship(profile.FriendFavouriteStatus, appTypeResult).showOptionsDialog(this,
                (ProfileInteractionsPresenter)getPresenter(),
                RelationshipParameters.create(profile, alertId));
    }

    /**
     * Opens the profile with the given id, optionally showing its calendar.
     * @param profileId the id of the profile to open.
     */
    @Override
    public void onProfileOpened(int profileId, boolean openCalendar)
    {
        Intent intent = createProfileIntent(profileId, openCalendar);
        onFeatureResult(105, intent);
    }

    @Override
    public MemberInteractionPagerParentViewContract getPagerParent() {
        // Returns null unless the parent fragment implements the pager parent contract, so callers
        // must check.
        Fragment f = this.getParentFragment();

        // Returns null unless getParentFragment() implements the pager parent contract.
        if (f instanceof MemberInteractionPagerParentViewContract)
            return (MemberInteractionPagerParentViewContract) (f);
        else
            return null;
    }

    /**
     * Callback when a profile (main) image was clicked.
     */
    @Override
    public void onProfileImageClicked(int position, int profileId, ApiProfileImage mImage)
    {
        T101MainActivity activity = (T101MainActivity) getActivity();
        if(activity == null)
            return;

        T101Application.getInstance().trackEventFull(getAppSettings(), activity.getString(R.string.Kpis),
                activity.getString(R.string.KpiMemberListProfileImageClicked),
                activity.getString(R.string.KpiMemberListProfileImageClickedDesc));

        Intent intent = new Intent();

        // The chosen profile and position are stored on the activity before feature 105 opens. The
        // clicked image travels as JSON under "ProfileImageGSON".
        activity.profileId = profileId;
        activity.pendingCount = position;

        intent.putExtra("com.t101.android3.recon.profile_id", profileId);
        intent.putExtra("ProfileImageGSON",
                RestApiHelper.createGson().toJson(mImage));

        onFeatureResult(105, intent);
    }

    /**
     * Opens the profile with the given id.
     * @param profileId the id of the profile to open.
     */
    @Override
    public void onProfileViewed(int profileId)
    {
        onProfileOpened(profileId, false);
    }

    /**
     * Shows the upgrade call to action for photo galleries.
     */
    @Override
    public void onProfileImageUnavailable()
    {
        // Returns before any string lookup when getActivity() is null. Feature 304 shows the standard
        // upgrade call to action with the gallery texts.
        if(getActivity() == null)
            return;

        // Feature 304 receives both texts under the keys set below; nothing is sent when there is
        // no activity.
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
        intent.putExtra("com.t101.android3.recon.premium_warning_description_key",
                getResources().getString(R.string.PhotoGalleriesNotPremiumDescription));
        intent.putExtra("com.t101.android3.recon._premium_warning_title_key",
                getResources().getString(R.string.PhotoGalleriesNotPremiumTitle));
        onFeatureResult(304, intent);
    }

    /**
     * Passes the acceptance of the given profile's friend request to the presenter.
     * @param profile the profile whose request is accepted.
     */
    @Override
    public void onFriendRequestAccepted(ApiProfileShort profile, String alertId)
    {
        // Friend request answers, cruises, relationship options and messages all use this same
        // session gate.
        if (hasPremiumAccess()) {
            getPresenter().acceptFriendRequest(profile, alertId);
        } else {
            DialogHelper.showCreateProfileDialog(getContext()).show();
        }
    }

    @Override
    public void onMemberRelationshipClicked(MemberListItem profile) {
        if(! hasPremiumAccess()){
            DialogHelper.showCreateProfileDialog(getContext()).show();
        }
        else {
            T101MainActivity activity = (T101MainActivity) getActivity();
            if(activity == null)
                return;

            T101Application.getInstance().trackEventFull(getAppSettings(), activity.getString(R.string.Kpis),
                    activity.getString(R.string.KpiMemberListFriend),
                    activity.getString(R.string.KpiMemberListFriendDesc));

            int appTypeResult = T101Application.getInstance().getSession().membershipLevel;

            MemberRelationshipFactory.createRelationship(profile.getRelationshipStatus(), appTypeResult).showOptionsDialog(this,
                    (ProfileInteractionsPresenter)getPresenter(),
                    profile.toRelationshipParameters());
        }
    }

    @Override
    public void onRelationshipChanged(int actionCode, RelationshipParameters relationshipData) {
        if(this.getActivity() == null)
            return;

        // The action code is applied before the adapter is searched, so the presenter's state
        // changes even if the item is not found.
        int relationshipStatus = getPresenter().applyRelationshipAction(actionCode);

        // The adapter type decides the lookup: member lists search by profile id, newsfeeds by
        // alert id.
        if (createAdapter() instanceof MemberListAdapter) {
            MemberListAdapter adapter = (MemberListAdapter) createAdapter();

            // The item is taken out and, when found, put back with its new status through
            // addOrUpdate.
            MemberListItem item = adapter.findItemById(relationshipData.getProfileId());
            createAdapter().remove(item);

            if(item == null)
                return;

            item.setRelationshipStatus(relationshipStatus);
            createAdapter().addOrUpdate(item);

        } else if (createAdapter() instanceof NewsfeedAdapter) {
            NewsfeedAdapter adapter = (NewsfeedAdapter) createAdapter();

            // For a friend request, the alert returns to the feed only when the new status is
            // FRIEND. Otherwise it stays removed, and an emptied feed stops the refresh indicator.
            // The parent must be a T101PagerFragment for the onTabsAttached call.
            ApiNewsfeedBase item = adapter.findById(relationshipData.getAlertId());
            adapter.remove(item);

            if(item == null)
                return;

            if(item.FriendRequest != null) {
                item.FriendRequest.FriendFavouriteStatus = relationshipStatus;

                if (relationshipStatus == ApiProfileShort.FRIEND_FAVOURITE_STATUS_FRIEND) {
                    adapter.addOrUpdate(item);
                } else {
                    if (adapter.getItemCount() == 0){
                        stopRefresh();
                    }
                }
                ((T101PagerFragment) getParentFragment()).onTabsAttached();

            }

            else if (item.Cruise != null) {
                // update the cruised profile list
                if(relationshipData.getProfileShort() != null) {
                    // Every CruisedBy entry with the matching profile id gets the new status, not
                    // only the first.
                    for (int i = 0; i < item.Cruise.CruisedBy.size(); i++) {
                        if (item.Cruise.CruisedBy.get(i).ProfileId == relationshipData.getProfileShort().ProfileId)
                            item.Cruise.CruisedBy.get(i).FriendFavouriteStatus = relationshipStatus;
                    }

                    // Re-adding happens only inside this branch; when getProfileShort() is null
                    // the cruise item stays out of the adapter.
                    adapter.addOrUpdate(item);
                }
            }

        }
    }

    /**
     * Tracks a cruise of the given profile and passes it to the presenter.
     * @param profileId the id of the profile.
     */
    @Override
    public void onProfileCruised(int profileId)
    {
        if(! hasPremiumAccess()){
            DialogHelper.showCreateProfileDialog(getContext()).show();
        }
        else{
            T101MainActivity activity = (T101MainActivity) getActivity();
            if(activity == null)
                return;

            T101Application.getInstance().trackEventFull(getAppSettings(), activity.getString(R.string.Kpis),
                activity.getString(R.string.KpiMemberListCruise),
                activity.getString(R.string.KpiMemberListCruiseDesc));

            // The KPI event is recorded before the presenter call, and only when an activity is
            // present.
            getPresenter().cruiseProfile(profileId);
        }
    }

    /**
     * Passes the rejection of the given profile's friend request to the presenter.
     * @param profile the profile whose request is rejected.
     */
    @Override
    public void onFriendRequestRejected(ApiProfileShort profile, String alertId)
    {
        if(! hasPremiumAccess()){
            DialogHelper.showCreateProfileDialog(getContext()).show();
        }
        else{
            getPresenter().rejectFriendRequest(profile, alertId);
        }
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showRestrictedActionDialog()
    {
        // A session that is not published gets the upgrade dialog; a published one gets the email
        // verification dialog.
        if(! T101Application.getInstance().isPublishedSession()){
            showUpgradeDialog();
        }
        else{
            EmailVerificationHelper.showRestrictedActionDialog(this);
        }
    }

    @Override
    public boolean handleError(RestApiException e)
    {
        // Returns true only when the exception carries at least one error, after showing them. A
        // null exception or empty list returns false, leaving handling to the caller.
        if (e != null && e.getErrorList().length > 0){
            if (e.getErrorList().length > 0) {
                DialogHelper.showErrorWithoutExit(getContext(), e);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onProfileMessageClicked(int profileId)
    {
        if(! hasPremiumAccess()){
            DialogHelper.showCreateProfileDialog(getContext()).show();
        }
        else {
            Intent intent = new Intent();
            // The profile id is sent as the recipient id for feature 402.
            intent.putExtra("com.t101.android3.recon.message_recipient_id", profileId);
            onFeatureResult(402, intent);
        }
    }

    /**
     * Visitor clicks do nothing here; subclasses can override this.
     */
    @Override
    public void onVisitorClicked(int position)
    {
    }

    @Override
    public void onPromotionClicked(MemberListItem.PromotionType promotionType)
    {
        T101MainActivity activity = (T101MainActivity) getActivity();
        if(activity == null)
            return;

        T101Application.getInstance().trackEventFull(getAppSettings(), activity.getString(R.string.Kpis),
                activity.getString(getPromotionTitleRes(promotionType)),
                activity.getString(getPromotionDescriptionRes(promotionType)));


        // The event is tracked even when the chosen URL is empty; only a non-empty URL is opened
        // in an ACTION_VIEW activity.
        String rawUrl = promotionType == MemberListItem.PromotionType.BlackLivesMatter ?
                PromotionHelper.getBlmUrl() :
                PromotionHelper.getWadUrl();

        if(! rawUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(rawUrl));

            activity.startActivity(intent);
        }

    }

    /**
     * Works like onRelationshipOptionsRequested but takes a full ApiProfile and its own
     * parameters. It has no session check.
     */
    public void showRelationshipOptionsForProfile(final ApiProfile profile)
    {
        T101MainActivity activity = (T101MainActivity) getActivity();
        if(activity == null)
            return;

        T101Application.getInstance().trackEventFull(getAppSettings(), activity.getString(R.string.Kpis),
                activity.getString(R.string.KpiMemberListFriend),
                activity.getString(R.string.KpiMemberListFriendDesc));

        int appTypeResult = T101Application.getInstance().getSession().membershipLevel;

        MemberRelationshipFactory.createRelationship(profile.getRelationshipStatus(), appTypeResult)
                .showOptionsDialog(this, (ProfileInteractionsPresenter)getPresenter(),
                        profile.toRelationshipParameters());
    }

}
