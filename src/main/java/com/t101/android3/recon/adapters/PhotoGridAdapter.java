/*
 * Backs a RecyclerView photo grid from a mutable list of PhotoManagerItem entries, optionally led
 * by an add-button entry at index 0 that gets its own view type and holder. Callers change the
 * grid through insertItem, removeImages, swapItems and clearItems, which edit the shared list and
 * send the matching RecyclerView change notice. Deselection, selection refresh, removal and upload
 * progress run as RxJava streams that filter the list on the computation scheduler and apply
 * changes on the main thread. Their subscriptions are kept and disposed when the adapter detaches.
 * Binding stores each item's view in ViewContainer, which updateProgress later uses to reach the
 * progress bar directly.
 */
package com.t101.android3.recon.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.interfaces.PhotoActionsListener;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.interfaces.PhotosInfoProvider;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.PhotoManagerItem;
import com.t101.android3.recon.util.ManagePhotoImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class PhotoGridAdapter extends RecyclerView.Adapter
{
	/**
	 * The caller's list itself, not a copy, so every insert, remove, swap and clear here also
	 * changes that list.
	 */
	private final List<PhotoManagerItem> items;
	final PhotoActionsListener actionsListener;
	final PhotosInfoProvider infoProvider;

	/**
	 * Collects the Rx subscriptions started by this adapter so onDetachedFromRecyclerView can
	 * dispose them.
	 */
	private final ArrayList<Disposable> disposables = new ArrayList<>();

	public PhotoGridAdapter(List<PhotoManagerItem> data, PhotoActionsListener actionsListener, PhotosInfoProvider photosInfoProvider)
	{
		// Asks the provider, using the photo count before any button is added, whether the add
		// button belongs in the grid; if so it goes in at index 0 of the passed list.
		boolean enabled = photosInfoProvider.isEnabledForGallery(data.size());
		if(enabled)
		{
			PhotoManagerItem buttonItem = createAddButtonItem();
			data.add(0, buttonItem);
		}

		this.items = data;
		this.actionsListener = actionsListener;
		this.infoProvider = photosInfoProvider;
	}

	private PhotoManagerItem createAddButtonItem() {
		PhotoManagerItem buttonItem;
		// A placeholder with no image; only IsAddButton marks it, so code that reads Image must
		// allow null for this item.
		buttonItem = new PhotoManagerItem(null, null);
		buttonItem.IsAddButton = true;
		return buttonItem;
	}

	private void deselectItem(PhotoManagerItem item) throws Exception
	{
		// The item itself is sent as the change payload, and the row is found by its current index
		// in the list.
		int index = items.indexOf(item);

		item.isImageSelected = false;
		notifyItemChanged(index, item);
	}

	private void refreshItem(PhotoManagerItem item) throws Exception
	{
		int index = items.indexOf(item);

		notifyItemChanged(index, item);
	}

	private void removeItem(PhotoManagerItem item) throws Exception
	{
		// The index is looked up at removal time, so when several items are removed one after
		// another each notice uses the position left by earlier removals.
		int index = items.indexOf(item);
		items.remove(item);
		notifyItemRemoved(index);
	}

	private void refreshSelectedItems()
	{
		// Re-notifies every selected item so each is rebound and its badge label is fetched again
		// from the provider.
		disposables.add( Observable
				.fromIterable(items)
				.filter(photo -> photo.isImageSelected)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::refreshItem));
	}

	/**
	 * Inserts the given item into the specified position.
	 * If the item already exists in the adapter it is replaced in place.
	 *
	 * @param item the item to be inserted into the adapter
	 * @param preferredPrimaryPosition the position to insert a new item at
	 */
	public void insertItem(PhotoManagerItem item, int preferredPrimaryPosition)
	{
		int currentPosition = items.indexOf(item);

		if (currentPosition >= 0) {
			items.remove(currentPosition);
			items.add(currentPosition, item);
			notifyItemChanged(currentPosition, item);
		} else {

			/*
			If the first position is taken by the 'add' button we put the new item in at offset 1
			*/
			int position = preferredPrimaryPosition;
			// Keeps the add button first. On an empty list the item simply goes in at position 0.
			if(position == 0 && !items.isEmpty() && items.get(0).IsAddButton) {
				position = 1;
			}

			// Example: with [add, A, B] and preferred position 0 the new item lands at 1, giving
			// [add, new, A, B]; any other position is used as given and must lie within 0 to size.
			items.add(position, item);
			notifyItemInserted(position);
		}
	}

	public void clearItems()
	{
		// Size is read before clearing so the removal notice covers all former rows, the add
		// button included if present.
		int num = items.size();
		items.clear();
		notifyItemRangeRemoved(0, num);
	}

	public void deselectAll()
	{
		// Runs asynchronously: selected items are found on the computation scheduler and each is
		// cleared and re-notified on the main thread, so the flags stay set until that work runs.
		disposables.add( Observable
				.fromIterable(items)
				.filter(photo -> photo.isImageSelected)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::deselectItem));
	}

	public PhotoManagerItem getItem(int position)
	{
		// Returns null only for positions at or past the end; a negative position still reaches
		// items.get and throws.
		if (position >= items.size())
		{
			return null;
		}

		return items.get(position);
	}

	/**
	 * Returns true if there is an item in the adapter where {@link PhotoManagerItem#IsAddButton} is set to True.
	 */
	public boolean hasAddButton()
	{
		boolean hasButton = false;
		for(PhotoManagerItem item : items)
		{
			if (item.IsAddButton)
			{
				hasButton = true;
				break;
			}
		}

		return hasButton;
	}

	protected boolean isMobileMode()
	{
		return false;
	}

	/**
	 * Returns true if there is a matching {@link UUID} in the adapter where {@link ApiImage#Classification} is unclassified.
	 */
	public boolean hasUnclassifiedImageIn(ArrayList<UUID> uuidsToCheck)
	{
		boolean hasUnclassifiedImages = false;

		// Items without an Image, such as the add button, are skipped.
		for(PhotoManagerItem item : items)
		{
			if (item.Image != null &&
					uuidsToCheck.contains(item.Image.Id) &&
					item.Image.Classification == ImageClassification.NotClassified){
				hasUnclassifiedImages =  true;
				break;
			}
		};

		return hasUnclassifiedImages;
	}



	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public void swapItems(int indexA, int indexB)
	{
		// Collections.swap throws IndexOutOfBoundsException for an index outside the list, before
		// any move notice is sent.
		Collections.swap(items, indexA, indexB);
		notifyItemMoved(indexA, indexB);
	}

	@Override
	public int getItemViewType(int position)
	{
		PhotoManagerItem item = getItem(position);
		// Type 0 (add button) is chosen only at position 0, so an add-button item anywhere else
		// gets the thumbnail holder.
		if (position == 0 && item != null && item.IsAddButton)
			return 0;
		else
			return 1;
	}

	public void removeImages(UUID[] dequeuedImageIds)
	{
		// Copies the ids into a list so the filter no longer reads the caller's array.
		Collection<UUID> ids = new ArrayList<>(Arrays.asList(dequeuedImageIds));

		// Iterates over a snapshot so removeItem can shrink items while the stream is still
		// emitting; failures are logged rather than thrown.
		disposables.add( Observable.fromIterable(new ArrayList<>(items))
			.filter(photo -> photo != null && photo.Image != null && ids.contains(photo.Image.Id))
			.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::removeItem,
					(e) -> DebugHelper.logError(e.toString()))
		);
	}

	public void updateProgress(UUID photoId, int percentage)
	{
		disposables.add( Observable
			.fromIterable(items )
			.filter( photo -> photo.ViewContainer != null && Objects.equals(photo.Id, photoId))
			.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
					photo -> {
						ProgressBar progressBar = photo.ViewContainer.findViewById(R.id.selectPhotoProgressBar);
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setProgress(percentage);

						// Example: 40 shows the bar at 40; 100 or more sets the value and then
						// hides the bar.
						if(percentage >= 100) {
							progressBar.setVisibility(View.INVISIBLE);
						}
					},
					(e) -> DebugHelper.logError(e.getMessage()) )
		);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Both holder types extend PhotoManagerViewHolder; any other holder is left untouched.
		if (!(holder instanceof PhotoManagerViewHolder))
			return;

		((PhotoManagerViewHolder)holder).bind(items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_photo_item, parent, false);
		// Both view types inflate the same layout; only the holder class differs.
		return (viewType == 0) ? new AddButtonViewHolder(itemView, actionsListener) : new ImageThumbnailViewHolder(itemView, actionsListener, infoProvider);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView)
	{
		for(Disposable disposable : disposables)
		{
			if (disposable == null || disposable.isDisposed())
			{
				return;
			}

			disposable.dispose();
		}

		super.onDetachedFromRecyclerView(recyclerView);
	}

	/**
	 * Shared base for both holders: looks up the layout's views once and resets them on every
	 * bind, because holders are reused across items.
	 */
	private abstract class PhotoManagerViewHolder extends RecyclerView.ViewHolder
	{
		final ImageView thumbnail;
		final TextView badge;
		protected final ProgressBar progressBar;
		protected final View container;
		final ManagePhotoImageView watermark;

		protected final PhotoActionsListener listener;

		PhotoManagerViewHolder(View itemView, PhotoActionsListener actionsListener)
		{
			super(itemView);
			this.listener = actionsListener;
			thumbnail = itemView.findViewById(R.id.thumbnailHolder);
			badge = itemView.findViewById(R.id.selectedPhotosBadgeCount);
			progressBar = itemView.findViewById(R.id.selectPhotoProgressBar);
			container = itemView;
			watermark = itemView.findViewById(R.id.reconWatermark);
		}

		protected void bind(PhotoManagerItem data)
		{
			// Links the item to this holder's view so updateProgress can reach its progress bar
			// later.
			data.ViewContainer = container;

			//set ui to defaults
			badge.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			watermark.setVisibility(View.INVISIBLE);
			// The watermark takes the app's transparent color and the whole cell the platform's,
			// clearing any highlight left from an earlier item.
			watermark.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.transparent));
			container.setBackgroundColor(ContextCompat.getColor(container.getContext(), android.R.color.transparent));
		}
	}

	protected class AddButtonViewHolder extends PhotoManagerViewHolder
	{

		AddButtonViewHolder(View itemView, PhotoActionsListener actionsListener)
		{
			super(itemView, actionsListener);
		}

		@Override
		protected void bind(PhotoManagerItem data)
		{
			super.bind(data);

			Drawable addButtonImage = ContextCompat.getDrawable(container.getContext(), R.drawable.button_add);
			thumbnail.setImageDrawable(addButtonImage);
			// CENTER keeps the button drawable at its own size instead of scaling it to the cell.
			thumbnail.setScaleType(ImageView.ScaleType.CENTER);

			// The add button asks the listener to add photos; it never toggles a selection.
			container.setOnClickListener(this::onAddClick);
		}

		private void onAddClick(View v)
		{
			this.listener.onAddButtonClicked();
		}
	}

	protected class ImageThumbnailViewHolder extends PhotoManagerViewHolder {

		/**
		 * May be null, in which case getSelectionLabel returns an empty label.
		 */
		private final PhotosInfoProvider photosInfoProvider;

		 ImageThumbnailViewHolder(View itemView, PhotoActionsListener actionsListener, PhotosInfoProvider photosInfoProvider) {
			super(itemView, actionsListener);
			this.photosInfoProvider = photosInfoProvider;
		}

		private String getSelectionLabel(UUID id)
		{
			if (photosInfoProvider == null)
				return "";

			// Adds one to the provider's position for display, e.g. position 0 gives the label
			// "1".
			int displayPosition = photosInfoProvider.getDisplayPosition(id) + 1;
			String commsNumber = "";

			if (displayPosition != -1)
				commsNumber = String.valueOf(displayPosition);

			return commsNumber;
		}

		private void toggleSelection(PhotoManagerItem data, View view)
		{
			// Subclasses can refuse here; when refused the flag, the listener and the view all
			// stay as they were.
			if(canSelect(data))
			{
				//Toggle image
				data.isImageSelected = !data.isImageSelected;
				// The flag is flipped before this call, so the listener sees the new state.
				listener.onPhotoToggled(data);

				updateSelectionState(data);

				refreshSelectedItems();
			}
		}

		@Override
		protected void bind(PhotoManagerItem data)
		{
			super.bind(data);

			data.ViewContainer = container;

			updateSelectionState(data);
			container.setOnClickListener(v -> toggleSelection(data, v));

			// An item with no Image stops here, after its click handler is set but before any
			// image loading.
			if ( data.Image == null ) return;

			// Images not uploaded yet are loaded from the local file
			if (data.isUploaded() || TextUtils.isEmpty(data.Image.FilePath))
			{
				// In mobile mode ForMobile replaces the image's own classification when requesting
				// the thumbnail.
				ImageClassification classification = isMobileMode() ? ImageClassification.ForMobile : data.Image.Classification;

				ImageNetworkHelper.loadImage(thumbnail, data.Image.ThumbnailUrl, true, classification.getCode());
			}else {
				// A not yet uploaded file is resolved from FilePath against the context and loaded
				// with Picasso.
				File file = ImageHelper.getFileForPath(container.getContext(), data.Image.FilePath);
				Picasso.get().load(file).into(thumbnail);
			}

			//Display the progress bar if the upload progress is set in the photo item
			int progressBarPercentage = data.percentage;
			// Only a value strictly between 0 and 100 counts as in progress; 0 and 100 both hide
			// the bar and reset it to 0.
			if (progressBarPercentage > 0 && progressBarPercentage < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(data.percentage);

			}else {
                progressBar.setVisibility(View.INVISIBLE);
				progressBar.setProgress(0);
            }

			//Show the watermark if the image is not classified
			if (!ImageHelper.isClassified(data.Image.Classification)){
				// No else branch is needed because the base bind has already hidden the watermark.
				watermark.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * Checked by toggleSelection before the flag is flipped; subclasses override it to limit
		 * selection.
		 */
		protected boolean canSelect(PhotoManagerItem data) {
			//Always allow by default
			return true;
		}

		public void updateSelectionState(PhotoManagerItem data) {

			//Hide the comms number view if the current picture is not selected
			badge.setVisibility(data.isImageSelected ? View.VISIBLE : View.INVISIBLE);

			if (data.isImageSelected) {
				//Highlight the selected image
				thumbnail.setBackgroundResource(R.drawable.list_item_background_with_recon_red_border);
				// A selected item needs a non-null Image here, since its Id is read to build the
				// label.
				badge.setText(getSelectionLabel(data.Image.Id));
			} else
				thumbnail.setBackground(null);
		}
	}
}
