package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.interfaces.PhotoActionsListener;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.interfaces.PhotosInfoProvider;
import com.t101.android3.recon.model.PhotoManagerItem;

import java.util.List;
import java.util.UUID;

/**
 * Selection grid that limits how many photos can be chosen. The add button row still uses the base
 * holder.
 */
public class SelectMainPhotosGridAdapter extends PhotoGridAdapter {

    private final int mainPhotoCount;

	public SelectMainPhotosGridAdapter(int mainPhotoCount, List<PhotoManagerItem> data, PhotoActionsListener actionsListener, PhotosInfoProvider photosInfoProvider)
	{
		super(data, actionsListener, photosInfoProvider);
        this.mainPhotoCount = mainPhotoCount;
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == 0)
		{
			return super.onCreateViewHolder(parent, viewType);
		}

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_photo_item, parent, false);
		// The holder gets mainPhotoCount, which canSelect adds to the selected count.
		return new MainImageViewHolder(itemView, mainPhotoCount);
	}


	protected class MainImageViewHolder extends ImageThumbnailViewHolder
	{
		private final int mainPhotoCount;

        MainImageViewHolder(View itemView, int mainPhotoCount)
		{
			super(itemView, actionsListener, infoProvider);
			this.mainPhotoCount = mainPhotoCount;
		}

        /**
         * Private, so this hides the base method rather than overriding it. updateSelectionState
         * is overridden only so this version is called.
         */
        private String getSelectionLabel(UUID id)
        {
            if (infoProvider == null)
                return "";

            int displayPosition = infoProvider.getDisplayPosition(id) + 1;
            String commsNumber = "";

            if (displayPosition != -1)
                commsNumber = String.valueOf(displayPosition);

            return commsNumber;
        }

		/**
		 * Deselecting is always allowed. Selecting needs a classified image and a main photo count plus
		 * selected count below 8: 4 + 3 = 7 passes, 4 + 4 = 8 is refused.
		 */
		@Override
		protected boolean canSelect(PhotoManagerItem data)
        {
            // If an image has already been selected, deselect it
            if(data.isImageSelected)
                return true;

            // Only allow to select the next image if its first classified
			boolean isClassified = data.Image != null && ImageHelper.isClassified(data.Image.Classification);

            //Add the current image index in view with already selected images count
            int currentImageDisplayPosition = mainPhotoCount + actionsListener.getSelectedCount();

            //so that the next position does not exceed the allowed number
            boolean notExceedingLimit = currentImageDisplayPosition < 8;

			return data.Image != null && isClassified && notExceedingLimit;
        }

        /**
         * Same as the base version, but the badge text comes from this class's getSelectionLabel.
         */
        @Override
        public void updateSelectionState(PhotoManagerItem data) {

            //Hide the comms number view if the current picture is not selected
            badge.setVisibility(data.isImageSelected ? View.VISIBLE : View.INVISIBLE);

            if (data.isImageSelected) {
                //Highlight the selected image
                thumbnail.setBackgroundResource(R.drawable.list_item_background_with_recon_red_border);
                badge.setText(getSelectionLabel(data.Image.Id));
            } else
                thumbnail.setBackground(null);
        }

	}
}
