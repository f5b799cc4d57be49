/*
 * Builds the text, title and button label for a full-screen account notice, and handles its
 * primary button. A caller first runs injectDependencies and setUp, then updateNoticeType, which
 * reads the session and stores one notice type in noticeType. getScreenTitle,
 * getPrimaryButtonText, getNoticeMessage and onPrimaryButtonClicked all branch on that stored
 * type. Types 1 and 2 can resend the verification email on an IO thread. A message from that call
 * goes to the view, where resolveMessage later prefers it over the default text for types 0 and 4.
 */
package com.t101.android3.recon.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.EmailVerificationHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.presenters.presenterContracts.ISpecialNoticePresenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.SpecialNoticeViewContract;
import com.t101.android3.recon.repositories.services.IVerifyEmailService;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialNoticePresenter extends T101Presenter implements ISpecialNoticePresenter {
    private IVerifyEmailService verifyEmailService;

    //region abstracts

    private Subscription subscription;
    // 0 forbidden email, 1 welcome, 2 unverified email, 3 downgraded email, 4 suspended
    private int noticeType;

    @Override
    public void setUp(BasicViewContract v) {
        // super.setUp runs before the check, so the exception only stops setup from completing.
        // Every later cast of view.get() to SpecialNoticeViewContract depends on this check.
        super.setUp(v);
        if (!(v instanceof SpecialNoticeViewContract))
            throw new IllegalArgumentException("Special notice presenter needs a special notice contract");
    }

    @Override
    public int getScreenTitle() {
        // Types 1 and 2 have no case here and fall through to the verify title below, as does any
        // value outside 0 to 4.
        switch (noticeType) {
            case 0:
                return R.string.email_forbidden_title;
            case 3:
                return R.string.update_your_email;
            case 4:
                return R.string.account_suspended_title;
        }

        return R.string.verify_your_email;
    }

    @Override
    public int getPrimaryButtonText() {
        // Only the downgraded-email type changes the label. For types 0 and 4 the resend label is
        // still returned, although onPrimaryButtonClicked does nothing for them.
        if (noticeType == 3) return R.string.UpdateEmail;
        return R.string.resend_verification_email;
    }

    //endregion

    private SpannableString buildNoticeText(int noticeType) {
        T101Application app = T101Application.getInstance();
        Resources res = app.getResources();
        String address = app.getSettingsHelper().getSupportEmailAddress();
        String text;

        // Types 2 and 3 both reach the default branch; buildVerifyBody chooses between them using
        // the field rather than this parameter.
        switch (noticeType) {
            case 0:
            case 4:
                text = resolveMessage(address, res.getString(R.string.email_forbidden_notice));
                break;

            case 1:
                text = buildWelcomeNotice(res, address);
                break;

            default:
                text = buildVerifyBody(res, address);
        }

        SpannableString message = new SpannableString(text);
        if (noticeType == 1) {
            // The welcome text has the form "heading\n\nbody", so the span covers only the heading
            // line. This relies on the welcome string holding a newline, because indexOf would
            // otherwise give -1.
            final int boldEnd = text.indexOf("\n", 0);
            message.setSpan(new StyleSpan(Typeface.BOLD), 0, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            message.setSpan(new RelativeSizeSpan(1.2f), 0, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Gives the verify title, then " - Android", then the suffix, which is either " - " plus
        // the package versionName or empty when that lookup fails.
        String versionName =
                String.format("%1$s - Android%2$s", res.getString(R.string.verify_your_email), getAppVersionSuffix());

        EmailVerificationHelper.highlightEmailLink(message, res, address, text, versionName, view.get());
        return message;
    }

    private String resolveMessage(String address, String defaultMessage) {
        // Text already set on the view, for example a server message stored by
        // resendVerificationEmail, takes precedence over the formatted default.
        String text = ((SpecialNoticeViewContract) view.get()).getNoticeText();
        if (TextUtils.isEmpty(text)) text = String.format(defaultMessage, address);
        return text;
    }

    private int toNoticeType(String error) {
        // A null or empty error and any error without the marker both give type 4 (suspended).
        // Only an error containing "suspendedInvalidEmail" gives type 0 (forbidden email).
        if (TextUtils.isEmpty(error)) return 4;
        if (error.contains("suspendedInvalidEmail")) return 0;
        return 4;
    }

    private String getAppVersionSuffix() {
        T101Application app = T101Application.getInstance();
        Context context = app.getAppContext();
        String suffix = "";
        try {
            suffix = String.format(" - %s", context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged, and the suffix stays empty.
            DebugHelper.logErrorException("Could not get version name", e);
        }
        return suffix;
    }

    private String buildVerifyBody(Resources res, String address) {
        String text = String.format(res.getString(R.string.verify_your_email_body),
                res.getString(R.string.app_name), address);

        // For type 3 the verify body built above is discarded and the downgrade notice, formatted
        // with the support address, is returned in its place.
        if (noticeType == 3)
            text = String.format(res.getString(R.string.email_downgrade_notice), address);

        return text;
    }

    private String buildWelcomeNotice(Resources res, String address) {
        String appName = res.getString(R.string.app_name);
        String body = String.format(res.getString(R.string.verify_your_email_body), appName, address);
        // The heading and the body are joined by a blank line. buildNoticeText depends on the
        // first newline here to end its bold span.
        return String.format("%1$s\n\n%2$s", String.format(res.getString(R.string.welcome_to_brand), appName), body);
    }

    //region interface

    @Override
    public void onPrimaryButtonClicked() {
        // Types 0 and 4 have no case, so the button does nothing for them.
        switch (noticeType) {
            case 1:
            case 2:
                resendVerificationEmail();
                break;
            case 3:
                // The code 308 and an empty Intent are passed to the view unchanged.
                getView().onFeatureResult(308, new Intent());
        }
    }

    @Override
    public void attachView(BasicViewContract v) {
        super.attachView(v);
        setView(v);
        // Cancels the previous resend subscription, so its callbacks no longer reach a view that
        // has been replaced.
        unsubscribeQuietly(subscription);
    }

    @Override
    public SpannableString getNoticeMessage() {
        return buildNoticeText(noticeType);
    }

    public void resendVerificationEmail() {
        // The request runs on an IO thread and its callbacks run on the main thread, where the
        // view can be updated.
        subscription = verifyEmailService.resendVerificationEmail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        // An empty response or a blank parsed message leaves the current notice
                        // text in place.
                        if (response == null || TextUtils.isEmpty(response.toString())) return;

                        try {
                            String message = RestApiHelper.parseKeyValueResponse(response);
                            if (TextUtils.isEmpty(message)) return;
                            ((SpecialNoticeViewContract) view.get()).setNoticeText(message);
                        } catch (Exception e) {
                            DebugHelper.logErrorException("Error converting response", e);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Only this error path checks for a detached view. When one is attached,
                        // the error message replaces the notice text.
                        SpecialNoticeViewContract noticeView = (SpecialNoticeViewContract) view.get();
                        if (noticeView == null) return;
                        noticeView.setNoticeText(new RestApiException(error).getMessage());
                    }
                });
    }

    /**
     * Checks run in priority order: a forbidden response or no usable session first, then an
     * updated email, then emailStatus 4 or 1. Any other emailStatus with a valid session throws.
     */
    public void updateNoticeType(boolean isForbidden, boolean hasUpdatedEmail, String noticeError)
            throws IllegalStateException {
        ApiSession session = T101Application.getInstance().getSession();
        // Every branch below either assigns a type or throws, so this starting value is never
        // stored.
        int newNoticeType = 0;

        if (isForbidden || session == null || session.id == null) {
            newNoticeType = toNoticeType(noticeError);
        } else if (hasUpdatedEmail) {
            newNoticeType = 1;
        } else if (session.emailStatus == ApiSession.REVERIFICATION_PAST_GRACE_PERIOD) {
            newNoticeType = 3;
        } else if (session.emailStatus == ApiSession.NOT_VERIFIED) {
            newNoticeType = 2;
        } else {
            throw new IllegalStateException("Unsupported use of Special Notice Presenter");
        }

        // The field changes only after all checks pass, so a throw leaves the previous notice type
        // in place.
        noticeType = newNoticeType;
    }
    //endregion

    @Override
    public void injectDependencies() {
        // This must run before resendVerificationEmail, which uses the service without checking
        // it.
        verifyEmailService = T101Application.getInstance().getApiRetrofit().create(IVerifyEmailService.class);
    }
}
