/*
 * Manages a four-column grid of profile photos for the gallery the parent fragment has chosen. The
 * presenter loads images, showProfileImages wraps them on an io thread and installs one of three
 * adapters, and user actions (select, delete, move, reorder, upload) change the adapter at once
 * while the presenter is asked to apply them. Selection lives in selectedIds, an ordered list of
 * image ids shared by toggling, submitting, deleting and display-position lookups, and the parent
 * is told of every change. The presenter exists only between onAttach and onDetach. An upload goes
 * through rotation, then a dimension check against the app settings off the main thread, then the
 * presenter upload, and the new item is placed at position 0.
 */
package com.t101.android3.recon.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.HiddenPhotoGridAdapter;
import com.t101.android3.recon.adapters.PhotoGridAdapter;
import com.t101.android3.recon.adapters.SelectMainPhotosGridAdapter;
import com.t101.android3.recon.adapters.interfaces.PhotoActionsListener;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InvalidImageDimensionsException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.PhotoGridManager;
import com.t101.android3.recon.interfaces.PhotosInfoProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.model.ApiListGuid;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.PhotoManagerItem;
import com.t101.android3.recon.presenters.PhotoGridManagerPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IPhotoManagerPresenter;
import com.t101.android3.recon.presenters.viewContracts.PhotoGridManagerViewContract;
import com.t101.android3.recon.tasks.RotateFile;
import com.t101.android3.recon.tasks.listeners.RotateFileListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoGridManagerFragment
        extends Fragment
        implements PhotoGridManagerViewContract,
                   IErrorFeedbackProvider,
                   PhotoActionsListener,
                   PhotosInfoProvider {

    /**
     * Created in onAttach with this fragment as both the view and the error provider; set to null
     * in onDetach.
     */
    private IPhotoManagerPresenter presenter;
    /**
     * Upload item still waiting for an adapter: uploadPhoto sets it, and flushPendingItem inserts
     * it once setupAdapter has installed an adapter.
     */
    private PhotoManagerItem pendingItem;
    /**
     * Subscriptions from showProfileImages, all disposed in onDetach; finished entries stay in the
     * list.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Ids of selected photos in the order they were selected, so an id's index is its display
     * position. onPhotoToggled removes an id that is already present, so no id appears twice.
     */
    private final ArrayList<UUID> selectedIds = new ArrayList<>();

    /**
     * Negative gallery ids are ignored. Detaching the adapter first makes getPhotoCount report 0
     * until showProfileImages installs a new one.
     */
    public void reloadPhotos(int galleryId) {
        if(galleryId < 0)
            return;

        RecyclerView grid = getPhotoGrid();

        if (grid != null)
            grid.setAdapter(null);

        if (this.presenter == null)
            return;

        this.presenter.loadProfileImages(galleryId);
    }

    /**
     * The count can include the add-button entry, since that is an adapter item too.
     */
    public int getPhotoCount() {
        PhotoGridAdapter adapter = getPhotoAdapter();
        if(adapter != null)
            return adapter.getItemCount();

        return 0;
    }

    @Override
    public void onPrimaryImagesAdded() {
        T101MainActivity activity = (T101MainActivity) getActivity();
        if (activity == null)
            return;

        // Hands T101FeatureFactory an empty Intent and code 601 once the presenter reports that
        // images became primary.
        T101FeatureFactory.openFeature(activity, new Intent(), 601);
    }

    @Override
    public void onPrimaryImagesRemoved() {
        // The cast assumes that any parent is a PhotoHandlerBaseFragment; any other parent type
        // throws ClassCastException.
        PhotoHandlerBaseFragment fragment = (PhotoHandlerBaseFragment) getParentFragment();
        if (fragment == null)
            return;

        fragment.clearSelection();
    }

    @Override
    public boolean isEnabledForGallery(int currentCount) {
        // The main gallery accepts gallery actions only below 8 items (8 gives false); other
        // galleries have no limit.
        return getCurrentGalleryId() != ApiGallery.ID_MAIN_GALLERY || currentCount < 8;
    }

    /**
     * False when no adapter is attached; otherwise the adapter checks the selected ids.
     */
    public boolean hasUnclassifiedSelection() {
        PhotoGridAdapter adapter = getPhotoAdapter();
        return adapter != null && adapter.hasUnclassifiedImageIn(selectedIds);
    }

    @Override
    public void showError(T101Exception exception) {
        if (getActivity() != null && getActivity() instanceof T101MainActivity) {
            T101MainActivity activity = (T101MainActivity) getActivity();
            activity.showError(exception);
        }
    }

    /**
     * Null while detached or when hosted by another activity type; checkImageForUpload then
     * returns false.
     */
    public ApiAppSettings getAppSettings() {
        return getActivity() != null && getActivity() instanceof T101MainActivity
                ? ((T101MainActivity) getActivity()).getAppSettings() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() == null)
            return container;

        // Inflated with attachToRoot false. The root must be the RecyclerView, because
        // getPhotoGrid casts getView() to it.
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.photo_grid_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView grid = view.findViewById(R.id.photoGrid);

        // Four columns. ItemTouchHelperCallback depends on this being a GridLayoutManager to allow
        // dragging in four directions with no swipe.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        grid.setLayoutManager(manager);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback());
        itemTouchHelper.attachToRecyclerView(grid);
    }

    @Override
    public void onResume() {
        super.onResume();

        PhotoGridAdapter adapter = getPhotoAdapter();
        // Reloads only when the grid has no adapter or no items, so coming back to a filled grid
        // keeps its current order.
        if(adapter == null || adapter.getItemCount() <= 0)
            this.reloadPhotos(getCurrentGalleryId());
    }

    @Override
    public void onDetach() {
        // After this, presenter is null; onImageValidated and reloadPhotos check for that before
        // using it.
        presenter.dispose();
        presenter = null;
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.presenter = new PhotoGridManagerPresenter(this, this);
    }

    public void submitSelectedPhotos() {
        ApiListGuid guids = new ApiListGuid();
        // guids.Guids and ids are the same array, so toArray fills the request body directly, in
        // selection order.
        UUID[] ids = guids.Guids = new UUID[this.selectedIds.size()];
        this.selectedIds.toArray(ids);
        this.presenter.addToPrimaryImages(guids);
    }

    public void resetAdapter() {
        PhotoGridAdapter adapter = getPhotoAdapter();
        if (adapter == null)
            return;

        // The adapter stays attached; if clearItems leaves it empty, the next onResume reloads the
        // gallery.
        adapter.clearItems();
    }

    @Override
    public int getSelectedCount() {
        return this.selectedIds.size();
    }

    public void deletePhotos(UUID[] ids) {
        // Selection is cleared first, so no deleted id stays in selectedIds.
        clearSelection();

        presenter.deleteProfileImages(ids);
        PhotoGridAdapter adapter = getPhotoAdapter();
        if (adapter == null)
            return;

        // Items leave the grid at once, without waiting for the presenter's result.
        adapter.removeImages(ids);
        // The add button returns to the front when fewer than 500 items remain and it is missing;
        // for example, deleting 2 of 5 photos leaves 3, so the button is inserted at position 0.
        if(adapter.getItemCount() >= 500 || adapter.hasAddButton())
            return;

        addAddButton(adapter);
    }

    public void onRotateRequested(final PhotoManagerItem image, final int position) {
        // Validation follows the rotation whether it succeeded or failed; a successful rotation
        // that hands back null skips validation.
        new RotateFile(new RotateFileListener() {
            @Override
            public void onRotateComplete(PhotoManagerItem image) {
                if (image != null) validateImage(image, position);
            }

            @Override
            public void onRotateFailed(PhotoManagerItem image){
                validateImage(image, position);
            }
        }).execute(image);
    }

    public void moveImagesToGallery(ApiListGuid guids, int galleryId) {
        clearSelection();

        PhotoGridAdapter adapter = getPhotoAdapter();
        // Items leave the grid before the server call is made.
        if(adapter != null)
            adapter.removeImages(guids.Guids);

        // One id uses the single-image call. Two or more ids, and an empty array, use the list
        // call.
        if (guids.Guids.length == 1) {
            presenter.moveImageToGallery(guids.Guids[0], galleryId);
        }
        else{
            presenter.moveImageListToGallery(guids, galleryId);
        }
    }

    public void removeFromMainPhotos(UUID[] ids) {
        clearSelection();
        presenter.removeFromPrimaryImages(ids);
        PhotoGridAdapter adapter = getPhotoAdapter();
        if (adapter == null)
            return;

        adapter.removeImages(ids);
        // The add button is restored when 8 or fewer items remain; for example, 9 remaining gives
        // no button, and 8 puts one at position 0.
        if(adapter.getItemCount() > 8 || adapter.hasAddButton())
            return;

        addAddButton(adapter);
    }

    /**
     * Drag-to-reorder for the grid; swipe events are ignored by the empty onSwiped.
     */
    private class ItemTouchHelperCallback extends ItemTouchHelper.Callback{

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int drag;
            final int swipe;

            // onViewCreated installs a GridLayoutManager, so this branch applies to this grid:
            // drag in any direction, swipe off.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            {
                drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipe = 0;
            } else {
                drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipe = ItemTouchHelper.START | ItemTouchHelper.END;
            }

            return makeMovementFlags(drag, swipe);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves between holders whose view types differ are refused.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }

            PhotoGridAdapter adapter = getPhotoAdapter();
            if (adapter == null)
                return false;

            // shift by one when the grid shows no add button
            int actualPosition = target.getAdapterPosition();
            // For example, target position 2 without an add button sends position 3 to the server.
            if(!adapter.hasAddButton())
                actualPosition++;

            adapter.swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            PhotoManagerItem item = adapter.getItem(viewHolder.getAdapterPosition());
            // Items with no image id, such as the add button built with a null image, move in the
            // grid without any sort-order request.
            if (item == null || item.Image == null || item.Image.Id == null)
                return true;

            reorderPhoto(item.Image.Id, actualPosition);
            return true;
        }
    }

    @Override
    public void onAddButtonClicked() {
        PhotoHandlerBaseFragment fragment = (PhotoHandlerBaseFragment)getParentFragment();
        if(fragment == null)
            return;

        // The parent fragment runs the add-photo flow.
        fragment.onAddPhotoClicked();
    }

    @Override
    public void onImageUploaded(PhotoManagerItem uploadedImage) {
        PhotoGridAdapter adapter = getPhotoAdapter();
        if (adapter == null)
            return;

        // The new upload joins the selection: onPhotoToggled appends its id unless the id was
        // already selected, in which case it removes it.
        uploadedImage.isImageSelected = true;
        onPhotoToggled(uploadedImage);
        adapter.insertItem(uploadedImage, 0);
        // The local copy is deleted only after the upload result reached this method.
        deleteImageFile(uploadedImage);
    }

    @Override
    public void showUploadProgress(UUID imageId, int percent) {
        PhotoGridAdapter adapter = getPhotoAdapter();
        if (adapter == null)
            return;

        adapter.updateProgress(imageId, percent);
    }

    private void deleteImageFile(PhotoManagerItem photo){
        File image = new File(photo.Image.FilePath);
        image.delete();
    }

    private void validateImage(final PhotoManagerItem image, final int position) {

        Context context = getContext();
        // Does nothing when detached or when the path gives no content Uri.
        if(context == null)
            return;

        Uri localUri = ImageHelper.getUriForPath(context, image.Image.FilePath);
        if(localUri == null)
            return;

        // The size check runs on an io thread (RxJava 1 Single) and the result arrives on the main
        // thread. A too-small image throws, and onImageError shows it to the user as a
        // RestApiException.
        Single.fromCallable(() -> checkImageForUpload(context, localUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (input) -> onImageValidated(image, position, input),
                        (Throwable e) -> onImageError(e)
                );
    }

    private void onImageValidated(final PhotoManagerItem image, final int position, Boolean isValid) {
        // Skips the upload when the fragment detached while the check was running.
        if (presenter == null)
            return;

        uploadPhoto(image, position);
    }

    private void onImageError(final Throwable e) {
        showError(new RestApiException(e));
    }

    /**
     * Runs on the io thread and reads the app settings from the host activity.
     */
    private Boolean checkImageForUpload(Context context, Uri uri) throws Exception {

        ApiAppSettings appSettings = this.getAppSettings();
        if (appSettings == null)
            return false;

        return verifyImageDimensions(context, uri, appSettings);
    }

    private static Boolean verifyImageDimensions(Context context, Uri uri, ApiAppSettings appSettings)
            throws IOException, T101InvalidImageDimensionsException {

        BitmapFactory.Options option = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        option.inJustDecodeBounds = true;

        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the stream before the size check.
        try (InputStream stream = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(stream, null, option);
        }

        // A failed check throws instead of returning false, so the message naming the minimum
        // width and height reaches the user.
        if (!ImageHelper.meetsMinimumSize(option.outHeight, option.outWidth, appSettings.minimumImageSize)) {
            String message = String.format(Locale.getDefault(),
                    context.getString(R.string.minimum_size_error),
                    String.valueOf(appSettings.minimumImageSize.width),
                    String.valueOf(appSettings.minimumImageSize.height));

            throw new T101InvalidImageDimensionsException(message);
        }

        return true;
    }

    private void uploadPhoto(PhotoManagerItem photo, int position) {
        // The item is marked as not yet uploaded before the presenter starts, so the adapter can
        // show progress for it.
        photo.setIsUploaded(false);

        File temp = ImageHelper.getFileForPath(getContext(), photo.Image.FilePath);

        presenter.uploadPhoto(photo, temp, position);
        // pendingItem keeps the item in case no adapter exists yet; it is cleared at once when one
        // does.
        pendingItem = photo;

        if(getPhotoAdapter() == null)
            return;

        getPhotoAdapter().insertItem(pendingItem, 0);
        pendingItem = null;
    }

    private void reorderPhoto(UUID id, int position){
        // Negative gallery ids never send a sort order. The main gallery uses the primary order,
        // all others the gallery order.
        if (getCurrentGalleryId() < 0)
            return;

        if(getCurrentGalleryId() == ApiGallery.ID_MAIN_GALLERY)
            presenter.updatePrimarySortOrder(id, position);
        else
            presenter.updateGallerySortOrder(id, position);
    }

    private void addAddButton(PhotoGridAdapter adapter) {
        // The add-button entry has no image and no file and is always placed at position 0.
        PhotoManagerItem addButtonItem = new PhotoManagerItem(null, null);
        addButtonItem.IsAddButton = true;
        adapter.insertItem(addButtonItem, 0);
    }

    private RecyclerView getPhotoGrid() {
        // Null before onCreateView and after the view is destroyed. Callers check for null before
        // using the grid.
        return (RecyclerView) getView();
    }

    private PhotoGridAdapter getPhotoAdapter() {
        RecyclerView grid = getPhotoGrid();
        if (grid == null)
            return null;

        return (PhotoGridAdapter) grid.getAdapter();
    }

    private int getCurrentGalleryId() {
        // Without getParentFragment(), the id is 0, which makes the gallery limit of 8 apply.
        if (getParentFragment() == null)
            return 0;

        return ((PhotoHandlerBaseFragment) getParentFragment()).currentGalleryId;
    }

    /**
     * Runs on the io thread for each server image. Items are marked uploaded and keep any
     * selection held in selectedIds across reloads.
     */
    private PhotoManagerItem createPhotoItem(ApiProfileImage profileImage) throws Exception{
        PhotoManagerItem item = new PhotoManagerItem(profileImage, null);
        item.setIsUploaded(true);
        item.isImageSelected = this.selectedIds.contains(profileImage.Id);
        return item;
    }

    @Override
    public void showProfileImages(ArrayList<ApiProfileImage> images) {
        // Images that arrive while no view exists are dropped.
        final RecyclerView grid = getPhotoGrid();
        if (grid == null)
            return;

        // The subscription is kept so onDetach can dispose it. The grid captured here receives the
        // adapter.
        disposables.add(Observable.just(images)
                .flatMapIterable(items -> items)
                .map(this::createPhotoItem)
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((data) -> {setupAdapter(grid, data);}));
    }

    private void setupAdapter(RecyclerView grid, List<PhotoManagerItem> data) throws Exception {
        // The parent fragment picks the adapter: the main-photo selection adapter for a
        // SelectPhotosFragment in add-photo mode, the hidden-gallery adapter for a hidden gallery,
        // otherwise the plain grid adapter.
        grid.setAdapter(null);
        PhotoGridAdapter adapter =
                getParentFragment() instanceof SelectPhotosFragment
                        && ((SelectPhotosFragment) getParentFragment()).isAddPhotoMode()
                        ? new SelectMainPhotosGridAdapter(((SelectPhotosFragment) getParentFragment()).getMainPhotosCount(),
                        data,
                        this,
                        this)
                        : getParentFragment() instanceof  PhotoHandlerBaseFragment
                        && ((PhotoHandlerBaseFragment)getParentFragment()).isHiddenGallery()
                        ? new HiddenPhotoGridAdapter(data,
                        this,
                        this)
                        : new PhotoGridAdapter(data,
                        this,
                        this);

        grid.setAdapter(adapter);
        // An upload started before this adapter existed is placed at the front now.
        flushPendingItem();
    }

    private void flushPendingItem(){
        if(pendingItem == null)
            return;

        PhotoGridAdapter adapter = getPhotoAdapter();
        if(adapter == null)
            return;

        adapter.insertItem(pendingItem, 0);
        pendingItem = null;
    }

    public void clearSelection() {
        // The ids are cleared even without an adapter, but the parent is told only when an adapter
        // exists.
        this.selectedIds.clear();
        PhotoGridAdapter adapter = getPhotoAdapter();
        if (adapter != null) {
            adapter.deselectAll();
            onSelectionCleared();
        }
    }

    private void onSelectionCleared() {
        Fragment fragment = getParentFragment();
        if (!(fragment instanceof PhotoHandlerBaseFragment))
            return;

        ((PhotoHandlerBaseFragment) fragment).clearSelection();
    }

    @Override
    public int getDisplayPosition(UUID photoId) {
        // Index in selection order, or -1 when the photo is not selected; for example, the second
        // photo selected gets 1.
        return this.selectedIds.indexOf(photoId);
    }

    @Override
    public void onPhotoToggled(final PhotoManagerItem photo) {

        // A present id is removed and the parent is told of the deselection; an absent id is
        // appended and the selection is reported.
        if (this.selectedIds.contains(photo.Image.Id)) {
            this.selectedIds.remove(photo.Image.Id);
            notifyPhotoDeselected(photo.Image.Id);
        } else {
            this.selectedIds.add(photo.Image.Id);
            notifyPhotoSelected(photo.Image.Id);
        }

        notifySelectionChanged();
    }

    private void notifySelectionChanged(){
        PhotoHandlerBaseFragment fragment = (PhotoHandlerBaseFragment)getParentFragment();
        if(fragment == null)
            return;

        // The parent's action buttons are enabled only while at least one photo is selected.
        fragment.setActionButtonsEnabled(getSelectedCount() > 0);
    }

    private void notifyPhotoDeselected(UUID photoId) {
        Fragment fragment = getParentFragment();
        if (!(fragment instanceof PhotoHandlerBaseFragment))
            return;

        ((PhotoHandlerBaseFragment)fragment).onPhotoDeselected(photoId);
    }

    private void notifyPhotoSelected(UUID photoId) {

        Fragment fragment = getParentFragment();
        if (!(fragment instanceof PhotoHandlerBaseFragment))
            return;

        ((PhotoHandlerBaseFragment)fragment).onPhotoSelected(photoId);
    }

    public ArrayList<UUID> getSelectedIds() {
        // Returns the live list rather than a copy, so changes by the caller alter the selection
        // directly.
        return selectedIds;
    }
}
