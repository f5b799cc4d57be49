/*
 * Lets the user add a gallery, or rename one in edit mode, from one text field. A submit from the
 * save button or the keyboard action reaches submitName, which trims and checks the name and shows
 * progress. It then loads the profile's galleries and, in onGalleriesLoaded, checks the name
 * against them case-insensitively before creating or renaming. On success returnGalleryResult pops
 * the back stack and hands the activity a result with code 601. Each request is kept in its own
 * subscription so repeat taps are ignored while one is running, and onDestroy cancels them all.
 */
package com.t101.android3.recon.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.databinding.AddGalleryBinding;
import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.T101BackPressedListener;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.repositories.services.IGalleryService;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddGalleryFragment extends NonTabbedFragment implements T101BackPressedListener {

    private IGalleryService galleryService;
    /**
     * Created once in bindViews and shared with DialogHelper to show and hide progress.
     */
    private AtomicReference<ProgressDialog> progressDialog;

    /**
     * Each subscription is kept so a second submit is ignored while its request runs, and so
     * onDestroy can cancel it.
     */
    private Subscription loadSubscription;
    private Subscription renameSubscription;
    private Subscription createSubscription;

    private AddGalleryBinding binding;

    protected TextView nameInput;

    /**
     * Starts as the name from the arguments and is replaced by the trimmed input on each submit.
     */
    private String galleryName;

    private int profileId;

    /**
     * -1 when the arguments give no gallery id.
     */
    private int galleryId;

    private Boolean editMode = false;


    /**
     * Lets the keyboard's editor action take the same path as the save button.
     */
    private Callable<Void> saveCallable = new Callable<Void>() {
        @Override
        public Void call() throws Exception {
            submitName();
            return null;
        }
    };

    @Override
    protected void setupView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reads mode, ids and name here, before any view binding uses editMode or galleryName.
        parseArguments(getArguments());
    }

    private void createGallery(String galleryName) {

        // A create request already running makes this call a no-op, so double taps don't create
        // two galleries.
        if(isSubscriptionActive(createSubscription)){
            return;
        }

        setProgressVisible(true, R.string.Adding);
        ApiGallery newGallery = new ApiGallery();
        newGallery.Name  = galleryName;
        newGallery.Type = ApiGallery.TYPE_USER_GALLERY;
        createSubscription = getGalleryService().addGalleryPhoto(newGallery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiGallery>>() {
                    @Override
                    public void call(Response<ApiGallery> response) {
                        // Progress is hidden before branching so the dialog closes on both success
                        // and error.
                        setProgressVisible(false, R.string.Adding);
                        if(response.isSuccessful()){
                            onGalleryCreated(response.body());
                        }
                        else{
                            // A non-2xx response becomes a RestApiException carrying its code,
                            // error body and message.
                            onAddError(new RestApiException(response.code(), response.errorBody(), response.message()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setProgressVisible(false, R.string.Adding);
                        onAddError(new RestApiException(throwable));
                    }
                });
    }

    /**
     * Does nothing once the view is gone. Otherwise it logs the exception, hides progress and
     * shows the error.
     */
    public void onAddError(RestApiException exception){
        if(getView() == null){
            return;
        }

        if(exception != null) {
            exception.printStackTrace();
        }

        showProgress(false);

        showError(exception);
    }

    /**
     * Linear scan of a non-null list for the first gallery whose Id equals galleryId; returns null
     * when none matches.
     */
    private ApiGallery findGalleryById(ArrayList<ApiGallery> galleries){
        for(ApiGallery gallery : galleries){
            if(gallery.Id == galleryId){
                return gallery;
            }
        }

        return null;
    }

    /**
     * Skips the call while a load is still subscribed. On success, progress stays visible because
     * the create or rename that follows keeps using it; only the error paths hide it.
     */
    private void loadGalleries(int profileId) {
        if((loadSubscription != null && !loadSubscription.isUnsubscribed())){
            return;
        }

        loadSubscription = getGalleryService().getGallery(profileId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ArrayList<ApiGallery>>>() {
                    @Override
                    public void call(Response<ArrayList<ApiGallery>> arrayListResponse) {
                        if (arrayListResponse.isSuccessful()) {
                            onGalleriesLoaded(arrayListResponse.body());
                        } else {
                            showProgress(false);
                            showError(new RestApiException(arrayListResponse.code(), arrayListResponse.errorBody(), arrayListResponse.message()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showProgress(false);
                        showError(new RestApiException(throwable));
                    }
                });
    }

    /**
     * A null gallery counts as unchanged, so the caller returns a result without sending a rename.
     * The match ignores case, so changing "Trips" to "trips" also sends no request.
     */
    private boolean isUnchangedName(ApiGallery gallery){
        if(gallery == null){
            return true;
        }

        return gallery.Name.equalsIgnoreCase(this.galleryName);
    }

    /**
     * A null or empty list means any name is free. In edit mode the gallery being renamed is
     * skipped, so keeping its own name is not a clash. Otherwise names are compared in lower case:
     * an existing "Holiday" makes "holiday" unavailable.
     */
    private boolean isNameAvailable(ArrayList<ApiGallery> galleries, String galleryName){
        if(galleries == null || galleries.isEmpty()) {
            return true;
        }

        for(ApiGallery gallery : galleries){
            String currentName = gallery.Name.toString().toLowerCase();

            if(editMode && gallery.Id == galleryId){
                continue;
            }

            if(currentName.equals(galleryName.toLowerCase())){
                return false;
            }
        }

        return true;
    }

    private void onSaveClicked(View v){
        submitName();
    }

    /**
     * The gallery passed in already carries the new Name; it is sent to the update call under its
     * own Id. Errors here go straight to showError rather than through onAddError.
     */
    private void renameGallery(ApiGallery gallery) {
        if(isSubscriptionActive(renameSubscription)){
            return;
        }

        setProgressVisible(true, R.string.Renaming);

        renameSubscription = getGalleryService().updateGalleryPhoto(gallery, gallery.Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiGallery>>() {
                    @Override
                    public void call(Response<ApiGallery> response) {
                        setProgressVisible(false, R.string.Renaming);
                        if(response.isSuccessful()){
                            onGalleryRenamed(response.body());
                        }
                        else{
                            showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setProgressVisible(false, R.string.Renaming);
                        showError(new RestApiException(throwable));
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_gallery, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = AddGalleryBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy(){
        // Cancels any request still running so its callbacks can't touch a destroyed fragment.
        unsubscribeSafely(loadSubscription);
        unsubscribeSafely(createSubscription);
        unsubscribeSafely(renameSubscription);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds views that are gone after this point, so it is released here.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((T101MainActivity) getActivity()).removeBackPressedListener(this);
    }

    /**
     * Uses the returned gallery's Id, or the galleryId field when gallery is null. It pops the
     * back stack, delivers the intent to the activity with code 601, then pops a second time.
     */
    private void returnGalleryResult(ApiGallery gallery) {
        Intent intent = new Intent();
        intent.putExtra("PhotoAttachments", GalleryType.PublicGallery);
        intent.putExtra("com.t101.android3.recon.gallery_id", gallery != null ? gallery.Id : galleryId);
        intent.putExtra("com.t101.android.recon3.gallery_refresh_required", true);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
        ((T101MainActivity) getActivity()).onFeatureResult(601, intent);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    private void showProgress(boolean show) {
        if(getView() == null) {
            return;
        }

        int adapterLoadingText = R.string.Adding;
        // The progress text follows the mode: Renaming in edit mode, Adding otherwise.
        if(editMode) {
            adapterLoadingText = R.string.Renaming;
        }

        DialogHelper.showProgressDialog(progressDialog, adapterLoadingText, show);
    }

    private void showErrorDialog(final int titleId, final int messageId){
        DialogHelper.showErrorDialogRes(titleId, messageId, getContext(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((T101MainActivity) getActivity()).addBackPressedListener(this);
        // Binding runs again on every resume. That resets the field: it is cleared in add mode and
        // set back to galleryName in edit mode.
        bindViews(getView());
    }

    /**
     * On back press the result points at the main gallery id instead of this gallery, still asks
     * for a refresh, and pops the back stack only once.
     */
    @Override
    public void onBackPressedHandled() {
        Intent intent = new Intent();
        intent.putExtra("PhotoAttachments", GalleryType.PublicGallery);
        intent.putExtra("com.t101.android3.recon.gallery_id", ApiGallery.ID_MAIN_GALLERY);
        intent.putExtra("com.t101.android.recon3.gallery_refresh_required", true);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
        ((T101MainActivity) getActivity()).onFeatureResult(601, intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // nameInput must be set before bindViews, which writes to it straight away.
        nameInput = binding.galleryName;
        bindViews(view);
    }

    private void bindViews(View view) {
        // bindViews runs from onViewCreated and again from onResume. This guard keeps one dialog for the
        // fragment's lifetime instead of creating one on every bind.
        if(progressDialog == null){
            progressDialog = new AtomicReference<>(new ProgressDialog(getContext()));
        }

        int sectionTitle;
        if(editMode) {
            // In edit mode the field starts filled with the current name; in add mode it starts
            // empty.
            nameInput.setText(galleryName);
            sectionTitle = R.string.RenameGallery;
        }
        else{
            nameInput.setText("");
            sectionTitle = R.string.AddGallery;
        }

        setScreenTitle(sectionTitle);
        nameInput.setOnEditorActionListener(CommonHelpers.createEditorActionListener(saveCallable));
        nameInput.requestFocus();
        // Tapping the content area outside the field hides the keyboard.
        binding.contentLayout.setOnClickListener(this::hideKeyboard);
        binding.saveGallery.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Creates the Retrofit service on first use and reuses it afterwards.
     */
    public IGalleryService getGalleryService() {
        if (galleryService == null) {
            galleryService = T101Application.getInstance().getApiRetrofit().create(IGalleryService.class);
        }
        return galleryService;
    }

    public void hideKeyboard(View input) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getApplicationWindowToken(), 0);
    }

    /**
     * Missing keys fall back to profile 0, add mode, gallery -1 and a null name.
     */
    public void parseArguments(Bundle arguments) {
        profileId = arguments.getInt("com.t101.android3.recon.profile_id", 0);
        editMode = arguments.getBoolean("com.t101.android3.recon.edit_mode", false);
        galleryId = arguments.getInt("com.t101.android3.recon.gallery_id", -1);
        galleryName = arguments.getString("com.t101.android3.recon.gallery_name");
    }

    /**
     * Ignored once the view is gone, so late request callbacks don't touch the dialog.
     */
    public void setProgressVisible(boolean visible,
                                    int adapterLoadingText) {
        if(getView() == null) {
            return;
        }

        DialogHelper.showProgressDialog(progressDialog, adapterLoadingText, visible);
    }

    /**
     * Returns early if the activity or view is gone. The uniqueness check runs before anything
     * else, so a clashing name never reaches create or rename.
     */
    public void onGalleriesLoaded(ArrayList<ApiGallery> response) {
        T101MainActivity activity = (T101MainActivity) getActivity();

        if(activity == null){
            return;
        }

        if(getView() == null){
            return;
        }

        if(!isNameAvailable(response, galleryName)) {
            showProgress(false);
            showErrorDialog(R.string.ErrorTitle, R.string.ErrorGalleryNameMustBeUnique);
            return;
        }

        hideKeyboard(activity.getCurrentFocus());

        if(editMode) {
            ApiGallery gallery = findGalleryById(response);
            // Only a non-null gallery can pass this check, since isUnchangedName treats null as
            // unchanged. The gallery is therefore safe to change just below.
            if (isUnchangedName(gallery)) {
                // With no rename sent, the activity is flagged for a pending refresh and the
                // result is returned straight away.
                activity.hasPendingRefresh = true;
                returnGalleryResult(gallery);
                showProgress(false);
                return;
            }

            // Changes the gallery object fetched from the list so the rename request carries the
            // new name.
            gallery.Name = galleryName;
            renameGallery(gallery);
        }
        else{
            createGallery(galleryName);
        }
    }

    public void onGalleryCreated(ApiGallery gallery){
        if(getView() == null || getActivity() == null){
            return;
        }

        returnGalleryResult(gallery);
    }

    public void onGalleryRenamed(ApiGallery gallery){
        if(getView() == null || getActivity() == null){
            return;
        }

        returnGalleryResult(gallery);
    }

    /**
     * Input is trimmed first, so "   " becomes empty and shows the name-required error without any
     * request.
     */
    public void submitName() {
        galleryName = nameInput.getText().toString().trim();

        if (galleryName == null || galleryName.length() == 0) {
            showErrorDialog(R.string.ErrorTitle,R.string.ErrorGalleryNameRequired);
            return;
        }

        // Progress opened here is closed by whichever later step ends the flow: an error, an
        // unchanged name, or the create or rename callback.
        showProgress(true);

        loadGalleries(profileId);
    }
}
