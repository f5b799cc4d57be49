/*
 * Hosts the profile editor screen: it sets up the toolbar and, on first creation only, adds the
 * short-view, bio and go-live fragments to their frames under their class names as tags. It also
 * implements progress feedback by swapping the progress bar and the editor holder. The bio editing
 * round trip runs through it: the bio fragment calls openBioEditor, which starts BioEditorActivity
 * for result with the model, and onActivityResult hands the returned model back to the fragment it
 * finds by tag.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101UpNavigationActivity;
import com.t101.android3.recon.databinding.ActivityManageProfileBinding;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusActivity;

public class ManageProfileActivity extends T101UpNavigationActivity implements ProgressFeedbackProvider {

    private Toolbar toolbar;
    private ProgressBar progressBar;
    private NestedScrollView editorHolder;
    private String bioFragmentTag;

    /**
     * Finishing after the start removes this screen from the back stack, so back from onboarding
     * status does not return here.
     */
    public void openOnboardingStatus() {
        startActivity(new Intent(this, OnboardingStatusActivity.class));
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        // Views are looked up lazily, so a call made before or after the layout exists does
        // nothing to the views it cannot find.
        if (progressBar == null) {
            progressBar = findViewById(R.id.progressBar);
        }
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (editorHolder == null) {
            editorHolder = findViewById(R.id.profileEditorHolder);
        }
        if (editorHolder == null) {
            return;
        }
        // The editor is the inverse of the bar: showing progress hides the editor, and hiding
        // progress shows it.
        editorHolder.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 101, the code openBioEditor uses, is handled.
        if (resultCode != RESULT_OK || requestCode != 101) {
                return;
        }

        final T101EditProfileBioFragment fragment = (T101EditProfileBioFragment)getSupportFragmentManager().findFragmentByTag(bioFragmentTag);

        if (fragment == null) {
            return;
        }

        // The extra key must match the one openBioEditor writes and the editor returns.
        final BioViewModel model = data.getParcelableExtra("com.t101.android3.recon.bio_editor_model");

        fragment.showBioModel(model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final ActivityManageProfileBinding binding = ActivityManageProfileBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        toolbar = binding.toolbar.toolbar;

        setToolbarTitle(R.string.AboutYou);

        final String shortFragmentTag = T101EditProfileShortViewFragment.class.getName();
        final Bundle shortFragmentArgs = new Bundle();

        final String goLiveFragmentTag = T101EditProfileGoLiveFragment.class.getName();

        // Set before the early return below, so after recreation onActivityResult can still find
        // the restored bio fragment by this tag.
        bioFragmentTag = T101EditProfileBioFragment.class.getName();
        final Bundle bioFragmentArgs = new Bundle();

        // On recreation the fragment manager restores the fragments under the same tags.
        if (savedInstanceState != null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(
                        R.id.fragmentShortFrame,
                        Fragment.instantiate(this, shortFragmentTag, shortFragmentArgs),
                        shortFragmentTag
                )
                .add(
                        R.id.fragmentBioFrame,
                        Fragment.instantiate(this, bioFragmentTag, bioFragmentArgs),
                        bioFragmentTag
                )
                .add(R.id.fragmentHolder,
                        Fragment.instantiate(this, goLiveFragmentTag),
                        goLiveFragmentTag)
                .commit();
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    public void openBioEditor(BioViewModel model) {

        final Intent intent = new Intent(this, BioEditorActivity.class);

        intent.putExtra("com.t101.android3.recon.bio_editor_model", model);

        // The request code 101 is the one onActivityResult checks for.
        startActivityForResult(intent, 101);
    }
}
