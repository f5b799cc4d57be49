/*
 * Lets the user fit a picked photo into a square crop frame, rotate or mirror it, and upload it as
 * the main profile image. onViewCreated reads the photo Uri from the arguments and waits for the
 * first layout pass to size the frame. loadPhoto then decodes the image and passes the frame and
 * image sizes to the shared ImageCoordinates and to the pinch-and-zoom view. Rotate and mirror
 * change only the coordinates and redraw from the untouched sourceBitmap. Upload builds the final
 * bitmap and thumbnail region and passes them to the presenter created in onAttach, which reports
 * back through showReviewPending or showError.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.models.ThumbnailRegion;
import com.t101.android3.recon.databinding.EditUploadPhotoFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.repositories.services.IImageUploadService;
import com.t101.android3.recon.util.ImageCoordinates;
import com.t101.android3.recon.views.T101PinchAndZoomImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public class EditUploadPhotoFragment extends T101SimpleFragment implements EditUploadPhotoView {
    /**
     * Shared by every instance. RGB_565 stores two bytes per pixel instead of four, and these
     * options are used only for photos whose longer side is 1920 or less.
     */
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    TextView uploadButton;

    T101PinchAndZoomImageView imageView;

    TextView instructionText;

    TextView photoGuidelinesLink;

    ProgressBar progressBar;

    Group contentGroup;

    FrameLayout cropFrame;

    private EditUploadPhotoFragmentBinding binding;
    private IEditUploadPhotoPresenter presenter;
    /**
     * Decoded photo, left unchanged after loadPhoto, and each rotate or mirror redraws from it. It
     * stays null until a photo loads, which makes the edit and upload handlers return early.
     */
    private Bitmap sourceBitmap;
    /**
     * Crop state shared by loadPhoto, the edit handlers and the upload: frame size, image size,
     * and the rotation and flip applied through its methods.
     */
    private ImageCoordinates coordinates = new ImageCoordinates();

    /**
     * Returns null when the fragment is detached or the Uri cannot be opened, and callers pass the
     * result straight to BitmapFactory.
     */
    private InputStream openImageStream(Uri imageUri) {
        InputStream imageStream = null;
        if (getContext() == null || getContext().getContentResolver() == null) {
            return null;
        }

        try {
            imageStream = getContext().getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        }
        return imageStream;
    }

    /**
     * Null when detached, and a ClassCastException if the host activity doesn't implement
     * NavigationProvider.
     */
    private NavigationProvider getNavigationProvider() {
        return (NavigationProvider) getActivity();
    }

    /**
     * Applies the matrix to the whole source with filtering on, giving the rotated or flipped
     * bitmap that is displayed or uploaded.
     */
    private static Bitmap transformBitmap(Bitmap source, Matrix matrix) {
        System.gc();
        return Bitmap.createBitmap(
                source,
                0,
                0,
                source.getWidth(),
                source.getHeight(),
                matrix,
                true);
    }

    /**
     * The photo Uri is expected under this key. A missing bundle or a value of another type yields
     * null, and then no photo is loaded.
     */
    private Uri readPhotoOutputPath(Bundle arguments) {
        if (arguments == null) {
            return null;
        }
        try {
            return arguments.getParcelable("com.t101.android.recon3.photo_output_path");
        } catch (ClassCastException exc) {
            exc.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the view's pan position back to image pixels and returns a square region. Example:
     * positionX 150 at scale 1.5 gives left 100; with originX 800 and display width 1000, 100 +
     * 800 is inside, so the width stays min(800, thumbnail width). At left 300 the sum 1100 is
     * past the edge, so the width becomes 1000 - 300 = 700. The smaller of the X and Y sizes is
     * used for both sides.
     */
    private static ThumbnailRegion buildThumbnailRegion(
            ImageCoordinates coords,
            T101PinchAndZoomImageView view
    ) {
        ThumbnailRegion thumb = new ThumbnailRegion();

        int maxImageX = (int) Math.min(coords.getOriginX(), view.getThumbnailWidth());
        int maxImageY = (int) Math.min(coords.getOriginY(), view.getThumbnailWidth());

        int xPos = (int) (view.getPositionX() / view.getScaleFactor());
        int yPos = (int) (view.getPositionY() / view.getScaleFactor());

        // clamp the region to the image when the view is positioned past its bounds
        if (!isWithinBounds(xPos, coords.getOriginX(), coords.getDisplayWidth())) {
            maxImageX = coords.getDisplayWidth() - xPos;
        }
        if (!isWithinBounds(yPos, coords.getOriginY(), coords.getDisplayHeight())) {
            maxImageY = coords.getDisplayHeight() - yPos;
        }
        int maxImage = Math.min(maxImageX, maxImageY);

        thumb.setTop(yPos);
        thumb.setLeft(xPos);
        thumb.setWidth(maxImage);
        thumb.setHeight(maxImage);
        return thumb;
    }

    /**
     * True only when a span of originCoordinate starting at imagePos ends strictly before
     * maxCoordinate, so ending exactly on the edge counts as out of bounds.
     */
    private static boolean isWithinBounds(int imagePos, int originCoordinate, int maxCoordinate) {
        return imagePos + originCoordinate < maxCoordinate;
    }

    /**
     * The matrix comes from the current rotation and flip, and the region comes from the view's
     * current pan and zoom. Both are read in one call so the uploaded bitmap and its region match
     * the same edit state.
     */
    private static void submitCroppedImage(
            ImageCoordinates coords,
            T101PinchAndZoomImageView view,
            IEditUploadPhotoPresenter presenter,
            Bitmap bitmap) {
        Matrix matrix = coords.buildMatrix(bitmap);

        System.gc();
        Bitmap target = transformBitmap(bitmap, matrix);
        ThumbnailRegion region = buildThumbnailRegion(coords, view);

        System.gc();
        presenter.submitImage(target, region);
    }

    /**
     * Positive-button handler of the review dialog. It moves on to the interests step, or does
     * nothing if the fragment has no host.
     */
    private void onReviewPendingDismissed(DialogInterface dialog, int which) {
        NavigationProvider navigationProvider = getNavigationProvider();
        if (navigationProvider == null) {
            return;
        }

        navigationProvider.navigateToInterests();
    }

    private static void dismissSnackbar(Snackbar bar, View v) {
        bar.dismiss();
    }

    /**
     * Observable.just captures the bitmap at once, so the computation scheduler only delivers it.
     * observeOn moves delivery to the main thread, and that is where submitCroppedImage, including
     * the bitmap transform, runs.
     */
    private static void runCropAsync(
            IEditUploadPhotoPresenter presenter,
            Bitmap bitmap,
            T101PinchAndZoomImageView view,
            ImageCoordinates coords
    ) {
        Observable.just(bitmap)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(target -> submitCroppedImage(coords, view, presenter, target));
    }

    /**
     * Both dialog setters leave the layout untouched if it lacks the expected TextView.
     */
    private void setDialogMessage(View dialogView, String message) {
        TextView tv = dialogView.findViewById(R.id.dialogMessage);
        if (tv != null) {
            tv.setText(message);
        }
    }

    private void setDialogTitle(View dialogView, String title) {
        TextView tv = dialogView.findViewById(R.id.dialogTitle);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * Replaces the first "OK" in the instruction string with a 64x64 emoji image. The span covers
     * the two characters at the match, so the string resource must contain "OK" for the image to
     * appear.
     */
    private void setInstructionText() {
        String text = getResources().getString(R.string.pinchOrDragText);
        SpannableString txt = new SpannableString(text);
        String txtString = txt.toString();
        int start = txtString.indexOf("OK");
        int end = start + 2;
        Drawable d = getResources().getDrawable(R.drawable.ic_emoji_u1f44c);
        d.setBounds(0, 0, 64, 64);
        ImageSpan span = new ImageSpan(d);
        txt.setSpan(span, start, end, 1);
        instructionText.setText(txt);
    }

    /**
     * Decodes in two passes. The first reads only the dimensions, which size the crop frame and
     * ImageCoordinates, and the second decodes the pixels. It reads cropFrame's layout params
     * because the global-layout callback has just set them and the frame hasn't been laid out at
     * that size yet.
     */
    private void loadPhoto(Uri photoUri) {
        System.gc();
        if (getContext() == null) {
            return;
        }
        InputStream imageStream;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        bounds.inJustDecodeBounds = true;

        imageStream = openImageStream(photoUri);
        BitmapFactory.decodeStream(imageStream, null, bounds);
        // The sample size comes from the full-size dimensions and is used only by the large-photo
        // decode below.
        bounds.inSampleSize = coordinates.calculateSampleSize(bounds);
        bounds.inJustDecodeBounds = false;

        coordinates.setBoundedSize(bounds.outWidth, bounds.outHeight);

        coordinates.setOriginY(cropFrame.getHeight());
        coordinates.setOriginX(cropFrame.getWidth());

        ViewGroup.LayoutParams frameLayout = cropFrame.getLayoutParams();

        // The frame is square after onGlobalLayout, so this is its side, for example 800.
        int cropWindowBoundary = Math.min(frameLayout.height, frameLayout.width);
        coordinates.setOriginX(cropWindowBoundary);
        coordinates.setOriginY(cropWindowBoundary);

        // Longer side of the photo at full resolution, because no sampled decode has run yet.
        int sampledBoundary = Math.max(bounds.outHeight, bounds.outWidth);
        //is the bounding image smaller than the default display box?
        // if yes, match the size of cropFrame with the image frame
        // if no, use the default
        if (sampledBoundary < coordinates.getOriginY() || sampledBoundary < coordinates.getOriginX()) {
            // at the absolute minimum, it's a square
            int adjustedSmallest = Math.min(bounds.outHeight, bounds.outWidth);

            // Example: with an 800 frame and a 600x400 photo, 600 is below 800, so the frame
            // shrinks to 400x400 and both origins become 400, which keeps the crop square and
            // inside the image.
            ViewGroup.LayoutParams params = cropFrame.getLayoutParams();
            params.width = adjustedSmallest;
            params.height = adjustedSmallest;
            cropFrame.setLayoutParams(params);

            coordinates.setOriginY(adjustedSmallest);
            coordinates.setOriginX(adjustedSmallest);
        }

        // The bounds pass consumed the first stream, so a fresh one is opened for the pixel
        // decode.
        imageStream = openImageStream(photoUri);
        // A photo whose longer side exceeds 1920 is decoded with the sample size and then scaled
        // to the display size ImageCoordinates derived. A smaller one is decoded whole with the
        // shared RGB_565 options.
        if (sampledBoundary > 1920) {
            Bitmap bounding = BitmapFactory.decodeStream(imageStream, null, bounds);
            System.gc();
            // A failed large decode leaves sourceBitmap null, so the edit and upload handlers stay
            // inactive.
            if (bounding == null) {
                sourceBitmap = null;
                return;
            }
            bounding = Bitmap.createScaledBitmap(bounding, coordinates.getDisplayWidth(), coordinates.getDisplayHeight(), true);
            sourceBitmap = bounding;
        } else {
            sourceBitmap = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
        }

        Drawable bitmapDrawable = new BitmapDrawable(getResources(), sourceBitmap);

        // The crop size becomes the view's thumbnail size and the image's display size its
        // original size. buildThumbnailRegion later reads the thumbnail width, position and scale
        // back from the view.
        imageView.setThumbnailHeight(coordinates.getOriginY());
        imageView.setThumbnailWidth(coordinates.getOriginX());
        imageView.setOriginalHeight(coordinates.getDisplayHeight());
        imageView.setOriginalWidth(coordinates.getDisplayWidth());
        imageView.setImageDrawable(bitmapDrawable);
        System.gc();
    }

    /**
     * Only showError turns loading off again, so after a successful upload the spinner stays while
     * the review dialog shows.
     */
    private void showLoading(boolean shouldLoad) {
        contentGroup.setVisibility(shouldLoad ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(shouldLoad ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showReviewPending() {
        // Files are cleared before the context check, so they are removed even when the fragment
        // is no longer attached.
        T101Application.getInstance().clearFilesDir();
        System.gc();

        if (getContext() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Recon_GenericDialog);
        final View view = getLayoutInflater().inflate(R.layout.basic_dialog, null);
        setDialogTitle(view, getString(R.string.ReviewPending));
        setDialogMessage(view, getString(R.string.ReviewPendingDesc));

        builder.setView(view);
        // OK on this dialog moves on to the interests step.
        builder.setPositiveButton(R.string.OK, (dialog, which) -> onReviewPendingDismissed(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept so onViewCreated can copy its views into the fields.
        binding = EditUploadPhotoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the view's bitmap.
        imageView.setImageResource(0);
        System.gc();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // With presenter null, onUploadClicked does nothing until onAttach creates a new one.
        presenter = null;
        super.onDetach();
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoGuidelinesLink = binding.profilePictureGuidelines;
        uploadButton = binding.nextButton;
        imageView = binding.photoEditor;
        instructionText = binding.pinchOrDragText;
        progressBar = binding.progressBar;
        contentGroup = binding.uploadPhotoGroup;
        cropFrame = binding.imageContainer;
        binding.mirrorButton.setOnClickListener(this::onMirrorClicked);
        binding.rotateRightButton.setOnClickListener(this::onRotateRightClicked);
        binding.rotateLeftButton.setOnClickListener(this::onRotateLeftClicked);

        uploadButton.setEnabled(true);
        uploadButton.setOnClickListener(this::onUploadClicked);

        photoGuidelinesLink.setOnClickListener(this::onPhotoGuidelinesClicked);

        setInstructionText();
        photoGuidelinesLink.setPaintFlags(photoGuidelinesLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        photoGuidelinesLink.setText(buildGuidelinesLinkText());

        // The path is read from the arguments, which are kept across recreation.
        Bundle args = getArguments();

        Uri path = readPhotoOutputPath(args);

        if (path == null || TextUtils.isEmpty(path.getPath())) {
            return;
        }

        // The frame has no size until the first layout pass, so sizing and loading wait for it.
        cropFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed first so the work runs once and not on later layout passes, including
                // the one setLayoutParams below triggers.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // square crop frame at 80% of the frame's smaller side
                double smallest = Math.min(cropFrame.getWidth(), cropFrame.getHeight());

                // Example: a 1000x1200 frame gives smallest 1000 and padding 200, so the frame
                // becomes 800x800.
                double smallPadding = 0.20 * smallest;

                smallest = smallest - smallPadding;

                int cropPosX = (int) smallest;
                ViewGroup.LayoutParams frameLayout = cropFrame.getLayoutParams();
                frameLayout.width = cropPosX;
                frameLayout.height = cropPosX;
                cropFrame.setLayoutParams(frameLayout);
                // loadPhoto reads the new layout params, so it must run after they are set here.
                loadPhoto(path);
            }
        });
    }

    /**
     * Mirroring keeps width and height, so unlike the rotate handlers it doesn't update the view's
     * original size or reset its first draw.
     */
    public void onMirrorClicked(View v) {
        if (sourceBitmap == null) {
            return;
        }
        coordinates.flipHorizontal();
        imageView.setImageBitmap(transformBitmap(sourceBitmap, coordinates.buildMatrix(sourceBitmap)));
        System.gc();
    }

    /**
     * Fills the template's placeholders with the link target and then its label, formatted in the
     * device locale.
     */
    public String buildGuidelinesLinkText() {
        return String.format(Locale.getDefault(),
                getString(R.string.photoGuidelinesLinkTemplate),
                getString(R.string.photoGuidelinesLinkHref),
                getString(R.string.photoGuidelinesLinkText));
    }

    /**
     * Clears the loading state even when the view is gone. The snackbar stays until its Dismiss
     * action is tapped.
     */
    @Override
    public void showError(T101Exception error) {
        showLoading(false);
        if (getView() == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(getView(), error.getMessage(), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.Dismiss, v -> dismissSnackbar(snackbar, v));
        snackbar.show();
    }

    /**
     * A quarter turn swaps display width and height, so the view gets the new size and a fresh
     * first draw. Then the bitmap is redrawn from the untouched source with the cumulative matrix.
     */
    public void onRotateLeftClicked(View v) {
        if (sourceBitmap == null) {
            return;
        }
        coordinates.rotateLeft();
        imageView.setOriginalWidth(coordinates.getDisplayWidth());
        imageView.setOriginalHeight(coordinates.getDisplayHeight());
        imageView.setFirstDraw(true);
        imageView.setImageBitmap(transformBitmap(sourceBitmap, coordinates.buildMatrix(sourceBitmap)));
        System.gc();
    }

    /**
     * Same steps as onRotateLeftClicked, turning the other way.
     */
    public void onRotateRightClicked(View v) {
        if (sourceBitmap == null) {
            return;
        }
        coordinates.rotateRight();
        imageView.setOriginalWidth(coordinates.getDisplayWidth());
        imageView.setOriginalHeight(coordinates.getDisplayHeight());
        imageView.setFirstDraw(true);
        imageView.setImageBitmap(transformBitmap(sourceBitmap, coordinates.buildMatrix(sourceBitmap)));
        System.gc();
    }

    /**
     * The target URL comes from the cached app settings, not from the link text set in
     * onViewCreated.
     */
    public void onPhotoGuidelinesClicked(View v) {
        T101Application application = T101Application.getInstance();
        ApiAppSettings settings = application.getAppSettingsCache().get();
        String url = settings.photoClassificationUrl;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Builds a new presenter on every attach and wires this fragment in as both its view and its
     * error feedback. Network work runs on the io scheduler and results return on the main thread.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new EditUploadPhotoPresenter();

        presenter.setView(this);
        presenter.setErrorFeedbackProvider(this);
        presenter.setSubscribeScheduler(Schedulers.io());
        presenter.setObserveScheduler(AndroidSchedulers.mainThread());

        T101Application application = T101Application.getInstance();
        AuthorisedConnector connector = application.obtainConnector(AuthorisedConnector.class, 1);

        Retrofit retrofit = connector.getRetrofit();

        presenter.setUploadService(retrofit.create(IImageUploadService.class));
    }

    /**
     * Ignored until a presenter exists and a photo has loaded. Otherwise it shows the spinner and
     * starts the crop and upload.
     */
    public void onUploadClicked(View v) {
        if (presenter == null || sourceBitmap == null) {
            return;
        }

        showLoading(true);
        runCropAsync(presenter, sourceBitmap, imageView, coordinates);
    }
}
