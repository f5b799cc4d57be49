/*
 * Sends a member's relationship, cruise and block actions to the API and reports each outcome to
 * the attached member-interaction view, for list presenters that extend it. Each request uses an
 * injected or freshly created Retrofit service, runs off the main thread and delivers on the main
 * thread, and its Subscription is kept in one of three fields. Option-dialog listeners pick an
 * action code and a request, subscribeAction runs it, and a success passes the code to the view.
 * applyRelationshipAction turns those same codes into FriendStatus codes with user feedback.
 * Relationship responses also refresh favouriteQuota from their headers.
 */
package com.t101.android3.recon.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.T101AnalyticsConnector;
import com.t101.android3.recon.enums.FriendStatus;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.ProfileActionsHelper;
import com.t101.android3.recon.model.ApiBlockedMember;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;
import com.t101.android3.recon.presenters.presenterContracts.IMemberInteractionPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IProfileInteractionsPresenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionPagerParentViewContract;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;
import com.t101.android3.recon.repositories.services.IProfileActionsApiService;
import com.t101.android3.recon.repositories.services.IRelationshipApiService;
import com.t101.android3.recon.services.interfaces.IBlockingService;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ProfileInteractionsPresenter extends RecyclerViewPresenter
        implements IMemberRelationshipPresenter, IProfileInteractionsPresenter, IMemberInteractionPresenter {
    /**
     * Package-private so ProfileInteractionsPresenter_MembersInjector can assign them; both must
     * be set before the action methods run, as those call them without a null check.
     */
    IProfileActionsApiService profileActionsApiService;
    IRelationshipApiService relationshipApiService;
    /**
     * Favourites allowance from the last headers seen by onResponseHeaders; it stays 0 until one
     * arrives and fills the message for action code 0.
     */
    private int favouriteQuota = 0;
    /**
     * Each field keeps only the latest request of its kind, because starting a new request
     * overwrites the reference.
     */
    private Subscription relationshipSubscription;
    private Subscription cruiseSubscription;
    private Subscription blockSubscription;

    private int getFavouriteQuota() {
        return favouriteQuota;
    }

    /**
     * Returns null when no view is attached, so callers check before notifying the pager parent.
     */
    private MemberInteractionPagerParentViewContract getPagerParentContract() {
        MemberInteractionViewContract view = getView();
        if (view == null) return null;

        return view.getPagerParent();
    }

    /**
     * Only the first entry of the error list decides the handling. A ProfileHidden key builds,
     * without subscribing it, an addFriend request whose second argument is true, and hands it
     * with this presenter to the relationship error dialog. Any other key goes first to
     * view.handleError and stops there when that returns true. A null or empty list, or an
     * unhandled key, ends in showError.
     */
    private void handleApiError(RestApiException e, final RelationshipParameters params) {
        if (getView() == null) return;

        final KeyValuePair[] errorList = e.getErrorList();
        if (errorList != null && errorList.length > 0) {
            switch (errorList[0].Key) {
                case "ProfileHidden":
                    Single<Response<String>> method = relationshipApiService.addFriend(params.getProfileId(), true);
                    ProfileActionsHelper.showRelationshipErrorDialog(errorList[0].Value, params, getViewContext(), this, method);
                    return;
                default:
                    if (getView().handleError(e)) return;
                    break;
            }
        }

        getView().showError(e);
    }

    /**
     * Wraps any throwable in a RestApiException for the view; does nothing when no view is
     * attached.
     */
    private void handleThrowable(Throwable t) {
        if (getView() == null) return;

        getView().showError(new RestApiException(t));
    }

    /**
     * Forwards the action code and its parameters to the view unchanged.
     */
    private void showActionResult(int actionCode, RelationshipParameters params) {
        if (getView() == null) return;

        getView().onRelationshipChanged(actionCode, params);
    }

    /**
     * Removes the block on the profile and refreshes the view on success.
     */
    public void unblockProfile(final int profileId) {
        // Builds IBlockingService from the application's Retrofit on each call instead of using
        // the injected services. A success only asks the view to refresh; failures go to
        // handleThrowable. The subscription replaces any earlier block or unblock held in
        // blockSubscription.
        blockSubscription = T101Application.getInstance().getApiRetrofit()
                .create(IBlockingService.class)
                .deleteBlock(profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responseBody -> {
                            if (getView() == null) return;

                            getView().startRefresh();
                        },
                        this::handleThrowable);
    }

    /**
     * Uses the injected profile actions service; message is the blocked member's name, shown only
     * on success.
     */
    private void sendBlockRequest(ApiBlockedMember apiBlockedMember, final String message) {
        blockSubscription = profileActionsApiService.blockMember(apiBlockedMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody requestResponse) {
                                if (getView() == null) return;

                                getView().showMemberBlockedMessage(message);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable t) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(t));
                            }
                        }
                );
    }

    /**
     * Lowers the application's friend request count by one and keeps the other two poll counts.
     */
    private void decrementCount() {
        T101Application application = T101Application.getInstance();
        // Reads the other two counts back so only the third value changes; for example, counts of
        // 4, 2 and 3 are stored as 4, 2 and 2.
        application.setPollCounts(application.getUnreadConversationCount(), application.getNewVisitorCount(), application.getFriendRequestCount() - 1);
    }

    /**
     * The base attach runs first. Every stored subscription is then handed to unsubscribeQuietly,
     * so cruise, relationship and block requests started before this attach are unsubscribed.
     */
    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);

        unsubscribeQuietly(cruiseSubscription);
        unsubscribeQuietly(relationshipSubscription);
        unsubscribeQuietly(blockSubscription);
    }

    /**
     * The base class handles the headers first. The favourites allowance parsed from them is then
     * stored; accept, reject and successful subscribeAction responses all call this with
     * moreResults false.
     */
    @Override
    protected void onResponseHeaders(Headers headers, boolean moreResults) {
        super.onResponseHeaders(headers, moreResults);

        favouriteQuota = T101Application.parseFavouritesAllowance(headers);
    }

    /**
     * Maps an action code to a FriendStatus code and gives the matching feedback. The callers in
     * this class send 0 for add favourite, 1 for remove favourite, 2 for friend request sent, 3
     * for request cancelled, 4 for friend removed, 5 for downgrade to favourite and 6 for request
     * accepted; 7 sets None with no feedback. The view and its context are used without a null
     * check, so a view must be attached.
     */
    @Override
    public int applyRelationshipAction(int actionResultCode) {
        Context context = getViewContext();
        FriendStatus status = null;
        switch (actionResultCode) {
            case 0:
                T101Application.getInstance().trackEventFull(
                        getAppSettings(),
                        context.getString(R.string.Kpis),
                        context.getString(R.string.KpiMemberFavourited),
                        context.getString(R.string.KpiMemberFavouritedDesc));
                // With no headers parsed yet, the quota shown in this message is 0.
                getView().showErrorMessage(String.format(context.getString(R.string.SuccessAddingFavourite), getFavouriteQuota()));
                status = FriendStatus.Favourite;
                break;
            case 1:
                getView().showErrorMessage(context.getString(R.string.SuccessRemovingFavourite));
                return FriendStatus.None.getCode();
            case 2:
                ProfileActionsHelper.showFriendRequestToast(getView().getRootView());
                status = FriendStatus.FavouritePendingFriendRequest;
                break;
            case 3:
                ProfileActionsHelper.showCancelFriendRequestToast(getView().getRootView());
                status = FriendStatus.Favourite;
                break;
            // There is no break here: code 4 shows the remove-friend toast and then falls into
            // code 7, so both end as FriendStatus.None.
            case 4:
                ProfileActionsHelper.showRemoveFriendToast(getView().getRootView());
            case 7:
                status = FriendStatus.None;
                break;
            case 5:
                ProfileActionsHelper.showDowngradeFriendSuccess(context, getView().getRootView());
                status = FriendStatus.Favourite;
                break;
            case 6:
                status = FriendStatus.Friend;
                break;
        }

        if (status != null) {
            return status.getCode();
        }
        // Codes outside 0 to 7 leave status null and return 0.
        return 0;
    }

    /**
     * Guest sessions get the restricted-action dialog and send no request. Otherwise
     * shouldNavigate goes to the API. A success shows the cruise confirmation and logs an
     * analytics event, and an error goes to ProfileActionsHelper.handleCruiseError with the
     * profile id.
     */
    public void cruiseMember(final int profileId, final boolean shouldNavigate) {
        if (T101Application.getInstance().isGuestSession()) {
            getView().showRestrictedActionDialog();
            return;
        }

        // Inside the anonymous Action1 below, this refers to the action, so the presenter is
        // captured here for the error handler.
        final ProfileInteractionsPresenter presenter = this;
        cruiseSubscription = profileActionsApiService.cruiseMember(profileId, shouldNavigate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody result) {
                        // The confirmation needs the root view, so the whole success path,
                        // analytics included, is skipped when the view or its root view is
                        // missing.
                        if (getView() == null || getView().getRootView() == null) return;

                        ProfileActionsHelper.showCruiseSuccess(getAppSettings(), getView().getRootView());
                        Bundle bundle = new Bundle();
                        ApiSession session = T101Application.getInstance().getSession();
                        // Without a session the event is logged with an empty bundle.
                        if (session != null) {
                            bundle.putString("member_id_who_cruised", session.correlatorId);
                        }
                        //send analytic event for member cruising
                        T101AnalyticsConnector
                                .getInstance(view.get().getContext())
                                .logEvent(
                                        "member_cruising_event", bundle);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (getView() == null) return;

                        ProfileActionsHelper.handleCruiseError(
                                presenter,
                                new RestApiException(t),
                                profileId);
                    }
                });
    }

    /**
     * Reasons other than 2 are sent at once with an empty free-text field. Reason 2 opens an edit
     * dialog, and the request waits for its click. The record is final, so the listener fills in
     * and sends this same object later.
     */
    @Override
    public void blockProfile(final ApiProfile profile, int reasonId) {
        // block member
        final ApiBlockedMember apiBlockedMember = new ApiBlockedMember();
        apiBlockedMember.blockedProfileId = profile.Id;
        apiBlockedMember.blockedReason = reasonId;

        if (reasonId != 2) {
            apiBlockedMember.blockedReasonOther = "";
            sendBlockRequest(apiBlockedMember, profile.Name);
            return;
        }
        DialogHelper.showEditDialogRes(
                R.string.BlockingOther,
                getViewContext(),
                R.string.BlockMemberOverlayTitle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText editText = DialogHelper.findDialogText((AlertDialog) dialog);

                        // If no text field is found, the click does nothing and no block is sent.
                        if (editText == null) return;
                        CommonHelpers.hideKeyboardFromActivity(getView().getHostActivity());

                        apiBlockedMember.blockedReasonOther = editText.getText().toString();
                        sendBlockRequest(apiBlockedMember, profile.Name);
                    }
                });

        // Runs right after the dialog is requested, on the free-text path only; the click handler
        // hides the keyboard again before sending.
        CommonHelpers.showSoftKeyboard(getView().getHostActivity());
    }

    /**
     * Any delivered response, whatever its status, first updates the favourite quota from its
     * headers. This happens before the pager-parent check, so the quota changes even when nothing
     * else does. The parent is then told with code 6. Thrown errors are wrapped and shown on the
     * view.
     */
    @Override
    public void acceptFriendRequest(final ApiProfileShort profile, final String alertId) {
        relationshipSubscription = relationshipApiService.acceptFriendRequest(profile.ProfileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<String>>() {
                            @Override
                            public void call(Response<String> response) {
                                onResponseHeaders(response.headers(), false);

                                MemberInteractionPagerParentViewContract contract = getPagerParentContract();
                                if(contract == null) return;

                                // The count decrement and the notification happen only when a
                                // pager parent exists.
                                decrementCount();
                                RelationshipParameters parameters = RelationshipParameters.create(profile, alertId);
                                contract.onRelationshipChanged(6, parameters);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable t) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(t));
                            }
                        }
                );
    }

    @Override
    public void rejectFriendRequest(final ApiProfileShort profile, final String alertId) {
        // Same flow as acceptFriendRequest, but it calls rejectFriendRequest and reports code 4.
        // The pager parent is looked up a second time for the notification.
        relationshipSubscription = relationshipApiService.rejectFriendRequest(profile.ProfileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<String>>() {
                            @Override
                            public void call(Response<String> response) {
                                onResponseHeaders(response.headers(), false);

                                if (getPagerParentContract() == null) return;

                                decrementCount();
                                RelationshipParameters parameters = RelationshipParameters.create(profile, alertId);
                                getPagerParentContract().onRelationshipChanged(4, parameters);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable t) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(t));
                            }
                        }
                );
    }

    /**
     * Item clicks do nothing at this level.
     */
    @Override
    public void onItemClick(int index) {
    }

    /**
     * The profile variant never asks the API to navigate.
     */
    @Override
    public void cruiseProfile(final int profileId) {
        cruiseMember(profileId, false);
    }

    /**
     * For a member who is already a favourite: index 0 sends a friend request as action 2, and any
     * other which value removes the favourite as action 1.
     */
    @Override
    public DialogInterface.OnClickListener favouriteOptionsListener(final RelationshipParameters params) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean sendRequest = (which == 0);
                int action = sendRequest ? 2 : 1;
                Single<Response<String>> method = sendRequest
                        ? relationshipApiService.addFriend(params.getProfileId(), false)
                        : relationshipApiService.removeFromFavourites(params.getProfileId());

                subscribeAction(action, method, params);
            }
        };
    }

    /**
     * For a member with no relationship: index 0 sends a friend request as action 2, and any other
     * value adds a favourite as action 0.
     */
    @Override
    public DialogInterface.OnClickListener strangerOptionsListener(final RelationshipParameters params) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean sendRequest = (which == 0);
                int action = sendRequest ? 2 : 0;
                Single<Response<String>> method = sendRequest
                        ? relationshipApiService.addFriend(params.getProfileId(), false)
                        : relationshipApiService.addToFavourites(params.getProfileId());

                subscribeAction(action, method, params);
            }
        };
    }

    /**
     * Ignores which, so any click on the dialog cancels the pending request as action 3.
     */
    @Override
    public DialogInterface.OnClickListener cancelFriendRequestListener(final RelationshipParameters params) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subscribeAction(3,
                        relationshipApiService.cancelFriendRequest(params.getProfileId()),
                        params);
            }
        };
    }

    /**
     * For a friend: index 0 downgrades to favourite as action 5, and any other value removes the
     * friend as action 4.
     */
    @Override
    public DialogInterface.OnClickListener friendOptionsListener(final RelationshipParameters params) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean downgrade = (which == 0);
                int action = downgrade ? 5 : 4;
                Single<Response<String>> method = downgrade
                        ? relationshipApiService.downgradeFriendToFavourite(params.getProfileId())
                        : relationshipApiService.removeFriend(params.getProfileId());

                subscribeAction(action, method, params);
            }
        };
    }

    /**
     * Runs the request on a new thread, delivers on the main thread, and replaces
     * relationshipSubscription. A response counts as success when it is successful or has no error
     * body, so a non-2xx status with a null errorBody still updates headers and reports
     * resultCode. Otherwise its code, error body and message become a RestApiException for
     * handleApiError. A thrown error goes to handleThrowable.
     */
    public void subscribeAction(final int resultCode, Single<Response<String>> request,
                                final RelationshipParameters params) {
        relationshipSubscription = request.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<String>>() {
                    @Override
                    public void call(Response<String> response) {
                        if (response.isSuccessful() || response.errorBody() == null) {
                            onResponseHeaders(response.headers(), false);
                            showActionResult(resultCode, params);
                        } else {
                            RestApiException error = new RestApiException(
                                    response.code(),
                                    response.errorBody(),
                                    response.message());

                            handleApiError(error, params);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                });
    }

    /**
     * Casts the base view, so an attached view that is not a MemberInteractionViewContract throws
     * ClassCastException here.
     */
    @Override
    public MemberInteractionViewContract getView() {
        return (MemberInteractionViewContract) super.getView();
    }
}
