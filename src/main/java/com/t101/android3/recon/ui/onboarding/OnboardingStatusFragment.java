/*
 * Shows the onboarding checklist of email, photos, interests and publishing, and lets at most one
 * step's row respond to clicks. onAttach builds an OnboardingStatusPresenter wired to Retrofit
 * services. onViewCreated binds the views, styles the step descriptions and asks the presenter for
 * progress and for the member's identity. The presenter calls back showWhoAmI, which sets the
 * title and fetches progress again, and showProgress, which tints finished steps and picks icons
 * and click targets. Row clicks go to the hosting activity as OnboardingStatusViewManager, and the
 * profile name survives recreation through saved state and, on detach, through the fragment's
 * arguments.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationProgress;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationProgressService;
import com.t101.android3.recon.databinding.OnboardingStatusBinding;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiWhoAmI;
import com.t101.android3.recon.services.interfaces.IWhoAmIService;

import java.util.Locale;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnboardingStatusFragment extends T101SimpleFragment implements OnboardingStatusView {

    /**
     * Bundle key for the profile name, used for saved state and for the bundle from getArguments().
     */
    private static final String PROFILE_NAME = "com.t101.android3.recon.profile_name";

    /**
     * The widget fields are filled from the binding in onViewCreated and are null before that
     * runs.
     */
    ImageView emailStatusIcon;
    ImageView photosStatusIcon;
    TextView titleView;
    ImageView interestsStatusIcon;
    ImageView publishStatusIcon;

    /**
     * A new presenter is created in each onAttach. loadRegistrationProgress tolerates null here,
     * but onViewCreated calls fetchWhoAmI on it directly.
     */
    IOnboardingStatusPresenter presenter;
    /**
     * The hosting activity, cast in onAttach. Every row click is forwarded to it.
     */
    private OnboardingStatusViewManager viewManager;

    TextView emailStatusText;
    TextView photosStatusText;
    TextView interestsStatusText;
    TextView publishStatusText;

    /**
     * A null or empty name gives a title with two trailing newlines in place of the name; see
     * updateTitle.
     */
    private String profileName;
    private OnboardingStatusBinding binding;

    /**
     * A null bundle leaves the current name untouched. A bundle without the key sets the name to
     * the empty string.
     */
    private void restoreProfileName(Bundle savedState) {
        if (savedState == null)
            return;
        this.profileName = savedState.getString(PROFILE_NAME, "");
    }

    /**
     * The text must contain a line break. Bold and the text colour run from the first newline to
     * the end, so the first line keeps its default style. For "Email\nVerify it" the newline is at
     * index 5 and the length is 15, so both spans cover indices 5 to 15.
     */
    public static Spannable styleDescription(Resources resources, String text) {
        Spannable styledText = new SpannableString(text);
        int boldSectionStart = text.indexOf("\n");

        StyleSpan subTitleBoldStyle = new StyleSpan(android.graphics.Typeface.BOLD);
        ForegroundColorSpan subTitleForegroundColourStyle = new ForegroundColorSpan(resources.getColor(R.color.color_text));

        // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the span take the same style.
        styledText.setSpan(subTitleBoldStyle, boldSectionStart, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(subTitleForegroundColourStyle, boldSectionStart, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return styledText;
    }

    /**
     * Returns quietly when no presenter exists. The boolean returned by fetchRegistrationProgress
     * is ignored.
     */
    private void loadRegistrationProgress() {
        if (presenter == null)
            return;

        presenter.fetchRegistrationProgress();
    }

    /**
     * Icon and text handlers come in pairs, so both parts of a row lead to the same step.
     */
    private void onEmailIconClicked(View view) {
        viewManager.openEmailStatus();
    }

    private void onEmailTextClicked(View view) {
        viewManager.openEmailStatus();
    }

    private void onPhotosIconClicked(View view) {
        viewManager.openPhotosStatus();
    }

    private void onPhotosTextClicked(View view) {
        viewManager.openPhotosStatus();
    }

    private void onInterestsIconClicked(View view) {
        viewManager.openInterestsStatus();
    }

    private void onInterestsTextClicked(View view) {
        viewManager.openInterestsStatus();
    }

    private void onPublishIconClicked(View view) {
        viewManager.openPublishStatus();
    }

    private void onPublishTextClicked(View view) {
        viewManager.openPublishStatus();
    }

    /**
     * Each of the four strings must contain a newline, as styleDescription requires.
     */
    private void setStatusDescriptions() {
        Resources resources = getResources();

        emailStatusText.setText(styleDescription(resources, getString(R.string.emailStatusDescription)));
        photosStatusText.setText(styleDescription(resources, getString(R.string.photoStatusDescription)));
        interestsStatusText.setText(styleDescription(resources, getString(R.string.interestsStatusDescription)));
        publishStatusText.setText(styleDescription(resources, getString(R.string.publishStatusDescription)));
    }

    /**
     * A null bundle, such as getArguments() on a fragment created without arguments, is skipped,
     * and the name is then not stored.
     */
    private void saveProfileName(Bundle outState) {
        if (outState == null)
            return;
        outState.putString(PROFILE_NAME, profileName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OnboardingStatusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Writes the name into getArguments() so that a later onViewCreated without saved state can read it back
     * from there.
     */
    @Override
    public void onDetach() {
        saveProfileName(getArguments());
        super.onDetach();
    }

    @Override
    public void showProgress(ApiMemberRegistrationProgress registrationProgress) {
        // Ignored when getActivity() is null, so a late response touches no views.
        if (getActivity() == null)
            return;

        // Listeners on the email, photos and interests rows are cleared first, so after
        // updateStatusIcons at most one row reacts. The publish row is given no listener in this
        // class.
        photosStatusIcon.setOnClickListener(null);
        photosStatusText.setOnClickListener(null);
        emailStatusText.setOnClickListener(null);
        emailStatusIcon.setOnClickListener(null);
        interestsStatusText.setOnClickListener(null);
        interestsStatusIcon.setOnClickListener(null);

        // A finished step has its whole description recoloured. An unfinished step keeps the
        // styling from setStatusDescriptions.
        if (registrationProgress.isEmailVerified())
            tintText(emailStatusText);

        if (registrationProgress.hasPhotos())
            tintText(photosStatusText);

        if (registrationProgress.hasInterests()) {
            tintText(interestsStatusText);
        }

        updateStatusIcons(registrationProgress);
    }

    @Override
    public void showWhoAmI(ApiWhoAmI name) {
        if (getActivity() == null)
            return;

        // The name is stored before updateTitle reads it, and progress is fetched again once the
        // identity arrives.
        profileName = name.name;
        updateTitle();
        loadRegistrationProgress();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveProfileName(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * This is a thin wrapper: CommonHelpers.setVectorImage takes the image before the style, the
     * reverse of this method's parameters.
     */
    public static void applyIconStyle(ImageView imageView, int styleID, int vectorImage) {
        CommonHelpers.setVectorImage(imageView, vectorImage, styleID);
    }

    /**
     * Branches are tried in the order email, photos, interests. The first unfinished step is
     * marked pending, earlier steps completed and later steps disabled, and only that step's row
     * gets listeners. The last branch is reached only when all three flags are true, since each
     * earlier branch catches one false flag. The publish icon is set to the launcher image on
     * every call. Example: email verified and no photos gives email completed, photos pending,
     * interests disabled, and the photo row opens openPhotosStatus.
     */
    private void updateStatusIcons(ApiMemberRegistrationProgress model) {
        publishStatusIcon.setImageResource(R.drawable.ic_launcher);

        if (!model.isEmailVerified()) {
            applyIconStyle(emailStatusIcon, R.style.PendingSVG, R.drawable.ic_message_status);
            applyIconStyle(photosStatusIcon, R.style.DisabledSVG, R.drawable.ic_manage_photos_status);
            applyIconStyle(interestsStatusIcon, R.style.DisabledSVG, R.drawable.ic_drawer_interests_status);

            emailStatusIcon.setOnClickListener(this::onEmailIconClicked);
            emailStatusText.setOnClickListener(this::onEmailTextClicked);
        } else if (!model.hasPhotos()) {
            applyIconStyle(emailStatusIcon, R.style.CompletedSVG, R.drawable.ic_message_status);
            applyIconStyle(photosStatusIcon, R.style.PendingSVG, R.drawable.ic_manage_photos_status);
            applyIconStyle(interestsStatusIcon, R.style.DisabledSVG, R.drawable.ic_drawer_interests_status);

            photosStatusIcon.setOnClickListener(this::onPhotosIconClicked);
            photosStatusText.setOnClickListener(this::onPhotosTextClicked);
        } else if (!model.hasInterests()) {
            applyIconStyle(emailStatusIcon, R.style.CompletedSVG, R.drawable.ic_message_status);
            applyIconStyle(photosStatusIcon, R.style.CompletedSVG, R.drawable.ic_manage_photos_status);
            applyIconStyle(interestsStatusIcon, R.style.PendingSVG, R.drawable.ic_drawer_interests_status);

            interestsStatusIcon.setOnClickListener(this::onInterestsIconClicked);
            interestsStatusText.setOnClickListener(this::onInterestsTextClicked);
        } else if (model.hasInterests() && model.hasPhotos() && model.isEmailVerified()) {
            // All steps done: the interests row now leads to publishing the profile
            applyIconStyle(emailStatusIcon, R.style.CompletedSVG, R.drawable.ic_message_status);
            applyIconStyle(photosStatusIcon, R.style.CompletedSVG, R.drawable.ic_manage_photos_status);
            applyIconStyle(interestsStatusIcon, R.style.PendingSVG, R.drawable.ic_drawer_interests_status);

            interestsStatusIcon.setOnClickListener(this::onPublishIconClicked);
            interestsStatusText.setOnClickListener(this::onPublishTextClicked);
        }
    }

    /**
     * With a name, the title is the status title, a newline and the name. Without one, it is the
     * status title followed by two newlines.
     */
    private void updateTitle() {
        titleView.invalidate();

        if (TextUtils.isEmpty(profileName))
            this.titleView.setText(String.format(Locale.getDefault(), "%s\n\n", getString(R.string.statusTitle )));
        else
            this.titleView.setText(String.format(Locale.getDefault(), "%s\n%s", getString(R.string.statusTitle ), profileName));
    }

    /**
     * Wraps the current text, which keeps any spans already on it, then colours the whole length
     * with the text colour.
     */
    private void tintText(TextView view) {
        Spannable spannable = new SpannableString(view.getText());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields are filled from the binding before any code below touches them.
        super.onViewCreated(view, savedInstanceState);

        this.emailStatusIcon = binding.emailIcon;
        this.photosStatusIcon = binding.uploadPhotoIcon;
        this.interestsStatusIcon = binding.interestsIcon;
        this.publishStatusIcon = binding.goLiveIcon;
        this.titleView = binding.statusTitle;
        this.emailStatusText = binding.emailAddressDesc;
        this.photosStatusText = binding.uploadPhotoDesc;
        this.interestsStatusText = binding.interestsDesc;
        this.publishStatusText = binding.publishProfile;

        // Saved state takes precedence. getArguments() is read for the name only when there is none.
        restoreProfileName(savedInstanceState == null ? getArguments() : savedInstanceState);
        // Descriptions are styled before progress arrives, because tintText recolours whatever
        // text is already set.
        setStatusDescriptions();
        // Progress is requested here and again in showWhoAmI, so it can load twice for each view
        // creation.
        loadRegistrationProgress();
        // onAttach has already run at this point, so presenter is set.
        presenter.fetchWhoAmI();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated. With saved state it re-reads the same name; without it, it
        // changes nothing.
        restoreProfileName(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() must implement OnboardingStatusViewManager, or this cast throws ClassCastException.
        viewManager = (OnboardingStatusViewManager) getActivity();

        // A fresh presenter on each attach replaces any earlier one.
        presenter = new OnboardingStatusPresenter();
        presenter.attachView(this);
        presenter.setErrorFeedbackProvider(this);
        // setObserveScheduler stores into the presenter's subscribeScheduler and
        // setSubscribeScheduler into its observeScheduler. As a result, requests run on the io
        // scheduler and results arrive on the main thread.
        presenter.setObserveScheduler(Schedulers.io());
        presenter.setSubscribeScheduler(AndroidSchedulers.mainThread());

        T101Application application = T101Application.getInstance();
        // Both services are created from the one Retrofit instance of the authorised connector.
        AuthorisedConnector connector = application.obtainConnector(AuthorisedConnector.class, 1);
        Retrofit retrofit = connector.getRetrofit();

        presenter.setWhoAmIService(retrofit.create(IWhoAmIService.class));
        presenter.setRegistrationProgressService(retrofit.create(IRegistrationProgressService.class));
    }
}
