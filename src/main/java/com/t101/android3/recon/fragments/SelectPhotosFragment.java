/*
 * Runs a photo picker grid in two modes: choosing attachments for a message, or adding photos to
 * the user's gallery. onCreateView fits the right action button to the mode: in message mode it
 * sends the selected photo ids to T101MainActivity, and in add mode it merges the selection into
 * the main gallery. In add mode, taps are ignored once existing plus selected photos reach 8. A
 * selection with unclassified photos asks for confirmation before being added.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.interfaces.PhotoGridManager;

import kotlin.Unit;

public class SelectPhotosFragment extends PhotoHandlerBaseFragment {

    @Override
    public void handlePhotoResult(int type, Intent data, int resultCode, Uri intentUri) {
        // The action buttons are disabled before the base class handles the returned photo.
        setActionButtonsEnabled(false);
        super.handlePhotoResult(type, data, resultCode, intentUri);
    }

    /**
     * Finish the selection and close this fragment.
     */
    private void closeWithSelection() {
        PhotoGridManager gridManager = this.getPhotoGridManager();
        if (gridManager == null) {
            return;
        }

        // The photos are added before leaving, so the gallery has them by the time the previous
        // screen shows.
        gridManager.addPhotosToMainGallery();
        onBackPressedHandled();
    }

    private int getSelectedCount() {
        PhotoGridManager gridManager = this.getPhotoGridManager();
        if (gridManager == null) {
            return 0;
        }
        return gridManager.getSelectedImageCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createdView = super.onCreateView(inflater, container, savedInstanceState);
        if (createdView == null) {
            return null;
        }

        ImageButton rightButton = createdView.findViewById(R.id.rightActionButton);
        if (rightButton == null) {
            return createdView;
        }

        // The button starts dimmed at 45% opacity. Any other gallery type keeps the layout's icon
        // and gets no listener here.
        rightButton.setAlpha(0.45f);

        if (galleryType == GalleryType.MessageAttachments) {
            rightButton.setImageResource(R.drawable.ic_action_send_now);
            rightButton.setOnClickListener(this::onSendClicked);
        } else if (galleryType == GalleryType.AddPhotoToGallery) {
            rightButton.setImageResource(R.drawable.ic_action_accept);
            rightButton.setOnClickListener(this::onRightActionClicked);
        }

        return createdView;
    }

    private void onConfirmAddPhoto(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        closeWithSelection();
    }

    private void onSendClicked(View view) {
        sendSelectedPhotos();
    }

    @Override
    protected Unit onGridPhotoClicked(PhotoGridImage photoGridImage) {
        /*
         * In Add Photo mode, once the allowed number of photos is reached
         * the image is left as it is.
         */
        if (this.isAddPhotoMode() && this.getMainPhotosCount() + this.getSelectedCount() >= 8) {
            return Unit.INSTANCE;
        }

        return super.onGridPhotoClicked(photoGridImage);
    }

    @Override
    protected void setupView() {
        int titleResId;
        // Message mode uses the messages title; every other mode uses the select-photos title.
        titleResId = this.galleryType == GalleryType.MessageAttachments ? R.string.Messages : R.string.SelectPhotos;
        setScreenTitle(titleResId);
    }

    public void onRightActionClicked(View view) {
        if (view == null) {
            return;
        }

        // Only add-to-gallery mode acts here, so a stray call from another mode does nothing.
        if (this.galleryType != GalleryType.AddPhotoToGallery) {
            return;
        }

        PhotoGridManager gridManager = this.getPhotoGridManager();
        if (gridManager == null) {
            return;
        }

        // A selection without unclassified photos closes straight away; otherwise a yes/no dialog
        // appears, and only yes calls onConfirmAddPhoto to close with the selection.
        if (!gridManager.hasUnclassifiedSelection()) {
            closeWithSelection();
            return;
        }

        DialogHelper.showConfirmationDialogRes(getContext(), R.string.AddPhoto, R.string.MainPhotoAlert, R.string.Yes, R.string.No,
                null, this::onConfirmAddPhoto);
    }

    public void sendSelectedPhotos() {
        // The cast assumes the host activity is a T101MainActivity; the selected ids are handed
        // over through its photoIds field.
        T101MainActivity ownerActivity = (T101MainActivity) this.getActivity();
        PhotoGridManager gridManager = this.getPhotoGridManager();
        if (ownerActivity == null || gridManager == null) {
            return;
        }

        // An empty selection sends nothing and the picker stays open.
        if (gridManager.getSelectedImageIds().isEmpty()) {
            return;
        }

        ownerActivity.photoIds = gridManager.getSelectedImageIds();
        T101FeatureFactory.popBackStack(ownerActivity);
    }

    public int getMainPhotosCount() {
        Bundle args = getArguments();
        // A missing bundle or key counts as 0 existing photos, which makes the full limit of 8
        // available.
        if (args == null || !args.containsKey("com.t101.android.recon3.main_photos_current_count")) {
            return 0;
        }
        return args.getInt("com.t101.android.recon3.main_photos_current_count", 0);
    }

    public boolean isAddPhotoMode() {
        return this.galleryType == GalleryType.AddPhotoToGallery;
    }
}
