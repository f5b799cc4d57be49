/*
 * Shows snackbar feedback and error dialogs for profile actions such as cruising and friend
 * requests. Every message goes through showToast, which logs any failure from
 * CommonHelpers.showSnackbar and does not rethrow it. For a failed cruise, the first entry of the
 * RestApiException error list gives both a CruiseResult, matched by constant name, and the message
 * text. Opted-out or hidden results open a Yes/No dialog whose Yes calls back into the
 * ProfileInteractionsPresenter to retry. All other results show a snackbar.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.CruiseResult;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter;

import retrofit2.Response;

import rx.Single;

public class ProfileActionsHelper {

    /***
     * Displays a toast notification to indicate that a friend has returned to favorites
     */
    private static void showDowngradeFriendToast(View view) {
        if (view == null) return;

        String message = view.getResources().getString(R.string.DowngradeFriendToFavSuccess);
        showToast(view, message);
    }

    /**
     * Every public toast helper ends here. A failure is only logged, so callers never learn that
     * the snackbar did not appear.
     */
    private static void showToast(View view, String message) {
        try {
            CommonHelpers.showSnackbar(view, message, Snackbar.LENGTH_LONG);
        } catch (Exception e) {
            DebugHelper.logErrorException("T101Activity.displayToast() failed", e);
        }
    }

    public static void showCancelFriendRequestToast(final View view) {
        if (view == null) return;

        String message = view.getResources().getString(R.string.CancelFriendRequestSuccess);
        showToast(view, message);
    }

    /**
     * Returns quietly without a presenter or a view context. For example, an error list of [{Key
     * "Hidden", Value "text"}] gives Hidden, so a retry dialog shows "text". An empty list gives
     * Failed and a snackbar with the exception message.
     */
    public static void handleCruiseError(ProfileInteractionsPresenter presenter, RestApiException apiException, int memberId) {
        if (presenter == null || presenter.getViewContext() == null) return;

        CruiseResult result = getCruiseResult(apiException);
        String message = getErrorMessage(apiException, presenter.getViewContext());

        switch (result) {
            case OptedOut:
            case Hidden:
            case HiddenAndOptedOut:
                showRetryErrorDialog(message, memberId, presenter.getViewContext(), presenter);
                break;
            default:
                // Failed, and any result not listed above, is shown as a snackbar on the root of
                // the presenter's view.
                showToast(presenter.getView().getRootView(), message);
        }
    }

    /**
     * Expects a non-null view, because getContext is called on it before any check. It plays the
     * cruise alert, logs the KPI event and then shows the success snackbar.
     */
    public static void showCruiseSuccess(ApiAppSettings appSettings, final View view) {

        if (view.getContext() == null) return;

        Context context = view.getContext();

        CommonHelpers.playCruiseAlert(context);

        T101Application.getInstance().trackEventFull(appSettings,
                context.getResources().getString(R.string.Kpis),
                context.getResources().getString(R.string.KpiMemberCruised),
                context.getResources().getString(R.string.KpiMemberCruisedDesc));

        String message = view.getResources().getString(R.string.CruiseSuccessMessage);

        showToast(view, message);
    }

    /**
     * Only the context is checked here. A null view is handled inside showDowngradeFriendToast,
     * which returns early.
     */
    public static void showDowngradeFriendSuccess(Context context, final View view) {
        if (context == null) return;

        ProfileActionsHelper.showDowngradeFriendToast(view);
    }

    /***
     * Displays a toast notification to indicate that a friend has been removed
     */
    public static void showRemoveFriendToast(final View view) {
        if (view == null) return;

        String message = view.getResources().getString(R.string.RemoveFriendSuccess);
        showToast(view, message);

    }

    /***
     * Displays a toast notification to indicate that a friend request has been sent
     */
    public static void showFriendRequestToast(final View view) {
        if (view == null) return;

        String message = view.getResources().getString(R.string.FriendRequestSuccess);
        showToast(view, message);
    }

    /**
     * Only the first error in the list is inspected. A null exception, a null list or an empty
     * list all map to Failed.
     */
    private static CruiseResult getCruiseResult(RestApiException restApiException) {
        boolean gotFault = restApiException != null && restApiException.getErrorList() != null && restApiException.getErrorList().length > 0;

        if (gotFault) {

            KeyValuePair faultInfo = restApiException.getErrorList()[0];

            return parseCruiseResult(faultInfo);

        } else {
            // unparseable
            return CruiseResult.Failed;
        }
    }

    private static CruiseResult parseCruiseResult(KeyValuePair faultInfo) {

        CruiseResult parsed;

        try {

            // valueOf needs the exact, case-sensitive constant name. An unknown or null Key
            // throws, and the catch maps that to Failed.
            parsed = CruiseResult.valueOf(faultInfo.Key);

        } catch (Exception e) {

            e.printStackTrace();
            parsed = CruiseResult.Failed;
        }

        return parsed;
    }

    /**
     * Message priority is the first error's Value, then the exception's own message (which may be
     * null), then the GeneralError string when there is no exception at all.
     */
    private static String getErrorMessage(RestApiException restApiException, Context context) {

        String message = context.getString(R.string.GeneralError);
        boolean gotFault = restApiException != null && restApiException.getErrorList() != null && restApiException.getErrorList().length > 0;

        if (gotFault) {

            KeyValuePair faultInfo = restApiException.getErrorList()[0];
            message = faultInfo.Value;

        } else if (restApiException != null) {

            message = restApiException.getMessage();
        }

        return message;
    }

    /**
     * Yes calls cruiseMember with true for the same member, asking again. No only dismisses the
     * dialog.
     */
    private static void showRetryErrorDialog(String message, final int memberId, final Context context, final ProfileInteractionsPresenter presenter) {

        View messageView = DialogHelper.createSimpleDialogView(context, message);
        DialogHelper.showWrappableConfirmationDialogRes(context, R.string.ErrorTitle, messageView, R.string.Yes, R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ask the question again!
                presenter.cruiseMember(memberId, true);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Yes passes the same Single and relationship parameters back to the presenter's
     * subscribeAction with action 2. No only dismisses the dialog.
     */
    public static void showRelationshipErrorDialog(String message, final RelationshipParameters relationshipParameters, final Context context, final ProfileInteractionsPresenter presenter, final Single<Response<String>> subscription) {

        View messageView = DialogHelper.createSimpleDialogView(context, message);
        DialogHelper.showWrappableConfirmationDialogRes(context, R.string.ErrorTitle, messageView, R.string.Yes, R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ask the question again!
                presenter.subscribeAction(2, subscription, relationshipParameters);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

}
