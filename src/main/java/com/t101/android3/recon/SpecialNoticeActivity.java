/*
 * Hosts a SpecialNoticeFragment that shows a notice in place of content, such as a forbidden
 * response or completed registration. The fragment is built from the saved state when there is
 * one, otherwise from the launching intent's extras. The four keyed values are read in onInitState
 * and written back under the same keys in onSaveState, so they survive recreation. As the view
 * contract it starts intents directly, shows notice text as a long snackbar and always reports
 * empty notice text.
 */
package com.t101.android3.recon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.common.SessionLessActivity;
import com.t101.android3.recon.fragments.SpecialNoticeFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.presenters.viewContracts.SpecialNoticeViewContract;

/**
 * Activity that shows a message rather than content - such as 'banned' or 'pending registration'
 */
public class SpecialNoticeActivity extends SessionLessActivity implements SpecialNoticeViewContract {

    /**
     * These keys are used both as intent extras from the launcher and as saved-state keys, so the
     * two sources are read the same way.
     */
    public static final String NOTICE_FORBIDDEN = "com.t101.android3.recon.forbidden_response";

    public static final String NOTICE_FORBIDDEN_MESSAGE = "com.t101.android3.recon.forbidden_message";

    public static final String NOTICE_FORBIDDEN_KEY = "com.t101.android3.recon.forbidden_key";

    public static final String NOTICE_REG_COMPLETE = "com.t101.android3.recon.registration_complete";


    /**
     * Stays false when the bundle lacks the key or is null.
     */
    private boolean registrationComplete = false;

    private boolean forbiddenResponse = false;
    private String forbiddenMessage;
    private String forbiddenKey;

    @Override
    protected ViewGroup getRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public String getNoticeText() {
        // Text passed to setNoticeText is never stored, so this always returns an empty string.
        return "";
    }

    @Override
    public void setNoticeText(String text) {
        // The text is shown as a snackbar on drawerLayout for a long time, not kept as notice
        // text.
        CommonHelpers.showSnackbar(drawerLayout, text, Snackbar.LENGTH_LONG);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_fragment_view);

        setupInsetsListener();

        // After recreation the saved state takes precedence over the intent extras; since
        // onSaveState writes the same keys, the fragment receives the same values either way.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // Runs before the fragment is created, so the fields are filled from the same bundle the
        // fragment gets.
        onInitState(extras);

        //instance it
        SpecialNoticeFragment fragment =
                (SpecialNoticeFragment)SpecialNoticeFragment.newInstance(this
                        , SpecialNoticeFragment.class.getName()
                        , extras);

        //show it
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentHolder
                        , fragment
                        , SpecialNoticeFragment.class.getName())
                .commit();
    }

    /**
     * Apply insets they are available.
     * @param inset - the insets provided.
     */
    @Override
    protected void applyInsets(Insets inset) {
        //we only care about the top and bottom insets here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getRootView().getLayoutParams();
        // As in the other inset handlers, the cast requires FrameLayout.LayoutParams on the root
        // view.
        lp.topMargin = inset.top;
        lp.bottomMargin = inset.bottom;

        getRootView().setLayoutParams(lp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The notice keys are added to the bundle before the base class saves its own state into
        // it.
        onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onInitState(Bundle bundle) {
        super.onInitState(bundle);
        // A launch with no extras and no saved state passes null here, and the fields keep their
        // defaults.
        if (bundle == null)
            return;

        this.forbiddenResponse = bundle.getBoolean(NOTICE_FORBIDDEN, false);
        this.registrationComplete = bundle.getBoolean(NOTICE_REG_COMPLETE, false);
        // The "" defaults mean the message and key are never null after a non-null bundle. For
        // example, a missing message key yields "".
        this.forbiddenMessage = bundle.getString(NOTICE_FORBIDDEN_MESSAGE, "");
        this.forbiddenKey = bundle.getString(NOTICE_FORBIDDEN_KEY, "");
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putString(NOTICE_FORBIDDEN_MESSAGE, this.forbiddenMessage);
        bundle.putBoolean(NOTICE_FORBIDDEN, this.forbiddenResponse);
        bundle.putString(NOTICE_FORBIDDEN_KEY, this.forbiddenKey);
        bundle.putBoolean(NOTICE_REG_COMPLETE, this.registrationComplete);
    }
}
