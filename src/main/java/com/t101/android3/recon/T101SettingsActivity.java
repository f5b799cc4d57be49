/*
 * Hosts the settings screen: a pager fragment fills the layout, and the public methods open the
 * screens for the chosen settings actions. The layout must be set before super.onCreate, because
 * the base class reads the toolbar there through getToolbar(). The pager gets the saved state or,
 * on first launch, the intent extras as its arguments. The same bundle can ask for the
 * update-password screen to open straight away. The password, username and email editors all open
 * in the shared fragment-host activity, named by their fragment class.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.t101.android3.recon.fragments.UpdateEmailFragment;
import com.t101.android3.recon.fragments.UpdatePasswordFragment;
import com.t101.android3.recon.fragments.UpdateUsernameFragment;
import com.t101.android3.recon.fragments.dialogs.T101ConfirmationDialogFragment;
import com.t101.android3.recon.fragments.pagers.T101SettingsPagerFragment;
import com.t101.android3.recon.interfaces.CustomerSupportOptionsProvider;
import com.t101.android3.recon.interfaces.DeleteOptionsProvider;

public class T101SettingsActivity extends T101UpNavigationActivity implements DeleteOptionsProvider, CustomerSupportOptionsProvider {

    /**
     * Found on first use by getToolbar() and kept afterwards.
     */
    private Toolbar toolbar;

    TabLayout tabLayout;

    /**
     * A missing bundle or key gives false, because the default 0 never equals 309.
     */
    private boolean hasUpdatePasswordFeature(final Bundle savedInstanceState) {
        return savedInstanceState != null
                && savedInstanceState.containsKey("com.t101.android3.recon.settings_feature")
                && savedInstanceState.getInt("com.t101.android3.recon.settings_feature", 0) == 309;
    }

    /**
     * The 304 feature tag goes to the main activity, and finish() keeps settings off the back
     * stack.
     */
    public void openMainActivity() {
        final Intent mainIntent = new Intent(this, T101MainActivity.class);
        mainIntent.putExtra("com.t101.android3.recon.feature_tag", 304);
        startActivity(mainIntent);
        finish();
    }

    public void openThirdPartyLicenses() {
        startActivity(new Intent(this, ThirdPartyLicenses.class));
    }

    public void showConfirmationDialog(int title, int subTitle) {
        T101ConfirmationDialogFragment.newInstance(T101ConfirmationDialogFragment.createArguments(
                title, subTitle, R.string.GotIt)).show(getSupportFragmentManager(), T101ConfirmationDialogFragment.class.getName());
    }

    /**
     * The host activity builds the fragment from the class name in the extras.
     */
    public void openUpdatePassword() {
        final Intent intent = new Intent(this, UpNavigationFragmentHostActivity.class);

        intent.putExtra("com.t101.android3.recon.fragment_name", UpdatePasswordFragment.class.getName());
        startActivity(intent);
    }

    /**
     * The host passes all intent extras to the fragment as arguments, so the username reaches
     * UpdateUsernameFragment that way.
     */
    public void openUpdateUsername(String username) {
        final Intent intent = new Intent(this, UpNavigationFragmentHostActivity.class);

        intent.putExtra("com.t101.android3.recon.fragment_name", UpdateUsernameFragment.class.getName());
        intent.putExtra("com.t101.android3.recon.username", username);
        startActivity(intent);
    }

    @Override
    public void onContactSupport() {
        startActivity(new Intent(this, CustomerSupportOptionsActivity.class));
    }

    @Override
    public void openUpdateEmail() {
        final Intent intent = new Intent(this, UpNavigationFragmentHostActivity.class);

        intent.putExtra("com.t101.android3.recon.fragment_name", UpdateEmailFragment.class.getName());
        startActivity(intent);
    }

    @Override
    public void showDeleteOptions() {
        startActivity(new Intent(this, DeleteOptionsActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        final String tag = T101SettingsPagerFragment.class.getName();
        // This must come before super.onCreate, which calls getToolbar() and so needs R.id.toolbar
        // already inflated.
        setContentView(R.layout.activity_settings);
        super.onCreate(savedInstanceState);

        // Saved state is used in place of the launch extras once the activity is recreated.
        final Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        final Fragment f = Fragment.instantiate(this,
                T101SettingsPagerFragment.class.getName(), args);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHolder, f, tag)
                .commit();

        // The pager stays in place underneath, so Back from the password screen returns to
        // settings.
        if (!hasUpdatePasswordFeature(args)) return;

        openUpdatePassword();
    }

    @Override
    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    /**
     * Found lazily, like the toolbar.
     */
    public TabLayout getTabLayout() {
        if (tabLayout == null) {
            tabLayout = findViewById(R.id.tabs);
        }
        return tabLayout;
    }
}
