/*
 * Manages the user's photo galleries on top of PhotoHandlerBaseFragment: moving or removing
 * selected photos, deleting, adding and renaming galleries, and toggling a randomise-primary-image
 * preference. Each server call is an RxJava 1 subscription that runs on the io scheduler and is
 * observed on the main thread, then routed to a response or error handler. The gallery options
 * live in menu group 1005, which onGallerySelectionChanged rebuilds whenever selectGalleryById or
 * setCurrentGallery changes the current gallery. Adding or renaming opens another screen through
 * T101FeatureFactory, and handleGalleryResult reads the extras that screen returns to pick the
 * gallery to show next.
 */
package com.t101.android3.recon.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.interfaces.PhotoGridManager;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.model.ApiListGuid;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.GalleryManagerItem;
import com.t101.android3.recon.repositories.services.IPreferencesService;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment for managing the user's photos and galleries.
 */
public class ManagePhotosFragment extends PhotoHandlerBaseFragment {
    /**
     * Created on first use by getPreferencesService and reused afterwards.
     */
    private IPreferencesService preferencesService;

    /**
     * Null until a get or update response passes through applyPreferences; while it is null,
     * setRandomisePrimaryImage loads preferences instead of sending a change.
     */
    private ApiPreferences preferences;
    /**
     * Each of these three is checked with isSubscriptionActive, so only one request of each kind
     * runs at a time. All are unsubscribed in onDestroy.
     */
    private Subscription preferencesSubscription;
    private Subscription randomiseSubscription;
    private Subscription deleteGallerySubscription;
    /**
     * Kept from onCreateOptionsMenu so gallery items can be added and removed later; null until
     * then.
     */
    private Menu menu;

    // region Subscription Callbacks

    /**
     * Handles the delete gallery request response.
     */
    private void handleDeleteGalleryResponse(Response response) {
        // On success the whole gallery list is reloaded from the server; on failure the HTTP code,
        // error body and message go into the dialog, if the view is still shown.
        if (response.isSuccessful()) {
            reloadGalleries();
        } else {
            showApiErrorIfVisible(new RestApiException(response.code(), response.errorBody(), response.message()));
        }
    }

    /**
     * Handles the delete gallery request error.
     */
    private void handleDeleteGalleryError(Throwable ex) {
        showApiErrorIfVisible(new RestApiException(ex));
    }

    // endregion

    private void onRemoveConfirmed(DialogInterface di, int which) {
        // With no grid manager nothing is removed, but the dialog is still dismissed.
        PhotoGridManager mgr = getPhotoGridManager();
        if (mgr != null) {
            removeSelectedImages(mgr.getSelectedImageIds());
        }

        di.dismiss();
    }

    /**
     * Cancelling drops the whole current selection instead of keeping it.
     */
    private void onRemoveCancelled(DialogInterface di, int which) {
        clearSelection(); // Clears selection
    }

    // region Subscription Callbacks

    /**
     * Handles responses from get preferences requests.
     */
    private void handlePreferencesResponse(Response response) {
        // The returned preferences replace the cached copy and update the randomise checkbox.
        if (response.isSuccessful()) {
            ApiPreferences userPrefs = (ApiPreferences) response.body();
            applyPreferences(userPrefs);
        } else {
            showPreferencesError(new RestApiException(response));
        }
    }

    /**
     * Handles error responses from get preferences requests.
     */
    private void handlePreferencesError(Throwable ex) {
        showPreferencesError(new RestApiException(ex));
    }

    // endregion

    private void onMoveTargetSelected(DialogInterface di, int which) {
        // which is the tapped row of the dialog built in showGalleryPicker.
        if (galleryItems.size() < which) {
            return;
        }

        // The list is built again with the same call showGalleryPicker used for the names, so the
        // row index maps to the same gallery.
        ArrayList<GalleryManagerItem> others = getOtherGalleries();

        if (others == null || others.isEmpty()) {
            return;
        }

        GalleryManagerItem target = others.get(which);

        if (target == null) {
            return;
        }

        moveSelectedPhotos(target.Gallery.Id); // move the photos.
        di.dismiss();                   // dismiss the dialog.
    }

    /**
     * Only attached as the click listener of the randomisePhotos checkbox, so the cast holds.
     */
    private void onRandomiseToggled(View v) {
        CheckBox cb = (CheckBox) v;
        setRandomisePrimaryImage(cb.isChecked());
    }

    private void onRemoveClicked(View v) {
        showRemoveDialog();
    }

    private void onMoveClicked(View v) {
        showGalleryPicker();
    }

    /**
     * Receives the fragment explicitly from the lambda in confirmDeleteGallery.
     */
    private static void onDeleteGalleryConfirmed(ManagePhotosFragment fragment, DialogInterface dialog, int which) {
        fragment.deleteGallery();
    }

    // region Subscription Callbacks

    /**
     * Handles the randomise primary image request response.
     */
    private void handleRandomiseResponse(Response response) {
        // The server's copy of the preferences replaces the locally changed one, so the checkbox
        // shows the stored value.
        if (response.isSuccessful()) {
            ApiPreferences userPrefs = (ApiPreferences) response.body();
            applyPreferences(userPrefs);
        } else {
            showPreferencesError(new RestApiException(response));
        }
    }

    /**
     * Handles the randomise primary image request error
     */
    private void handleRandomiseError(Throwable ex) {
        showPreferencesError(new RestApiException(ex));
    }

    // endregion

    private void requestStoragePermission() {
        // Requested on every onStart call.
        String[] permissions = new String[]
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };

        // Uses request code 0 on the hosting activity; requireActivity throws if the fragment is
        // not attached.
        ActivityCompat.requestPermissions(requireActivity(), permissions, 0);
    }

    /**
     * Shows a dialog requesting confirmation to delete a gallery.
     */
    private void confirmDeleteGallery() {

        // Only the confirm button has a listener, so choosing No just closes the dialog.
        DialogHelper.showConfirmationDialogRes(getContext(), R.string.DeleteGallery, R.string.DeleteGalleryText, R.string.Yes, R.string.No, (dialog, which) -> onDeleteGalleryConfirmed(this, dialog, which), null);
    }

    private void launchGalleryIntent(Intent intent) {
        // The host must be a T101MainActivity for this cast.
        T101MainActivity activity = (T101MainActivity) getActivity();
        T101FeatureFactory.openFeature(activity, intent, 602);
    }

    /**
     * Both items share group 1005 so onGallerySelectionChanged can drop them with one removeGroup
     * call; orders 2 and 3 place them after Add Gallery at 1.
     */
    private void addGalleryMenuItems(Menu m) {
        MenuItem mi;

        mi = m.add(1005, R.id.menu_rename_gallery, 2, R.string.RenameGallery);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        mi = m.add(1005, R.id.menu_delete_gallery, 3, R.string.DeleteGallery);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Shows the public gallery management screen
     */
    private void openGalleryEditor(boolean edit) {
        // The grid is reset to the add tile before leaving this screen.
        PhotoGridManager mgr = getPhotoGridManager();

        if (mgr != null) {
            mgr.resetToAddButton();
        }

        // The gallery type is switched before leaving, so this screen treats itself as showing a
        // public gallery afterwards.
        galleryType = GalleryType.PublicGallery;

        Intent intent = new Intent();
        // Edit is false when adding and true when renaming; the current gallery id and name go
        // with it either way.
        intent.putExtra("com.t101.android3.recon.edit_mode", edit);
        intent.putExtra("com.t101.android3.recon.gallery_id", currentGalleryId);
        intent.putExtra("com.t101.android3.recon.gallery_name", getCurrentGalleryName());
        intent.putExtra("com.t101.android3.recon.profile_id", T101Application.getInstance().getProfileId());

        launchGalleryIntent(intent);
    }

    private void loadPreferences() {
        // Returns without a new call while a previous preferences request is still running.
        if (isSubscriptionActive(preferencesSubscription)) {
            return;
        }

        IPreferencesService svc = getPreferencesService();
        preferencesSubscription = svc.get(T101Application.getInstance().getProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> handlePreferencesResponse(r),
                        t -> handlePreferencesError(t));
    }

    @Override
    public void onGallerySelectionChanged() {
        // Before onCreateOptionsMenu there is no menu to change.
        if (menu == null) {
            return;
        }

        // Removing the group first means repeated calls never duplicate the items.
        menu.removeGroup(1005);

        // if the current gallery selection allows these options.
        if (canManageGallery() && !isHiddenGallery()) {
            addGalleryMenuItems(menu);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        MenuItem mi;

        // Always active.
        mi = menu.add(0, R.id.menu_add_gallery, 1, R.string.AddGallery);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        // The group is added and removed straight away, so the menu starts with only Add Gallery
        // until onGallerySelectionChanged adds the options back.
        addGalleryMenuItems(menu);

        menu.removeGroup(1005);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item returns true as handled; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_add_gallery:
                openGalleryEditor(false);
                return true;

            case R.id.menu_rename_gallery:
                openGalleryEditor(true);
                return true;

            case R.id.menu_delete_gallery:
                confirmDeleteGallery();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // All three request subscriptions are released so their handlers do not run after
        // destruction.
        unsubscribeSafely(preferencesSubscription);
        unsubscribeSafely(randomiseSubscription);
        unsubscribeSafely(deleteGallerySubscription);
        super.onDestroy();
    }

    /**
     * Shows the gallery picker for moving images.
     */
    public void showGalleryPicker() {
        PhotoGridManager mgr = getPhotoGridManager();

        // With no grid or no selected photos there is nothing to move, so no picker is shown.
        if (mgr == null || mgr.getSelectedImageCount() <= 0) {
            return;
        }

        final ArrayList<GalleryManagerItem> galleries = getOtherGalleries();
        // The names come out in the same order as galleries, which onMoveTargetSelected relies on.
        final String[] galleryNames = getGalleryNames(galleries);

        DialogHelper.showOptionsDialog(getContext(), R.string.profile_galleries, galleryNames, (dialog, which) -> onMoveTargetSelected(dialog, which));
    }

    /**
     * Moves the photos selected in the photo grid to the target gallery.
     * targetGalleryId The gallery id to move the photos into.
     */
    public void moveSelectedPhotos(int targetGalleryId) {
        // Updates the local model before the grid moves the photos. For example, moving 3 photos
        // from a gallery with Count 10 to one with Count 4 leaves counts of 7 and 7.
        PhotoGridManager mgr = getPhotoGridManager();

        if (mgr == null) {
            return;
        }

        ArrayList<UUID> imageIds = mgr.getSelectedImageIds();
        ApiListGuid moveIds = new ApiListGuid();
        ArrayList<GalleryManagerItem> browserList = galleryItems;
        moveIds.Guids = new UUID[imageIds.size()];
        // Either lookup may return null, and the counts are then changed only for the gallery that
        // was found.
        GalleryManagerItem source = GalleryManagerItem.getByGalleryId(browserList, currentGalleryId);
        GalleryManagerItem target = GalleryManagerItem.getByGalleryId(browserList, targetGalleryId);

        for (int i = 0; i < imageIds.size(); i++) {
            UUID imageId = imageIds.get(i);
            moveIds.Guids[i] = imageId;

            // remove the image from the selected items list.
            GalleryManagerItem.removeImageIdFromSelection(source, imageId);

            // remove the image from the gallery
            GalleryManagerItem.removeImageFromGalleryItem(source, imageId);

            // adjust source and target gallery counts
            if (source != null) {
                source.Gallery.Count--;
            }

            if (target != null) {
                target.Gallery.Count++;
            }
        }

        // The grid manager does the move itself once the local model has been adjusted.
        mgr.movePhotosToGallery(targetGalleryId);
    }

    /**
     * Sets up the action buttons for the current gallery.
     */
    public void setupActionButtons(View rootView) {
        // The right button becomes delete and the left button becomes move, except for
        // AddPhotoToGallery and MessageAttachments galleries. MainPhotos hides the move button.
        // Both buttons are enabled only while photos are selected.
        if (rootView == null) {
            return;
        }

        ImageButton rightActionButton = rootView.findViewById(R.id.rightActionButton);

        if (rightActionButton != null) {
            if (galleryType != GalleryType.AddPhotoToGallery && galleryType != GalleryType.MessageAttachments) {
                rightActionButton.setImageResource(R.drawable.ic_bin);
                rightActionButton.setOnClickListener(v -> onRemoveClicked(v));
            }
        }

        ImageButton leftActionButton = rootView.findViewById(R.id.leftActionButton);

        if (galleryType == GalleryType.MainPhotos && leftActionButton != null) {
            leftActionButton.setVisibility(View.INVISIBLE);
        } else if (leftActionButton != null && galleryType != GalleryType.MessageAttachments && galleryType != GalleryType.AddPhotoToGallery) {
            leftActionButton.setImageResource(R.drawable.ic_move_image_white);
            leftActionButton.setOnClickListener(v -> onMoveClicked(v));
            leftActionButton.setVisibility(View.VISIBLE);
        }

        // canUse stays false when there is no grid manager or no selection.
        boolean canUse = false;

        PhotoGridManager mgr = getPhotoGridManager();
        if (mgr != null && mgr.getSelectedImageCount() > 0) {
            canUse = true;
        }

        setActionButtonsEnabled(canUse);
    }

    @Override
    public void selectGalleryById(int galleryId) {
        // The menu is refreshed after the selection changes, so the gallery options match the new
        // gallery.
        super.selectGalleryById(galleryId);
        onGallerySelectionChanged();
    }

    @Override
    public void setCurrentGallery(ApiGallery gallery) {
        super.setCurrentGallery(gallery);
        onGallerySelectionChanged();

        // The view is null before onViewCreated and after it is destroyed, and then the action
        // buttons are left alone.
        View rootView = getView();

        if (rootView == null) {
            return;
        }

        setupActionButtons(rootView);
    }

    /**
     * activeRequestCode is set only when getActivity() is non-null, and the cast throws if it is not a
     * T101MainActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestStoragePermission();

        T101MainActivity activity = (T101MainActivity) getActivity();

        if (activity == null) {
            return;
        }

        activity.activeRequestCode = 601;
    }

    public void setRandomisePrimaryImage(boolean newValue) {
        // The toggle is dropped when there is no view or an update is already running. When
        // preferences have not been loaded yet, the change is not sent; the load fetches the
        // current state instead.
        View rootView = getView();

        if (rootView == null) {
            return;
        }

        if (preferences == null) {
            loadPreferences();
            return;
        }

        if (isSubscriptionActive(randomiseSubscription)) {
            return;
        }

        // The cached object is changed before the server replies, and the whole object is sent as
        // the update.
        preferences.RandomisePrimaryImage = newValue;
        IPreferencesService svc = getPreferencesService();
        randomiseSubscription = svc.updatePreferences(T101Application.getInstance().getProfileId(), preferences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> handleRandomiseResponse(r),
                        t -> handleRandomiseError(t));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The badge starts hidden and the action buttons are set up for every gallery type before
        // the MainPhotos check.
        super.onViewCreated(view, savedInstanceState);

        TextView badge = view.findViewById(R.id.selectedPhotosBadgeCount);

        if (badge != null)
            badge.setVisibility(View.INVISIBLE);

        setupActionButtons(view);

        if (galleryType != GalleryType.MainPhotos) {
            return;
        }

        // The rest only applies to the main photos.
        loadPreferences();

        CheckBox chkRandomise = view.findViewById(R.id.randomisePhotos);

        if (chkRandomise != null) {
            chkRandomise.setOnClickListener(v -> onRandomiseToggled(v));
        }

        // The grid is reset to the add tile only on the main photos path.
        PhotoGridManager mgr = getPhotoGridManager();
        if (mgr != null) {
            mgr.resetToAddButton();
        }

        // A positive profile id means the user is known; otherwise this screen is popped off the
        // back stack.
        if (T101Application.getInstance().getProfileId() > 0) {
            return;
        }

        T101MainActivity host = (T101MainActivity) getActivity();
        T101FeatureFactory.popBackStack(host);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.ManagePhotos);
    }

    /**
     * Deletes the current gallery and selects the main gallery.
     */
    public void deleteGallery() {
        // Ignored while a delete request is still running.
        if (isSubscriptionActive(deleteGallerySubscription)) {
            return;
        }

        // currentGalleryId is read here, before the next statement switches to the main gallery,
        // so the request targets the gallery the user chose; a successful response then reloads
        // the galleries.
        deleteGallerySubscription = getGalleryService().deleteGalleryPhoto(currentGalleryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> handleDeleteGalleryResponse(r),
                        e -> handleDeleteGalleryError(e));
        // reset to main gallery
        selectGalleryById(ApiGallery.ID_MAIN_GALLERY);
    }

    /**
     * Shows an error dialog while the view and activity are still available.
     */
    public void showApiErrorIfVisible(RestApiException ex) {
        // Skipped once either the view or getActivity() is gone.
        if (getView() == null || getActivity() == null) {
            return;
        }

        DialogHelper.showErrorWithoutExit(getActivity(), ex);
    }

    /**
     * Reloads the galleries.
     */
    public void reloadGalleries() {
        loadGalleries();
    }

    /**
     * Shows a confirmation dialog allowing the user to confirm deletion of the selected photos
     */
    public void showRemoveDialog() {
        // Main photos use the remove wording and other galleries use the delete wording, for both
        // the title and the button.
        int title = galleryType == GalleryType.MainPhotos ? R.string.RemoveMainPhotoConfirmation : R.string.DeletePhotoConfirmation;
        int removeStr = galleryType == GalleryType.MainPhotos ? R.string.Remove : R.string.Delete;
        DialogHelper.showConfirmationDialogRes(getContext(),
                removeStr, title,
                R.string.Yes,
                R.string.No,
                (dialog, which) -> onRemoveConfirmed(dialog, which),
                (dialog, which) -> onRemoveCancelled(dialog, which));
    }

    /**
     * Removes the specified images from the gallery model and updates the photo grid
     *
     * @param imageIds A list of image Ids to remove
     */
    public void removeSelectedImages(ArrayList<UUID> imageIds) {
        // Updates the local model for each id, then asks the grid to delete main or gallery images
        // according to the gallery type. For example, removing 2 of 5 photos leaves the source
        // Count at 3.
        boolean removeMain = galleryType == GalleryType.MainPhotos;

        ArrayList<GalleryManagerItem> browserList = galleryItems;
        ApiListGuid removeIds = new ApiListGuid();
        removeIds.Guids = new UUID[imageIds.size()];
        GalleryManagerItem source = GalleryManagerItem.getByGalleryId(browserList, currentGalleryId);

        for (int i = 0; i < imageIds.size(); i++) {
            UUID imageId = imageIds.get(i);
            removeIds.Guids[i] = imageId;

            // remove the image from the selected items list.
            GalleryManagerItem.removeImageIdFromSelection(source, imageId);

            // remove the image from the gallery
            GalleryManagerItem.removeImageFromGalleryItem(source, imageId);

            // adjust the source gallery count
            if (source != null) {
                source.Gallery.Count--;
            }
        }

        // Without a grid manager, the model is updated but the grid is not.
        PhotoGridManager mgr = getPhotoGridManager();

        if (mgr == null) {
            return;
        }

        if (removeMain) {
            mgr.deleteMainImages();
        } else {
            mgr.deleteGalleryImages();
        }
    }

    /**
     * Shows an error for the preferences service.
     */
    public void showPreferencesError(RestApiException ex) {
        showError(ex);
    }

    public IPreferencesService getPreferencesService() {
        // Built once from the application's API Retrofit instance.
        if (preferencesService == null) {
            T101Application app = T101Application.getInstance();
            preferencesService = app.getApiRetrofit().create(IPreferencesService.class);
        }

        return preferencesService;
    }

    /**
     * Saves the preferences locally. Also makes any alterations to the UI.
     */
    public void applyPreferences(ApiPreferences prefs) {
        // With no view, nothing is cached, so preferences keeps its previous value.
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        preferences = prefs;
        CheckBox chkRandomise = rootView.findViewById(R.id.randomisePhotos);

        if (chkRandomise == null) {
            return;
        }

        // The checkbox follows the value just applied, whether it came from a load or an update.
        chkRandomise.setChecked(prefs.RandomisePrimaryImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    public void handleGalleryResult(Intent data) {
        // Results without a gallery id extra are ignored, including null data.
        if (data == null || !data.hasExtra("com.t101.android3.recon.gallery_id")) {
            return;
        }

        // Photo state from the returned extras is restored before the gallery fields change.
        restorePhotoState(data.getExtras());

        int savedGalleryId = data.getIntExtra("com.t101.android3.recon.gallery_id", 0);
        boolean refreshRequired = data.getBooleanExtra("com.t101.android.recon3.gallery_refresh_required", false);

        // a refresh is needed when requested or when the result names a different gallery.
        pendingNewGallery = (refreshRequired || savedGalleryId != currentGalleryId);

        // pendingNewGallery is computed from the old currentGalleryId, before this assignment. For
        // example, current 0 and result 5 give true and a PublicGallery; current 0, result 0 and
        // no refresh flag give false and MainPhotos.
        currentGalleryId = data.getIntExtra("com.t101.android3.recon.gallery_id", 0);
        galleryType = currentGalleryId > 0 ? GalleryType.PublicGallery : GalleryType.MainPhotos;
    }
}
