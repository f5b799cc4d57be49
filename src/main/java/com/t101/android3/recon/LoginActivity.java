/*
 * Hosts the sign-in screen for members without a session: it embeds a LoginFragment, shows a count
 * of members online and offers registration. On creation, members who have not accepted the terms
 * are sent to TermsActivity and this screen stops; otherwise the session-less presenter is
 * initialised, and each start asks it to validate any stored session. A valid session, whether
 * from validation or from the gate login callback, reaches showSession. showSession refreshes the
 * upgrade flag, broadcasts the login, registers the push token and hands off to the main or
 * special-notice screen. The registration-complete flag moves through saved state and intent
 * extras and is forwarded on hand-off.
 */
package com.t101.android3.recon;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.t101.android3.recon.common.SessionLessActivity;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.databinding.ActivityLoginBinding;
import com.t101.android3.recon.factories.PushNotificationFactory;
import com.t101.android3.recon.fragments.LoginFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiAppVersion;
import com.t101.android3.recon.model.ApiCount;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.presenters.viewContracts.LoginGateView;
import com.t101.android3.recon.ui.registration.RegistrationActivity;

import java.text.NumberFormat;
import java.util.Locale;

public class LoginActivity extends SessionLessActivity implements LoginGateView, IErrorFeedbackProvider {
    //region Fields
    private static final String REGISTRATION_COMPLETE = "com.t101.android3.recon.registration_complete";
    /**
     * Set by onInitState from saved state or intent extras under the REGISTRATION_COMPLETE key,
     * forwarded to the next screen by navigateToMain, then reset to false there.
     */
    private boolean registrationComplete;
    /**
     * Bound in onCreate; showCount writes the formatted count here only once it is bound.
     */
    TextView membersOnlineView;
    LinearLayout rootLayout;

    @Override
    public void setOnlineState(boolean online) {
        super.setOnlineState(online);
        // Without a session the screen shows how many members are online.
        if (!online) getSessionLessPresenter().loadOnlineMemberCount();
    }

    //endregion

    //region LifeCycle

    @Override
    protected void onInitState(Bundle savedState) {
        super.onInitState(savedState);
        // A null bundle leaves the flag unchanged, but any non-null bundle sets it, to false when
        // the key is absent.
        if (savedState == null) return;

        setRegistrationComplete(savedState.containsKey(REGISTRATION_COMPLETE) && savedState.getBoolean(REGISTRATION_COMPLETE, false));
    }

    /**
     * Called from onSaveInstanceState before the superclass saves, so the flag survives recreation
     * and onInitState reads it back.
     */
    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putBoolean(REGISTRATION_COMPLETE, isRegistrationComplete());
    }

    @Override
    protected ViewGroup getRootView() {
        return findViewById(R.id.backgroundImageContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The attempt_login extra is read before super.onCreate and passed on as a fragment
        // argument with the same key. It defaults to false when there is no intent or the extra is
        // missing.
        boolean isAttemptingLogin = false;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("com.t101.android3.recon.attempt_login")) {
            isAttemptingLogin = intent.getBooleanExtra("com.t101.android3.recon.attempt_login", false);
        }
        super.onCreate(savedInstanceState);

        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsetsListener();
        membersOnlineView = binding.onlineNumber;
        rootLayout = binding.rootLayout;
        binding.registerButton.setOnClickListener(this::presentRegistration);
        // On first creation the launching intent's extras are used; after recreation the restored
        // state takes precedence.
        onInitState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        // Members without accepted terms go to TermsActivity, and this activity finishes before
        // the login fragment is added or the presenter is initialised.
        if (!getT101Application().getSettingsHelper().isTermsAccepted()) {
            Intent termsIntent = new Intent(this, TermsActivity.class);
            termsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(termsIntent);
            finish();
            return;
        }

        String tag = LoginFragment.class.getName();
        Bundle arguments = new Bundle();
        arguments.putBoolean("com.t101.android3.recon.attempt_login", isAttemptingLogin);
        // The fragment is tagged with its class name and replaces whatever is already in
        // loginFrame, so recreating the screen does not stack copies.
        LoginFragment login = (LoginFragment) Fragment.instantiate(getContext(), tag, arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.loginFrame, login, tag).commit();

        // Initialisation is skipped when the shared presenter already reports ready.
        if (!getSessionLessPresenter().isReady()){
            getSessionLessPresenter().initialize();
        }
        updateStrapline();
        // Starting in the offline state triggers the first load of the online-member count.
        setOnlineState(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_login, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Keep getIntent() returning the latest intent.
        setIntent(intent);
    }


    /**
     * A login through the gate follows the same path as a validated stored session.
     */
    @Override
    public void onGateLoginSuccess(ApiSession session) {
        showSession(session);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restricted builds overwrite the layout's background with the plain application
        // background colour on every resume.
        if (!T101Application.isUnrestricted()) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(rootLayout.getContext(), R.color.application_background));
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent launchingIntent = getIntent();
        // The delete-account confirmation takes priority over logout handling. Presenter state is
        // cleared and the extra is removed, so later resumes do not show the dialog again; the
        // method then returns.
        if (shouldShowDeleteAccountConfirmation(launchingIntent)) {
            getSessionLessPresenter().clearState();
            launchingIntent.removeExtra("com.t101.android3.recon.show_delete_account_confirmation");
            showAccountDeletedDialog();
            return;
        } else if (!preferences.getBoolean("com.t101.android3.recon.extra_logout", false)) {
            return;
        }

        if (getT101Application() != null) {
            // The poll counts are reset to 0, 0, 0 after a logout.
            getT101Application().setPollCounts(0, 0, 0);
        }
        launchingIntent.putExtra("com.t101.android3.recon.extra_logout", false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle){
        onSaveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        T101Application.getInstance().trackScreen(getAppSettings(), "Login");
        // Each start re-reads the intent extras, so a non-null extras bundle without the
        // registration key resets the flag to false. The presenter is then asked to validate the
        // stored session.
        onInitState(getIntent().getExtras());
        refreshSession();
    }

    private void refreshSession() {
        getSessionLessPresenter().validateSession();
    }

    @Override
    public void showSession(ApiSession results) {
        // The upgrade flag is computed from the application's current session, not from the
        // results argument.
        updateUpgradeFlag(T101Application.getInstance().getSession());
        // BackgroundService restarts its conversation polling on this.
        sendBroadcast(new Intent("com.t101.android3.recon.LOGGED_IN_NOTIFICATION"));
        // Firebase Messaging may have issued its token before this login, when no member could
        // register it; the provider fetches the current token itself.
        PushNotificationFactory.INSTANCE.getPushNotificationsProvider().registerPushToken(this, getT101Application().buildDeviceToken(getT101Application().getRegistrationId()));
        // Passes 1001 as the feature tag of the next screen.
        navigateToMain(1001);
    }

    /**
     * A null session or a restricted build leaves the setting untouched rather than disabling it.
     * A null UpgradeUrl counts as empty through TextUtils.isEmpty, so it disables the flag
     * whatever VersionState holds.
     */
    private void updateUpgradeFlag(ApiSession session) {
        if (session == null) return;
        if (!T101Application.isUnrestricted()) return;
        // This is enabled only in unrestricted builds, when UpgradeUrl is non-empty and
        // VersionState is not CURRENT.
        SettingsHelper.setEnabled(!TextUtils.isEmpty(session.appVersion.UpgradeUrl) && session.appVersion.VersionState != ApiAppVersion.CURRENT);
    }

    /**
     * Returns false when no session is cached. It returns true only for NOT_VERIFIED or
     * REVERIFICATION_PAST_GRACE_PERIOD, which sends navigateToMain to SpecialNoticeActivity.
     */
    private boolean isEmailUnverified() {
        ApiSession existing = T101Application.getInstance().getSession();
        if (existing == null) return false;
        return existing.emailStatus == ApiSession.NOT_VERIFIED || existing.emailStatus == ApiSession.REVERIFICATION_PAST_GRACE_PERIOD;
    }

    /**
     * True only when the extra is present and set to true.
     */
    private boolean shouldShowDeleteAccountConfirmation(Intent intent) {
        return intent.hasExtra("com.t101.android3.recon.show_delete_account_confirmation") && intent.getBooleanExtra("com.t101.android3.recon.show_delete_account_confirmation", false);
    }

    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * The positive button opens the help/feedback URL from app settings, or a fixed fallback when
     * settings are not loaded. The URL is captured when the dialog is built, not when it is
     * tapped.
     */
    private void showAccountDeletedDialog() {
        String supportUrl = getAppSettings() != null ? getAppSettings().helpFeedbackUrl : "https://support.example";
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Recon_Dialog);
        builder.setView(R.layout.account_deleted_dialog);
        builder.setNegativeButton(R.string.NoThanks, (dialog, i) -> dismissDialog(dialog, i));
        builder.setPositiveButton(R.string.TellUsMore, (dialog, i) -> this.openUrlAndDismiss(supportUrl, dialog, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void openUrlAndDismiss (String url, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * A true is_push_notification extra means no screen is started. In every case the registration
     * flag is cleared and this activity finishes.
     */
    private void navigateToMain(int tag) {
        Intent currentIntent = getIntent();
        // Ensure is not a push notification.
        if (!currentIntent.hasExtra("is_push_notification") || currentIntent.getBooleanExtra("is_push_notification", false) == false) {
            Intent intent;

            // Check if the session needs verifying
            if (isEmailUnverified()) {
                intent = new Intent(this, SpecialNoticeActivity.class);
            } else {
                intent = new Intent(this, T101MainActivity.class);
            }

            intent.putExtra("com.t101.android3.recon.feature_tag", tag);
            // NEW_TASK together with CLEAR_TASK starts the next screen in a fresh task, so Back
            // does not return to this login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(REGISTRATION_COMPLETE, isRegistrationComplete());

            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
        }

        setRegistrationComplete(false);
        finish();
    }

    //endregion

    //region Helpers

    @Override
    protected void applyInsets(Insets insets) {
        // The cast requires the root view's parent to be a FrameLayout. Top and bottom system
        // insets become margins so the content stays clear of the system bars.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getRootView().getLayoutParams();
        params.topMargin = insets.top;
        params.bottomMargin = insets.bottom;
        getRootView().setLayoutParams(params);
    }

    @Override
    public void showCount(ApiCount count) {
        if (membersOnlineView != null) {
            // The count is grouped for the device locale, for example 12345 becomes "12,345" in
            // English, and is then formatted into the MembersOnline string.
            String countText = NumberFormat.getInstance(Locale.getDefault()).format(count.Count);
            String membersOnlineText = String.format(Locale.getDefault(), getResources().getString(R.string.MembersOnline), countText);
            membersOnlineView.setText(membersOnlineText);
        }
    }

    //endregion

    public void presentRegistration(View view) {
        // Cached login form state is cleared before registration starts.
        LocalCacheProvider<LoginViewModel> loginViewCache = T101Application.getInstance().getLoginViewCache();
        if (loginViewCache != null) loginViewCache.clear();
        startActivity(new Intent(this, RegistrationActivity.class));
    }


    /**
     * Back delegates to CommonHelpers.finishActivity instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        CommonHelpers.finishActivity(this);
    }

    private boolean isRegistrationComplete() {
        return registrationComplete;
    }

    private void setRegistrationComplete(boolean registrationComplete) {
        this.registrationComplete = registrationComplete;
    }

    /**
     * Unrestricted builds get the Strapline text and its matching title image, other builds the
     * friendly variants. Nothing changes if either view is missing from the layout.
     */
    private void updateStrapline() {
        TextView straplineView = findViewById(R.id.strapline);
        ImageView profileTitleView = findViewById(R.id.loginProfileTitle);
        if (straplineView != null && profileTitleView != null) {
            boolean unrestricted = T101Application.isUnrestricted();
            straplineView.setText(getString(unrestricted ? R.string.Strapline : R.string.FriendlyStrapline));
            profileTitleView.setImageResource(unrestricted ? R.drawable.title_fetish_profiles_for_men : R.drawable.title_profiles_for_men);
        }
    }
}
