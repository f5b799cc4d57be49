/*
 * Hosts the onboarding steps as fragments in fragmentHolder, and each swap is added to one shared
 * back stack. The first fragment is InterestsEditFragment when the launching intent carries a true
 * show_interests extra, and SelectUploadPhotoFragment otherwise. A photo URI can arrive through
 * onPhotoUriReady or a gallery result with request code 102. onResume then opens
 * EditUploadPhotoFragment with that URI and clears it. A cancelled activity result discards any
 * pending URI.
 */
package com.t101.android3.recon.ui.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101UpNavigationActivity;
import com.t101.android3.recon.dataAccessLayer.models.ApiEncodedImage;
import com.t101.android3.recon.databinding.ActivityOnboardingBinding;

import java.util.UUID;

public class OnboardingActivity extends T101UpNavigationActivity implements NavigationProvider, PhotoUploaderView {

    private Toolbar toolbar;
    /**
     * Pending photo to edit, consumed and cleared by onResume.
     */
    private Uri photoUri;

    /**
     * True only when both the camera and the external storage write permission are granted.
     */
    private boolean hasCameraPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean shouldShowInterests(Intent intent) {
        // The extra must be present and true; a missing intent or extra means false.
        return intent != null && intent.hasExtra("com.t101.android3.recon.show_interests") && intent.getBooleanExtra("com.t101.android3.recon.show_interests", false);

    }
    /**
     * Replaces the current step and records it on the back stack, so Back returns to the previous
     * onboarding step.
     */
    private void showFragment (Fragment fragment, String name) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentHolder, fragment, name)
                .addToBackStack("com.t101.android3.recon.onboarding_stack")
                .commit();
    }

    /**
     * Packs a new ApiEncodedImage with a random UUID id and the photo URI into the arguments for
     * EditUploadPhotoFragment.
     */
    private void openEditUploadPhoto (Uri uri) {
        Bundle args = new Bundle();
        ApiEncodedImage profileImage = new ApiEncodedImage();
        profileImage.setId(UUID.randomUUID());
        args.putParcelable("com.t101.android3.recon.main_profile_image", profileImage);
        args.putParcelable("com.t101.android.recon3.photo_output_path", uri);

        showEditUploadPhotoFragment(args);
    }

    private Fragment createInitialFragment (Intent anIntent) {
        Class<? extends Fragment> fragmentClass = shouldShowInterests(anIntent) ?
                InterestsEditFragment.class : SelectUploadPhotoFragment.class;

        String fragmentName = fragmentClass.getName();
        Fragment fragment =
                Fragment.instantiate(this, fragmentName);

        return fragment;
    }

    public void requestCameraPermissions(){
        // Returns at once if both permissions are held. Otherwise it requests both together under
        // request code 110.
        if(hasCameraPermissions()) return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }
    }

    public void showEditUploadPhotoFragment (Bundle args) {
        String fragmentName = EditUploadPhotoFragment.class.getName();
        Fragment instantiate = Fragment.instantiate(this, fragmentName, args);
        showFragment(instantiate, fragmentName);
    }

    @Override
    public void onPhotoUriReady(Uri uri) {
        this.photoUri = uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling drops any URI set earlier, such as one from onPhotoUriReady, so onResume will
        // not open the editor.
        if(resultCode == RESULT_CANCELED) {
            photoUri = null;
        }

        if(resultCode != RESULT_OK) return;

        // result of the photo gallery import
        if(requestCode == 102) {
            // Only the gallery result reads its URI from the returned data. Other successful
            // results keep whatever onPhotoUriReady stored.
            if(data == null) return;

            photoUri = data.getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityOnboardingBinding binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar.toolbar;

        super.onCreate(savedInstanceState);

        // Only on a fresh start, because after recreation the fragment manager restores the shown
        // fragment and adding another would duplicate it.
        if (savedInstanceState == null) {
            Fragment instantiate = createInitialFragment(getIntent());

            showFragment(instantiate, instantiate.getClass().getName());
        }

        setToolbarTitle(R.string.TakePhoto);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume(){
        super.onResume();

        // onActivityResult is delivered before onResume, so a URI picked there is handled here.
        // Clearing it afterwards stops the editor from reopening on the next resume.
        if (photoUri == null) return;

        openEditUploadPhoto(photoUri);

        photoUri = null;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void navigateToInterests() {
        setToolbarTitle(R.string.EditInterests);

        String name = InterestsEditFragment.class.getName();
        Fragment instantiate = Fragment.instantiate(this, name);
        showFragment(instantiate, name);
    }
}
