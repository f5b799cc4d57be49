/*
 * Shows a profile's galleries as a list and puts opening one behind membership-level and age
 * checks. The fragment sits inside a ProfilePagerFragment: onResume registers it as a data
 * listener and onPause unregisters it. Each onProfileChanged call copies the parent's profile into
 * the public profile field and rebuilds the list. buildGalleryList copies the profile's galleries
 * and puts a built main-photos gallery first, and loadGalleries wraps that list in a
 * GalleryListAdapter. A click reads the row's tag and either shows a paywall or age confirmation
 * dialog or opens the gallery feature with its type, id, profile id and name as intent extras.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.GalleryListAdapter;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.common.T101ListFragment;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.pagers.ProfilePagerFragment;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.GalleryListItemHolder;
import com.t101.android3.recon.services.AgeVerificationService;
import com.t101.android3.recon.ui.dialogs.T101ConfirmationDialog;

import java.util.ArrayList;

/**
 * This fragment displays the galleries belonging to a profile.
 * Each gallery is displayed as an item of a list.
 */
public class ProfileGalleriesFragment extends T101ListFragment implements ProfilePagerFragment.ProfileDataListener {

    /**
     * Set from the parent pager in onProfileChanged; while it is null, buildGalleryList returns an
     * empty list.
     */
    public ApiProfile profile;

    @Override public void setupViews() {
        setTitleResource(R.string.Profile);
    }

    @Override public void onProfileChanged() {
        // The result of getParentFragment() is cast to ProfilePagerFragment. If it is null the current list is
        // kept and nothing reloads.
        ProfilePagerFragment parent = (ProfilePagerFragment) getParentFragment();
        if (parent == null) {
            return;
        }

        profile = parent.getProfile();
        loadGalleries();
    }

    @Override public void onResume() {
        super.onResume();

        ProfilePagerFragment parent = (ProfilePagerFragment) getParentFragment();
        if (parent != null) {
            // Registers for profile changes. onPause removes the same registration, so these two stay
            // paired.
            parent.addDataListener(this);
        }
    }

    @Override public void onPause() {
        super.onPause();

        ProfilePagerFragment parent = (ProfilePagerFragment) getParentFragment();
        if (parent != null) {
            parent.removeDataListener(this);
        }
    }

    /**
     * Loads the galleries for the profile
     */
    public void loadGalleries() {
        // The adapter needs the activity as its context, so a detached fragment skips the rebuild
        // until a later call.
        if (getActivity() == null) {
            return;
        }

        ArrayList<ApiGallery> galleries = buildGalleryList();
        // Any exception from building the adapter or touching the list view is printed and
        // swallowed, so the list may stay hidden or unchanged.
        try {
            GalleryListAdapter adapter =
                new GalleryListAdapter(getActivity(), R.layout.gallery_list_item, galleries);
            setListAdapter(adapter);
            // A null divider removes the separators between gallery rows.
            getListView().setDivider(null);
            setListShown(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row's tag supplies the gallery type, id and displayed name used for the checks and
        // the extras below.
        GalleryListItemHolder holder = (GalleryListItemHolder) v.getTag();

        // display the gallery
        T101MainActivity activity = (T101MainActivity) getActivity();
        FragmentManager manager = getFragmentManager();
        // With no main activity but a fragment manager available, the fragment pops the back stack
        // instead of opening anything.
        if (activity == null && manager != null) {
            manager.popBackStack();
            return;
        }

        // Without a session the user counts as Standard, so a click on a nonzero gallery id ends
        // at the paywall dialog.
        ApiSession session = T101Application.getInstance().getSession();
        ProfileLevel userLevel;
        if (session != null) {
            userLevel = session.getMembershipLevel();
        } else {
            userLevel = ProfileLevel.Standard;
        }
        // Only rows with a nonzero gallery id go through the checks; a row whose id is zero opens
        // directly.
        boolean isRestrictedClick = holder.GalleryId != 0;
        if (isRestrictedClick) {
            // The checks run in order: Standard members get the paywall and stop there, and other
            // levels fall through to the verification-state check, which may show the age dialog
            // instead.
            if (userLevel.equals(ProfileLevel.Standard)) {
                showPremiumPaywallDialog();
                return;
            } else if (!T101Application.getInstance().isUnverified()) {
                showAgeVerificationDialog();
                return;
            }
        }

        // The profile_id, gallery_id and gallery_name keys match those read by
        // ProfileGalleryFragment.readArguments; the intent goes to the feature factory with
        // request code 106.
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.gallery_type", holder.GalleryType);
        intent.putExtra("com.t101.android3.recon.gallery_id", holder.GalleryId);
        intent.putExtra("com.t101.android3.recon.profile_id", profile.Id);
        intent.putExtra("com.t101.android3.recon.gallery_name", holder.TxtGalleryName.getText().toString());

        T101FeatureFactory.openFeature(activity, intent, 106);
    }

    /**
     * Constructs the list of galleries. Include a gallery for the main profile images
     */
    private ArrayList<ApiGallery> buildGalleryList() {
        if (profile == null) {
            return new ArrayList<>();
        }

        // Copying into a new list lets the main gallery be inserted at index 0 without changing
        // profile.ProfileGalleries itself.
        ArrayList<ApiGallery> galleries = new ArrayList<>(profile.ProfileGalleries);

        // add the main profile image gallery
        ApiGallery mainGallery = new ApiGallery();
        // The count is the number of main profile images, and ImageHelper.findDisplayImage picks
        // the thumbnail from that same list.
        mainGallery.Count = profile.ProfileImages.size();
        mainGallery.Id = ApiGallery.ID_MAIN_GALLERY;
        mainGallery.Name = getResources().getString(R.string.MainPhotos);
        mainGallery.Type = ApiGallery.TYPE_MAIN_GALLERY;
        mainGallery.Thumbnail = ImageHelper.findDisplayImage(profile.ProfileImages);

        // put the profile images gallery at the top of the list
        galleries.add(0, mainGallery);
        return galleries;
    }

    private void openUpgradeScreen() {
        if (getActivity() == null) {
            return;
        }
        // The host activity is cast to T101BaseActivity to get the app settings used by both
        // tracking calls.
        ApiAppSettings appSettings = ((T101BaseActivity)getActivity()).getAppSettings();
        T101Application.getInstance().trackEvent(appSettings, "UpgradePrompt", "Gallery");

        // These are the same extras that ProfileGalleryFragment.showUpgradePrompt builds; here
        // they open a feature directly with request code 311.
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
        intent.putExtra("com.t101.android3.recon.premium_warning_description_key", getString(R.string.PhotoGalleriesNotPremiumDescription));
        intent.putExtra("com.t101.android3.recon._premium_warning_title_key", getString(R.string.PhotoGalleriesNotPremiumTitle));

        T101Application.getInstance().trackEventFull(appSettings, getResources().getString(R.string.Kpis),
            getResources().getString(R.string.KpiMembershipUpgradeFromGallery), getResources().getString(R.string.KpiMembershipUpgradeFromGalleryDesc));

        T101FeatureFactory.openFeature((T101MainActivity) getActivity(), intent, 311);
    }

    private void showPremiumPaywallDialog() {
        if (getActivity() == null) {
            return;
        }
        // Both dialogs use the class name as the fragment tag, are created through
        // Fragment.instantiate and get their title, message and button labels from an argument
        // bundle.
        String tagName = T101ConfirmationDialog.class.getName();
        T101ConfirmationDialog dialog = (T101ConfirmationDialog) Fragment.instantiate(getActivity(), tagName);
        dialog.setArguments(buildPremiumPaywallArgs());
        // Only the positive button gets a listener; the negative button just closes the dialog.
        dialog.setPositiveListener((di, id) -> onUpgradeClicked(di, id));
        dialog.show(getActivity().getSupportFragmentManager(), tagName);
    }

    private void showAgeVerificationDialog() {
        if (getActivity() == null) {
            return;
        }
        String tagName = T101ConfirmationDialog.class.getName();
        T101ConfirmationDialog dialog = (T101ConfirmationDialog) Fragment.instantiate(getActivity(), tagName);
        dialog.setArguments(buildAgeVerificationArgs());
        dialog.setPositiveListener((di, id) -> onVerifyAgeClicked(di, id));
        dialog.show(getActivity().getSupportFragmentManager(), tagName);
    }

    /**
     * Uses the same bundle keys as buildPremiumPaywallArgs; only the strings differ.
     */
    private Bundle buildAgeVerificationArgs() {
        Bundle b = new Bundle();
        b.putString("com.t101.android3.recon.dialog_title", getString(R.string.must_verify_age_to_access));
        b.putString("com.t101.android3.recon.dialog_message", getString(R.string.area_may_contain_sexual_content));
        b.putString("com.t101.android3.recon.dialog_negative_button", getString(R.string.Dismiss));
        b.putString("com.t101.android3.recon.dialog_positive_button", getString(R.string.VerifyMyAge));
        return b;
    }

    private Bundle buildPremiumPaywallArgs() {
        Bundle b = new Bundle();
        b.putString("com.t101.android3.recon.dialog_title", getString(R.string.premiumMemberGalleryPaywallTitle));
        b.putString("com.t101.android3.recon.dialog_message", getString(R.string.premiumMemberGalleryPaywallMessage));
        b.putString("com.t101.android3.recon.dialog_negative_button", getString(R.string.NoThanks));
        b.putString("com.t101.android3.recon.dialog_positive_button", getString(R.string.BePremium));
        return b;
    }

    /**
     * Adapts the dialog's click-listener signature to openUpgradeScreen.
     */
    private void onUpgradeClicked(DialogInterface dialog, int which) {
        openUpgradeScreen();
    }

    private void onVerifyAgeClicked(DialogInterface dialog, int which) {
        startAgeVerification();
    }

    private void startAgeVerification() {
        // The dialog button can be pressed after the fragment has lost its activity, so attachment
        // is checked again before verification starts.
        if (getActivity() == null) {
            return;
        }
        AgeVerificationService.startVerification(getActivity(), null);
    }
}
