/*
 * Lets the member pick a profile photo from the camera or device storage, and links the privacy
 * notice and photo classification pages. onViewCreated wires the photo controls to a source
 * dialog, whose choice goes through MediaProviderImplementation to launchCamera or launchGallery.
 * Both start the picker through getActivity(), so results return to the activity under request
 * codes 101 and 102. Before the camera starts, the output file comes from the presenter and its
 * content Uri is passed to the activity as PhotoUploaderView. Both URLs come from the cached
 * ApiAppSettings.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.databinding.SelectUploadPhotoFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.repositories.services.IImageUploadService;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Photo step of onboarding: offers the camera or the device gallery and starts the chosen activity
 * through getActivity().
 */
public class SelectUploadPhotoFragment extends T101SimpleFragment implements SelectPhotoView {

    TextView privacyNoticeView;

    ImageView photoButton;

    /**
     * Set in onViewCreated to the inner MediaProviderImplementation; it can be replaced through
     * setMediaProvider.
     */
    private SelectUploadPhotoView mediaProvider;
    private ISelectUploadPhotoPresenter uploadPresenter;
    private NavigationProvider navigationProvider;
    /**
     * The hosting activity, cast in onAttach; it receives the camera output Uri.
     */
    private PhotoUploaderView photoUploaderView;
    TextView classificationLink;
    private SelectUploadPhotoFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SelectUploadPhotoFragmentBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared on detach, so createPhotoFile is only reachable while attached; after detach,
        // launchCamera's getActivity check returns first.
        uploadPresenter = null;
        super.onDetach();
    }

    /**
     * The template must place the link text through its format argument, because the underline
     * starts at indexOf of that text. For "Read %s first" with link text "the guide", the span
     * covers indices 5 to 14. The URL is read once here and captured by the click handler.
     */
    private void setupClassificationLink() {
        String classificationUrl = ((ApiAppSettings)T101Application.getInstance().getAppSettingsCache().get()).photoClassificationUrl;

        String text = getString(R.string.chooseProfilePhotoTextLink);
        String main = String.format(Locale.getDefault(), getString(R.string.chooseProfilePhotoText), text);
        Spannable spannableString = new SpannableString(main);
        int linkIndex = main.indexOf(text);
        spannableString.setSpan(new UnderlineSpan(), linkIndex, linkIndex + text.length(), 0);
        classificationLink.setText(spannableString);

        // The click subscription goes into the disposables container inherited from the
        // superclass.
        disposables.add(RxView.clicks(classificationLink).subscribe(o -> openClassificationUrl(classificationUrl, o)));
    }

    private void openClassificationUrl(String url, Object event) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        privacyNoticeView = binding.privacyNoticeLink;
        privacyNoticeView.setOnClickListener(this::onPrivacyNoticeClicked);

        photoButton = binding.cameraSelect;
        photoButton.setOnClickListener(this::onPhotoButtonClicked);

        // The camera button and the wrapper around it both open the same source dialog.
        binding.uploadPhotoWrapper.setOnClickListener(this::onPhotoButtonClicked);

        classificationLink = binding.choosePhotoText;
        CommonHelpers.setVectorImage(photoButton, R.drawable.ic_manage_photos_white, R.style.PendingSVG);

        setMediaProvider(new MediaProviderImplementation());

        // ORs the underline flag into the existing paint flags instead of replacing them.
        privacyNoticeView.setPaintFlags(privacyNoticeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyNoticeView.setText(buildPrivacyNoticeText());
        setupClassificationLink();

        // Permissions are requested only when missing, and getActivity() must be an AppCompatActivity here.
        if (PermissionsHelper.hasPermissions(getContext()) == false)
            PermissionsHelper.requestPermissions((AppCompatActivity) getActivity());
    }

    /**
     * The template receives the URL as its first argument and the visible link text as its second.
     */
    public String buildPrivacyNoticeText() {
        return String.format(Locale.getDefault(),
                getString(R.string.privacyNoticeLinkTemplate),
                ((ApiAppSettings)T101Application.getInstance().getAppSettingsCache().get()).privacyNoticeUrl, getString(R.string.privacyNoticeLinkText));
    }

    @Override
    public void showError(T101Exception exception) {
        // With getView() null there is nothing to anchor the snackbar to, so the error is dropped.
        if (getView() == null)
            return;

        // LENGTH_INDEFINITE keeps the message on screen until the Dismiss action hides it or
        // another snackbar replaces it.
        Snackbar snackbar = Snackbar.make(getView(), exception.getMessage(), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.Dismiss, view -> dismissSnackbar(snackbar, view));
        snackbar.show();
    }

    public void showPhotoSourceDialog() {
        // instanceof is false for null, so a detached fragment also returns here.
        if (!(getActivity() instanceof AppCompatActivity))
            return;

        // Only an OnboardingActivity host is asked for camera permission, and that happens before
        // the dialog appears.
        if (getActivity() instanceof OnboardingActivity)
            ((OnboardingActivity)getActivity()).requestCameraPermissions();

        // The labels are kept in an array so the click handler can compare the chosen item with
        // freshly loaded strings.
        final CharSequence[] photoSourceOptions = {getString(R.string.Camera), getString(R.string.Device)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.selectPhotoSource);
        builder.setItems(photoSourceOptions, (dialog, item) -> onPhotoSourceChosen(photoSourceOptions, dialog, item));
        builder.show();
    }

    private void onPhotoSourceChosen(CharSequence[] photoSourceOptions, DialogInterface dialog, int item) {
        // Matching is by label text, so the Camera and Device strings must differ.
        if (photoSourceOptions[item].equals(getString(R.string.Camera))) {
            mediaProvider.onPhotoSourceSelected(getString(R.string.Camera));
        } else if (photoSourceOptions[item].equals(getString(R.string.Device))) {
            mediaProvider.onPhotoSourceSelected(getString(R.string.Device));
        } else {
            dialog.dismiss();
        }
    }

    public void setMediaProvider(SelectUploadPhotoView mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    public void onPhotoButtonClicked(View view) {
        showPhotoSourceDialog();
    }

    public void onPrivacyNoticeClicked(View view) {
         startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(((ApiAppSettings)T101Application.getInstance().getAppSettingsCache().get()).privacyNoticeUrl)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A new presenter on each attach; onDetach clears it again.
        uploadPresenter = new SelectUploadPhotoPresenter();
        uploadPresenter.attachView(this);
        uploadPresenter.setErrorFeedbackProvider(this);
        // The same setter pairing as in the presenter applies: io ends up as subscribeScheduler
        // and the main thread as observeScheduler.
        uploadPresenter.setObserveScheduler(Schedulers.io());
        uploadPresenter.setSubscribeScheduler(AndroidSchedulers.mainThread());

        T101Application application = T101Application.getInstance();
        AuthorisedConnector connector = application.obtainConnector(AuthorisedConnector.class, 1);
        Retrofit retrofit = connector.getRetrofit();

        uploadPresenter.setImageUploadService(retrofit.create(IImageUploadService.class));
        // getActivity() must implement NavigationProvider and PhotoUploaderView, or these casts throw.
        navigationProvider = (NavigationProvider)getActivity();
        photoUploaderView = (PhotoUploaderView)getActivity();
    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    /**
     * If the file cannot be created, the IOException is printed, photoFile stays null and no
     * camera starts.
     */
    private void launchCamera() {
        if (getActivity() == null)
            return;

        Intent launchCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            photoFile = uploadPresenter.createPhotoFile(getView());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (photoFile != null) {
            // The authority must match a FileProvider the app declares, or getUriForFile rejects
            // the file.
            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.t101.android3.recon.provider",
                    photoFile);

            launchCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The activity is told the Uri before the camera starts, so it knows where the photo
            // will be written when the result arrives.
            photoUploaderView.onPhotoUriReady(photoURI);
            // Started from the activity, so the result goes to the activity's onActivityResult
            // rather than this fragment's.
            getActivity().startActivityForResult(launchCameraIntent, 101);
        }
    }

    /**
     * Request code 102 separates the gallery result from the camera's 101 at the activity.
     */
    private void launchGallery() {
        if (getActivity() == null)
            return;

        Intent launchGalleryIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For latest versions API LEVEL 19+
            launchGalleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

            //Filter to only show results that can be "opened", such as a file (as opposed to a list of contacts or timezones)
            launchGalleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            launchGalleryIntent = new Intent();
            launchGalleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        }

        // Both intent kinds are limited to image MIME types.
        launchGalleryIntent.setType("image/*");
        getActivity().startActivityForResult(launchGalleryIntent, 102);
    }

    /**
     * Maps the dialog's label to one of the two launchers; the Camera label goes to launchCamera
     * and any other label to launchGallery, and the method always returns true.
     */
    class MediaProviderImplementation implements SelectUploadPhotoView {
        @Override
        public boolean onPhotoSourceSelected(String result) {
            // Only the Camera label opens the camera. Any other value opens the gallery.
            if (result.equals(getString(R.string.Camera))) {
                launchCamera();
            } else {
                launchGallery();
            }

            return true;
        }
    }
}
