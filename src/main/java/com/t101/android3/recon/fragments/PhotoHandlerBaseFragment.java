/*
 * Base screen for browsing and managing a profile's photo galleries in a four-column grid.
 * onCreate restores the mode (galleryType), the gallery list and the chosen gallery id from the
 * arguments or saved state. onViewCreated wires the grid to a grid manager and starts an Rx load
 * of the galleries; both that load and the grid manager's update callback feed onGalleriesLoaded,
 * which rebuilds galleryItems and selects a gallery. currentGalleryId and galleryType are shared
 * state that drive the randomise button, the main-only caption, the title and what the add-photo
 * action does. New photos come from the picker or the camera through onActivityResult, are
 * size-checked and copied locally, and are then uploaded while the grid shows them as uploading.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.GalleryListDialogAdapter;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.databinding.FragmentSelectPhotoBinding;
import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.BitmapCopyService;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.helpers.UserPicture;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.PhotoGridManager;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.GalleryManagerItem;
import com.t101.android3.recon.model.MinimumImageSize;
import com.t101.android3.recon.repositories.services.IGalleryService;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import kotlin.Unit;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Subclasses react to dialog picks through onGallerySelectionChanged and reach the grid through
 * getPhotoGridManager. Load and copy failures reach the user as error dialogs through the
 * IErrorFeedbackProvider methods.
 */
public abstract class PhotoHandlerBaseFragment extends NonTabbedFragment implements IErrorFeedbackProvider {

    /**
     * Read back from the "PhotoAttachments" code in the arguments or saved state. Outside the two
     * attachment modes, setCurrentGallery rewrites it from the selected gallery's id.
     */
    public GalleryType galleryType;
    /**
     * -1 means no gallery is chosen yet. onGalleriesLoaded selects the first item only while this
     * is negative, and restorePhotoState ignores negative saved ids.
     */
    public int currentGalleryId = -1;
    /**
     * Created empty in onCreate and afterwards only replaced as a whole by applyManagerItems. A
     * dialog adapter created there is built over this same list object.
     */
    public ArrayList<GalleryManagerItem> galleryItems;
    protected GalleryListDialogAdapter galleryListAdapter;
    protected View contentView;
    /**
     * Non-null means the next OK activity result is treated as a camera capture, so choosing the
     * picker clears it first.
     */
    protected Uri photoOutputUri;
    /**
     * Absolute path of the temp file behind photoOutputUri. addCapturedPhoto reads it. Unlike the
     * URI, it is not written to the saved state.
     */
    protected String photoOutputPath;
    /**
     * Set when adding from MainPhotos opens another feature. The next gallery load that arrives
     * with a gallery already chosen then reloads the grid and reselects the gallery, instead of
     * only refreshing the name.
     */
    protected boolean pendingNewGallery = false;
    TextView mainOnlyView;
    TextView galleryNameView;
    /**
     * A live subscription means a load is in flight, and loadGalleries returns without starting
     * another.
     */
    private Subscription loadSubscription;
    private IGalleryService galleryService;

    /**
     * Attached to the grid in onViewCreated, using the drag/swipe callback supplied by the grid
     * manager.
     */
    private ItemTouchHelper itemTouchHelper;
    private BitmapCopyService bitmapCopyService;

    /**
     * Null until onViewCreated. selectGallery, addPhotoFromPath and getManagerCount check for
     * null. The pending branch of onGalleriesLoaded and onGridPhotoClicked call it directly, so
     * they rely on the view having been created.
     */
    private PhotoGridManager photoGridManager;
    /**
     * Valid from onCreateView until onDestroyView sets it to null.
     */
    private FragmentSelectPhotoBinding binding;
    private ApiProfileImage profileImage;

    /**
     * In either attachment type, setCurrentGallery never overwrites galleryType, and setGalleries
     * drops the first gallery from a list of more than one.
     */
    private boolean isAttachmentMode() {
        return galleryType.equals(GalleryType.MessageAttachments) || galleryType.equals(GalleryType.AddPhotoToGallery);
    }

    /**
     * Called from onGalleryItemPicked before the delayed selection runs, so currentGalleryId still
     * holds the previous gallery when it fires.
     */
    protected void onGallerySelectionChanged() {
    }

    /**
     * The index comes from the dialog list, whose adapter is built from galleryItems, so it
     * indexes that list. Any exception thrown during lookup or selection is only logged.
     */
    final void selectGalleryAt(int position) {
        if (getActivity() == null) return;
        if (galleryItems.size() < position) return;
        try {
            GalleryManagerItem managerItem = galleryItems.get(position);
            if (managerItem == null) return;
            ApiGallery gallery = managerItem.Gallery;
            if (gallery == null) return;

            selectGallery(gallery, getView());
        } catch(Exception e) {
            DebugHelper.logDebug(e.getMessage());
        }
    }

    /**
     * requestCode and resultCode are ignored. A non-null imageUri (the saved photoOutputUri)
     * selects the camera path; otherwise the intent's data URI is treated as a gallery pick.
     */
    public void handlePhotoResult(int requestCode, Intent imageReturnedIntent, int resultCode, Uri imageUri) {
        if(imageUri != null) {
            addCapturedPhoto();
        } else {
            onImagePicked(imageReturnedIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSelectPhotoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Returns true only when currentGalleryId is found in galleryItems and that gallery's Type
     * equals the HiddenGallery code. An empty list, an unknown id or a missing gallery all give
     * false.
     */
    protected boolean isHiddenGallery() {
        if (this.galleryItems == null || this.galleryItems.isEmpty()) return false;
        GalleryManagerItem item = GalleryManagerItem.getByGalleryId(this.galleryItems, currentGalleryId);
        if (item == null) return false;
        ApiGallery gallery = item.Gallery;
        return (gallery != null &&
                gallery.Type == GalleryType.HiddenGallery.getCode());
    }

    @Override
    public void onDestroy() {
        unsubscribeSafely(loadSubscription);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated takes its view references from the fresh binding made by the next
        // onCreateView.
        binding = null;
    }

    public void showApiError(RestApiException e) {
        if (getActivity() == null) return;
        DialogHelper.showErrorWithoutExit(getActivity(), e);
    }

    /**
     * Null or empty lists leave galleryItems and the selection unchanged.
     */
    public void onGalleriesLoaded(ArrayList<ApiGallery> galleries) {
        // Both the selection and the name display need the view, so a load that lands after the
        // view is gone is dropped.
        if (getView() == null) return;
        if (galleries == null || galleries.isEmpty()) return;
        setGalleries(galleries);
        // On the first load, with no gallery chosen, the first item is selected. For example,
        // items with ids [0, 5] and currentGalleryId -1 select gallery 0.
        if (currentGalleryId < 0 && !galleryItems.isEmpty()) {
            selectGallery(galleryItems.get(0).Gallery, getView());
        } else {
            // Runs once after returning from the feature opened by onAddPhotoClicked, reloading
            // the grid for the kept gallery id.
            if (pendingNewGallery) {
                pendingNewGallery = false;
                photoGridManager.refreshImages(currentGalleryId, galleryType);
                selectGalleryById(currentGalleryId);
            } else {
                // With a selection already made and nothing pending, the current gallery is kept
                // and only its name is shown again. If its id is missing from the new list,
                // nothing changes.
                GalleryManagerItem currentItem = GalleryManagerItem.getByGalleryId(galleryItems, currentGalleryId);
                if (currentItem == null) return;
                if (currentItem.Gallery == null) return;
                showGalleryName(currentItem.Gallery.Name);
            }
        }
    }

    /**
     * Linear scan by gallery id. Each item's Gallery is dereferenced, so every item must carry a
     * gallery.
     */
    public void selectGalleryById(int id) {
        GalleryManagerItem managerItem = null;
        for (int i = 0; i < galleryItems.size(); i++) {
            managerItem = galleryItems.get(i);
            if (managerItem.Gallery.Id == id) {
                break;
            }
        }

        if (managerItem == null) return;

        selectGallery(managerItem.Gallery, getView());
    }

    /**
     * Selection runs in this order: clear the grid selection, reload the images for the new id,
     * apply the type, store the id, then refresh the dependent views. setCurrentGallery still sees
     * the old currentGalleryId, so updateRandomiseButton runs again after the id is stored.
     */
    public void selectGallery(ApiGallery gallery, View rootView) {
        if (gallery == null) return;
        if (rootView == null) return;

        if (photoGridManager != null) {
            photoGridManager.clearGridSelection();
            photoGridManager.refreshImages(gallery.Id, galleryType);
        }

        setCurrentGallery(gallery);
        currentGalleryId = gallery.Id;

        updateRandomiseButton();
        updateMainOnlyView();
        showGalleryName(gallery.Name);
    }

    public void setCurrentGallery(ApiGallery gallery) {

        // In onCreate the view does not exist yet, so this returns at once there, and
        // restorePhotoState only ends up setting currentGalleryId.
        if (getView() == null) return;
        if (gallery == null) return;
        showGalleryName(gallery.Name);
        // Only two outcomes: the main gallery id gives MainPhotos, and any other id, a hidden
        // gallery included, gives PublicGallery.
        if (galleryType != GalleryType.MessageAttachments && galleryType != GalleryType.AddPhotoToGallery)
            galleryType = gallery.Id == ApiGallery.ID_MAIN_GALLERY ? GalleryType.MainPhotos : GalleryType.PublicGallery;

        updateRandomiseButton();
        updateMainOnlyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // A camera capture still pending survives recreation because restorePhotoState reads this
        // URI back.
        outState.putParcelable("com.t101.android.recon3.photo_output_path", photoOutputUri);
        // stored as a code so that restorePhotoState can read it back with getInt
        outState.putInt("PhotoAttachments",
                galleryType != null ? galleryType.getCode() : GalleryType.MainPhotos.getCode());
        // May be -1, which restorePhotoState then ignores.
        outState.putInt("com.t101.android3.recon.gallery_id", currentGalleryId);
        outState.putSerializable("com.t101.android3.recon.galleries", galleryItems);

        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps the dialog adapter in step with the list: an existing adapter gets setItems, and
     * otherwise one is created over galleryItems. It can be called from onCreate, before any view
     * exists. Null input changes nothing.
     */
    protected void applyManagerItems(ArrayList<GalleryManagerItem> managerItems) {
        if (managerItems == null) return;
        galleryItems = managerItems;

        if (galleryListAdapter != null) {
            galleryListAdapter.setItems(managerItems);
        } else {
            galleryListAdapter = new GalleryListDialogAdapter(getActivity(),
                    R.layout.dialog_gallery_list_item,
                    this.galleryItems);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These view references drive updateMainOnlyView and bindGalleryNameClick below.
        contentView = binding.photoManagerFooter;
        mainOnlyView = binding.mainPhotosCaption;
        galleryNameView = binding.currentGalleryName;

        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
        binding.photoGrid.setLayoutManager(layoutManager);
        // The adapter reports the add tile and photo taps back through onAddPhotoClicked and
        // onGridPhotoClicked.
        SimplePhotoGridAdapter adapter = new SimplePhotoGridAdapter(T101Application.getInstance().getPicasso(view.getContext()), this::onAddPhotoClicked, this::onGridPhotoClicked);
        binding.photoGrid.setAdapter(adapter);
        // handleGalleriesUpdate routes gallery lists reported by the grid manager through the same
        // onGalleriesLoaded path as the network load.
        photoGridManager = new PhotoGridManagerImplementation(adapter, T101Application.getInstance().getProfileId(), this, this::handleGalleriesUpdate);
        // The grid manager's boolean results switch the action buttons on or off.
        photoGridManager.setResultCallback(this::onEnabledChanged);
        itemTouchHelper = new ItemTouchHelper(photoGridManager.getItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(binding.photoGrid);
        // The title was already set in onCreate; here the load starts and the gallery name becomes
        // clickable.
        loadGalleries();
        bindGalleryNameClick(view);
        updateRandomiseButton();
        updateMainOnlyView();

        // The cast assumes the host is an AppCompatActivity.
        if (!PermissionsHelper.hasStoragePermission(getContext()))
            PermissionsHelper.requestStoragePermission((AppCompatActivity) getActivity());
    }

    /**
     * Returns Unit.INSTANCE because the grid manager takes a Kotlin function type; the same holds
     * for the other Unit-returning callbacks.
     */
    private Unit handleGalleriesUpdate(ArrayList<ApiGallery> apiGalleries) {
        onGalleriesLoaded(apiGalleries);
        return Unit.INSTANCE;
    }

    private Unit onEnabledChanged(Boolean enabled) {
        setActionButtonsEnabled(enabled);
        return Unit.INSTANCE;
    }

    private void updateTitle() {
        setScreenTitle(isAttachmentMode() ? R.string.SelectPhotos : R.string.ManagePhotos);
    }

    private void updateMainOnlyView() {
        if (mainOnlyView == null) return;
        // The caption shows only in MainPhotos mode and is removed from layout otherwise.
        mainOnlyView.setVisibility(this.galleryType == GalleryType.MainPhotos ? View.VISIBLE : View.GONE);
    }

    /**
     * The button is looked up in the activity, not the fragment view. Work is posted to the UI
     * thread, and the activity is checked again inside because it may be gone by the time the
     * Runnable runs.
     */
    private void updateRandomiseButton() {
        Activity activity = getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                View randomBtn = getActivity().findViewById(R.id.randomisePhotos);
                if (randomBtn == null) return;
                // only show the randomise button for the main photos gallery
                boolean visible = currentGalleryId == ApiGallery.ID_MAIN_GALLERY || galleryType == GalleryType.MainPhotos;
                randomBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
                randomBtn.invalidate();
            }
        });
    }

    private void clearManagerSelection() {
        PhotoGridManager gridManager = getPhotoGridManager();
        if (gridManager == null) return;
        gridManager.clearGridSelection();
    }

    /**
     * Gives immediate feedback, then hands the real selection and dismissal to GalleryPickRunnable
     * after 500 ms, so the dialog stays open with the highlighted row for that time.
     */
    private void onGalleryItemPicked(Handler handler, Dialog dialog,
                                     AdapterView<?> adapterView, View clickedView,
                                     int index, long rowId) {
        Activity activity = getActivity();
        if (activity != null) {
            CommonHelpers.setBackgroundKeepPadding(clickedView, activity.getResources().getDrawable(R.drawable.list_item_unread_background));

            // Outside the attachment modes the grid selection is cleared at once. selectGallery
            // clears it again when the delayed pick runs.
            if (!galleryType.equals(GalleryType.MessageAttachments) &&
                    !galleryType.equals(GalleryType.AddPhotoToGallery))
                clearManagerSelection();

            // These run before the delayed selection, so they still reflect the previous
            // currentGalleryId.
            updateRandomiseButton();
            updateMainOnlyView();
            onGallerySelectionChanged();
        }
        handler.postDelayed(new GalleryPickRunnable(this, index, dialog), 500);
    }

    /**
     * Builds an undimmed, transparent dialog anchored at top center and pushed down by the
     * header's height. A missing list or window, or any exception, returns null, which
     * showGalleryListDialog treats as nothing to show.
     */
    private Dialog createGalleryListDialog(Activity context) {
        try {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Dialog);
            dialog.setContentView(R.layout.gallery_list_dialog);

            ListView lv = dialog.findViewById(android.R.id.list);
            if (lv == null) return null;
            // Created on the calling thread, the UI thread here, so the delayed pick also runs
            // there.
            final Handler handler = new Handler();
            // galleryListAdapter stays null until applyManagerItems has run at least once.
            lv.setAdapter(galleryListAdapter);

            lv.setOnItemClickListener((adapterView, view, i, l) -> onGalleryItemPicked(
                    handler,
                    dialog,
                    adapterView,
                    view,
                    i,
                    l)
            );

            Window window = dialog.getWindow();
            if (window == null) return null;
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Clears only the dim flag and leaves the other window flags untouched.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            ColorDrawable cd = new ColorDrawable(android.graphics.Color.TRANSPARENT);

            window.setBackgroundDrawable(cd);

            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            if (getActivity() != null) {
                RelativeLayout headerView = getActivity().findViewById(R.id.selectPhotoHeader);
                // wlp.y offsets downward from the top gravity. A header that has not been laid out
                // yet gives 0.
                if (headerView != null)
                    wlp.y = headerView.getHeight();
            }

            window.setAttributes(wlp);

            return dialog;
        } catch (Exception e) {
            DebugHelper.logDebug(String.format("Error creating gallery dialog: %s", e.getMessage()));
            return null;
        }
    }

    /**
     * The name prefix has one-second resolution; createTempFile adds its own unique part, so two
     * captures in the same second still get distinct files. The file sits in the app-specific
     * external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        photoOutputPath = image.getAbsolutePath();
        return image;
    }

    private void bindGalleryNameClick(View view) {
        if (view == null) return;
        if (galleryNameView != null) {
            // showGalleryName binds the same dialog on each name update, so the click works even
            // before this binding runs.
            galleryNameView.setOnClickListener(this::showGalleryListDialogClick);
        }
    }

    private void showGalleryListDialogClick(View view) {
        showGalleryListDialog();
    }

    private int getManagerCount() {
        PhotoGridManager gridManager = getPhotoGridManager();
        // Gives 0 while the grid manager does not exist yet.
        return gridManager != null
                ? gridManager.getGridImageCount()
                : 0;
    }

    /**
     * For example, PublicGallery gives true, while MainPhotos, MessageAttachments and
     * AddPhotoToGallery give false.
     */
    protected boolean canManageGallery() {
        return galleryType != GalleryType.MainPhotos &&
                galleryType != GalleryType.MessageAttachments &&
                galleryType != GalleryType.AddPhotoToGallery;
    }

    private void onSourceDialogClick(DialogInterface dialog, int which) {
        if (getActivity() == null) {
            dialog.dismiss();
            return;
        }
        // The 'which' argument contains the index position
        // of the selected item
        switch (which) {
            case 0:
                // Clearing the URI makes the later OK result go to onImagePicked instead of
                // addCapturedPhoto.
                photoOutputUri = null;
                ((T101MainActivity) getActivity()).openImagePicker();
                break;
            case 1:
                try {
                    File imgFile = createImageFile();
                    // A FileProvider URI with read and write grants lets the camera app write into
                    // this app's temp file. The capture starts from the activity with request code
                    // 101.
                    photoOutputUri = FileProvider.getUriForFile(getContext(), "com.t101.android3.recon.provider", imgFile);
                    Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
                    takePicIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getActivity().startActivityForResult(takePicIntent, 101);
                } catch (IOException e) {
                    // If the temp file cannot be created, the error is only logged and the dialog
                    // is still dismissed below.
                    Log.e("FilePath", "Error when creating temp file", e);
                }
        }

        dialog.dismiss();
    }

    /**
     * Runs after a local copy exists. It prepares the file, shows a placeholder in the grid,
     * uploads to currentGalleryId and records the image on the current gallery item. The same
     * fresh UUID is passed to addUploadingImage and uploadFile. Without a grid manager nothing is
     * shown or uploaded.
     */
    private Unit addPhotoFromPath(String path) {
        String userImage = ImageHelper.prepareImageForUpload(path);
        profileImage = new ApiProfileImage();
        profileImage.Classification = ImageClassification.NotClassified;
        profileImage.FilePath = userImage;
        if (photoGridManager != null) {
            File file = new File(profileImage.FilePath);
            UUID localImgId = UUID.randomUUID();
            photoGridManager.addUploadingImage(file, localImgId);
            bitmapCopyService.uploadFile(file, currentGalleryId, photoGridManager, localImgId);

            GalleryManagerItem item = GalleryManagerItem.getByGalleryId(galleryItems, currentGalleryId);
            GalleryManagerItem.addImageToGalleryItem(item, profileImage);
        }
        return Unit.INSTANCE;
    }

    private Unit onPhotoCopyError(String destinationFile, Exception e) {
        // Wraps the destination path and the cause so the user sees which copy failed.
        T101Exception exc = new T101Exception(destinationFile, e);
        showError(exc);
        return Unit.INSTANCE;
    }

    private void addCapturedPhoto() {
        if (getActivity() == null) return;
        // Relies on photoOutputPath set by createImageFile before the camera was launched.
        addPhotoFromPath(photoOutputPath);
    }

    /**
     * Reads the image twice. The first pass decodes only the bounds and checks them against the
     * minimum size from cached app settings; only an image large enough in both dimensions is
     * scaled, copied into the app's data directory and passed to addPhotoFromPath. For example,
     * with a 400x400 minimum a 600x300 image is rejected, because 300 < 400.
     */
    private void onImagePicked(Intent data) {
        if (data == null) return;
        Uri selectedImage = data.getData();
        if (selectedImage == null) return;

        UserPicture image = new UserPicture(selectedImage, requireActivity().getContentResolver());

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Setting this flag to true will not build the bitmap up and returns
            // everything that we are interested in in a Bitmap.Options object
            //
            // Return the Bitmap.Options object that gives us the width and
            // height of the source iamge.
            options.inJustDecodeBounds = true;
            // The stream is closed automatically after the bounds-only decode; a later read opens
            // the URI again through UserPicture.
            try (java.io.InputStream in = requireActivity().getContentResolver().openInputStream(selectedImage)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The cast assumes the settings cache holds an ApiAppSettings.
            ApiAppSettings appSettings = (ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get();
            MinimumImageSize minimumImageSize = appSettings.minimumImageSize;
            if (options.outWidth < minimumImageSize.width ||
                    options.outHeight < minimumImageSize.height) {
                String minimumImageSizeError = getString(R.string.minimum_size_error,
                        String.valueOf(minimumImageSize.width),
                        String.valueOf(minimumImageSize.height));
                T101Exception exc = new T101Exception(minimumImageSizeError);
                showError(exc);

            } else {
                Bitmap scaledBitmap = image.loadScaledBitmap();
                PhotoHandlerBaseFragment fragment = this;
                // The copy reports back through callbacks: success passes the new file path to
                // addPhotoFromPath, and failure goes to onPhotoCopyError.
                bitmapCopyService.copyToLocalFile(scaledBitmap,
                        new File(T101Application.getInstance().getApplicationInfo().dataDir),
                        m -> fragment.addPhotoFromPath(m),
                        (s, e) -> fragment.onPhotoCopyError(s, e));
            }


        } catch (IOException e) {
            // An IOException from the bounds pass or the copy setup is only printed; the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * In MainPhotos mode, adding opens another feature in AddPhotoToGallery mode with the current
     * photo count and marks pendingNewGallery. In other modes it shows the picker/camera source
     * dialog handled by onSourceDialogClick.
     */
    public Unit onAddPhotoClicked() {
        // Runs before either branch, so the action buttons are enabled even if the source dialog
        // is cancelled.
        setActionButtonsEnabled(true);
        if (galleryType == GalleryType.MainPhotos) {
            Intent intent = new Intent();
            intent.putExtra("com.t101.android.recon3.main_photos_current_count", getManagerCount());
            intent.putExtra("PhotoAttachments", GalleryType.AddPhotoToGallery.toCode());
            intent.putExtra("com.t101.android3.recon.request_code", 1000);
            T101FeatureFactory.openFeature((T101MainActivity) getActivity(),
                    intent,
                    603);
            pendingNewGallery = true;
        } else {
            if (getContext() == null) return Unit.INSTANCE;
            ImageHelper.showImageSourceDialog(getContext(), this::onSourceDialogClick);
        }
        return Unit.INSTANCE;
    }

    /**
     * Posted to the UI thread. The view is found in the activity, and each call shows it and
     * rebinds its click to the gallery list dialog.
     */
    private void showGalleryName(String name) {
        Activity activity = getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            private void onNameClicked(View clickedView) {
                // show list dialog on galleryName view click
                showGalleryListDialog();
            }

            @Override
            public void run() {
                TextView gName = activity.findViewById(R.id.currentGalleryName);
                if (gName == null) {
                    return;
                }

                gName.setText(name);
                gName.setVisibility(View.VISIBLE);
                gName.setOnClickListener(view -> onNameClicked(view));
            }
        });
    }

    /**
     * In attachment modes the server's first gallery is left out unless it is the only one. subList
     * is a view on apiGalleries, so it is copied into a new list first.
     */
    private void setGalleries(ArrayList<ApiGallery> apiGalleries) {
        // For example, galleries [A, B, C] in MessageAttachments become [B, C], while a single [A]
        // stays [A]; other modes keep the whole list.
        applyManagerItems((galleryType == GalleryType.MessageAttachments || galleryType == GalleryType.AddPhotoToGallery) && apiGalleries.size() > 1
                ? GalleryManagerItem.toManagerItems(new ArrayList<>(apiGalleries.subList(1, apiGalleries.size())))
                : GalleryManagerItem.toManagerItems(apiGalleries));
    }

    public void showGalleryListDialog() {
        if (getView() == null) return;
        if (getActivity() == null) return;

        Dialog galleryListDialog = createGalleryListDialog(getActivity());
        // A null dialog means building it failed; that was already logged.
        if (galleryListDialog == null) return;
        try {
            galleryListDialog.show();
        } catch (Exception e) {
            DebugHelper.logDebug("Error displaying custom dialog for gallery list");
        }
    }

    protected IGalleryService getGalleryService() {
        // Created lazily on first use and cached for later calls.
        if (galleryService == null) {
            galleryService = T101Application.getInstance().getApiRetrofit().create(IGalleryService.class);
        }

        return galleryService;
    }

    /**
     * Returns every gallery except the main one and the current one. For example, ids [main, 3, 7]
     * with current 3 give [7].
     */
    protected ArrayList<GalleryManagerItem> getOtherGalleries() {
        ArrayList<GalleryManagerItem> list = new ArrayList<>();

        for (int i = 0; i < galleryItems.size(); i++) {
            GalleryManagerItem item = galleryItems.get(i);
            int id = item.Gallery.Id;
            if (id == ApiGallery.ID_MAIN_GALLERY || id == currentGalleryId) continue;
            list.add(item);
        }

        return list;
    }

    /**
     * Items with a null gallery or name are skipped, so a name's index may not match its item's
     * index in managerItems.
     */
    protected String[] getGalleryNames(ArrayList<GalleryManagerItem> managerItems) {
        ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < managerItems.size(); i++) {
            GalleryManagerItem item = managerItems.get(i);
            if (item == null) continue;

            ApiGallery gallery = item.Gallery;
            if (gallery == null) continue;

            String name = gallery.Name;
            if (name == null) continue;

            names.add(name);
        }

        String[] galleryNames = new String[names.size()];
        names.toArray(galleryNames);
        return galleryNames;
    }

    /**
     * Disabled buttons are dimmed to 45% alpha as well as disabled; each button is optional in the
     * layout.
     */
    public void setActionButtonsEnabled(boolean enabled) {
        View view = getView();
        if (view == null) return;

        ImageButton rightButton = view.findViewById(R.id.rightActionButton);
        if (rightButton != null) {
            rightButton.setAlpha(enabled ? 1.00f : 0.45f);
            rightButton.setEnabled(enabled);
            rightButton.invalidate();
        }

        ImageButton leftButton = view.findViewById(R.id.leftActionButton);
        if (leftButton != null) {
            leftButton.setAlpha(enabled ? 1.00f : 0.45f);
            leftButton.setEnabled(enabled);
            leftButton.invalidate();
        }
    }

    @Override
    public void showError(final T101Exception exception) {

        if (getActivity() == null) return;

        final Context context = getActivity();

        // Posted to the UI thread, so callers such as the copy-error callback need not run there.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DialogHelper.showErrorWithoutExit(context, exception);
            }
        });
    }

    public void loadGalleries() {
        // Avoids starting a second request while the first is still subscribed.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) return;

        int pid = T101Application.getInstance().getSession().profileId;

        // The request runs on the io scheduler and results arrive on the main thread. A non-2xx
        // response and a transport error both end in showApiError; a successful body, even a null
        // one, goes to onGalleriesLoaded.
        loadSubscription = getGalleryService().getGallery(pid, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ArrayList<ApiGallery>>>() {
                    @Override
                    public void call(Response<ArrayList<ApiGallery>> response) {

                        if (!response.isSuccessful()) {
                            RestApiException e = new RestApiException(response.code(), response.errorBody(), response.message());
                            showApiError(e);
                            return;
                        }

                        onGalleriesLoaded(response.body());
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showApiError(new RestApiException(throwable));
                    }

                });

    }

    /**
     * Clears both the selection stored on the current gallery item and the grid's own selection,
     * then disables the action buttons.
     */
    public void clearSelection() {
        GalleryManagerItem galleryItem = GalleryManagerItem.getByGalleryId(galleryItems, currentGalleryId);
        GalleryManagerItem.clearSelectedImages(galleryItem);

        PhotoGridManager gridManager = getPhotoGridManager();
        if (gridManager != null)
            gridManager.clearGridSelection();
        setActionButtonsEnabled(false);
    }

    public void onPhotoSelected(UUID photoId) {
        // Selection state is kept on the item for currentGalleryId, so these calls follow
        // whichever gallery is current.
        GalleryManagerItem.addImageItToSelection(GalleryManagerItem.getByGalleryId(galleryItems, currentGalleryId), photoId);
    }

    public void onPhotoDeselected(UUID photoId) {
        GalleryManagerItem.removeImageIdFromSelection(GalleryManagerItem.getByGalleryId(galleryItems, currentGalleryId), photoId);
    }

    protected Unit onGridPhotoClicked(@NonNull PhotoGridImage photo) {
        photoGridManager.onImageSelected(photo);
        // The buttons stay enabled only while at least one image is selected.
        setActionButtonsEnabled(photoGridManager.getSelectedImageCount() > 0);
        return Unit.INSTANCE;
    }

    /**
     * Returns null when currentGalleryId is not in galleryItems, including the -1 "none chosen"
     * state.
     */
    public String getCurrentGalleryName() {
        for (int i = 0; i < galleryItems.size(); i++) {
            ApiGallery gallery = galleryItems.get(i).Gallery;
            if (gallery.Id == currentGalleryId) {
                return gallery.Name;
            }
        }
        return null;
    }

    /**
     * Accepts either fragment arguments or saved state, since onCreate passes whichever exists. A
     * missing mode falls back to MainPhotos.
     */
    protected void restorePhotoState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;

        if (savedInstanceState.containsKey("com.t101.android.recon3.photo_output_path")) {
            photoOutputUri = savedInstanceState.getParcelable("com.t101.android.recon3.photo_output_path");
        }

        galleryType = GalleryType.getFromCode(savedInstanceState.getInt(
                "PhotoAttachments", GalleryType.MainPhotos.getCode()));

        if (savedInstanceState.containsKey("com.t101.android3.recon.galleries")) {
            ArrayList<GalleryManagerItem> savedManagerItems = savedInstanceState.getParcelableArrayList("com.t101.android3.recon.galleries");
            if (savedManagerItems != null) {
                applyManagerItems(savedManagerItems);
            }
        }

        if (savedInstanceState.containsKey("com.t101.android3.recon.gallery_id")) {
            int id = savedInstanceState.getInt("com.t101.android3.recon.gallery_id");
            // Negative ids and an empty list leave currentGalleryId unchanged. A non-negative id
            // is stored even when the id is not in the list.
            if (id < 0) return;
            if (this.galleryItems == null || this.galleryItems.isEmpty()) return;
            GalleryManagerItem item = GalleryManagerItem.getByGalleryId(this.galleryItems, id);
            if (item != null) {
                setCurrentGallery(item.Gallery);
            }
            currentGalleryId = id;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled as a photo, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            handlePhotoResult(requestCode, data, 0, photoOutputUri);
        }

        // A failed or cancelled result for request 110 leaves this screen by popping the back
        // stack.
        if (requestCode == 110 &&
                resultCode != Activity.RESULT_OK &&
                getActivity() != null) {
            T101FeatureFactory.popBackStack((T101BaseActivity) getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any photo is copied or uploaded; onImagePicked and addPhotoFromPath use
        // it without a null check.
        bitmapCopyService = new BitmapCopyService();

        // Set before restorePhotoState so later lookups never see a null list.
        galleryItems = new ArrayList<>();
        Bundle args;
        // The first creation reads the fragment arguments, and recreation reads the saved bundle;
        // both use the same keys.
        if (savedInstanceState == null)
            args = getArguments();
        else
            args = savedInstanceState;

        restorePhotoState(args);
        // Runs after restorePhotoState because the title depends on the restored galleryType.
        updateTitle();

        // With no session, the host activity returns to login if the user is signed out.
        if (T101Application.getInstance().getSession() == null) {
            ((T101BaseActivity) getActivity()).returnToLoginIfSignedOut();
        }
    }

    protected PhotoGridManager getPhotoGridManager() {
        return photoGridManager;
    }
}
