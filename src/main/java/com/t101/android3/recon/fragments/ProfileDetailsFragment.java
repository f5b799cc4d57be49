/*
 * Shows one member's profile inside a ProfilePagerFragment parent, which holds the profile, its id
 * and the selected image. On resume the fragment registers as the parent's data listener. It then
 * binds the parent's cached profile, or asks the ProfileDetailsPresenter to load it by id.
 * showProfile hands a loaded profile to the parent, and onProfileChanged rebinds from the parent.
 * bindProfile fills each section through the bind helpers, then waits for the header's first
 * global layout so layoutScrollArea can size the scroll area and reveal the content. Every view
 * field comes from the binding in onViewCreated, so all binding steps need that to have run.
 */
package com.t101.android3.recon.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101ScrollView;
import com.t101.android3.recon.databinding.FragmentProfileDetailBinding;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.factories.T101FeatureGateKeepingFactory;
import com.t101.android3.recon.fragmentArgs.GalleryFullScreenArgs;
import com.t101.android3.recon.fragments.pagers.ProfilePagerFragment;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.DistanceHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.helpers.PromotionHelper;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.ProfileDetailsPresenter;
import com.t101.android3.recon.presenters.viewContracts.ProfileDetailsViewContract;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class ProfileDetailsFragment extends ProfileFragment implements ProfileDetailsViewContract,
        ProfilePagerFragment.ProfileDataListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; bindViews reads it, so it is only valid
     * between those two calls.
     */
    private FragmentProfileDetailBinding binding;
    /**
     * Created with the fragment on the constructing thread's looper; setLoading uses it to delay
     * revealing the scroll view.
     */
    final Handler handler = new Handler();
    TextView interestsLabel;
    TextView heightText;
    TextView specificLocationText;
    TextView bodyHairText;
    TextView interestText;
    TextView aboutMeText;
    TextView ageText;
    TextView roleText;
    TextView ethnicityText;
    TextView safeSexText;
    TextView locationText;
    ImageView calendarImage;
    ImageView promoAidsImage;
    TextView promoAidsIcon;
    TextView hairText;
    TextView travelPeriodText;
    TextView travelPlanText;
    ImageView promoBlmImage;
    TextView promoText;
    ImageView mainImage;
    TextView calendarDescText;
    TextView distanceText;
    TextView introductionText;
    TextView promoBlmNameText;
    TextView onlineText;
    View noImageView;
    ProgressBar profileProgressBar;
    TextView premiumIcon;
    TextView nameText;
    TextView calendarTitleText;
    TextView bodyTypeText;
    T101ScrollView scrollView;
    View headerView;
    View travelView;
    View calendarView;
    View spacerView;
    View promoContainerView;

    /**
     * Every options-menu action is gated on this: the app session must be published.
     */
    private boolean hasPremiumAccess() {
        return T101Application.getInstance().isPublishedSession();
    }

    private void bindPremiumBadge(ApiProfile profile, Context context) {
        if (context == null) {
            return;
        }

        // Visible only when the profile's level code equals the Premium code; the glyph and font
        // are set either way.
        premiumIcon.setVisibility(profile.Level == ProfileLevel.Premium.getCode() ? View.VISIBLE : View.GONE);
        Typeface font = ResourcesCompat.getFont(context, R.font.icomoon);
        premiumIcon.setTypeface(font);
        premiumIcon.setText("\ue900");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true here consumes every menu item, unknown ids included, after showing the
        // create-profile dialog.
        if (!hasPremiumAccess()) {
            DialogHelper.showCreateProfileDialog(getActivity()).show();
            return true;
        }

        ProfilePagerFragment parent = (ProfilePagerFragment) getParentFragment();
        ApiProfile resultProfile = parent.getProfile();

        // Returns false, leaving the event unhandled, while the parent has no profile yet.
        if (resultProfile == null) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.menu_cruise:
                onProfileCruised(resultProfile.Id);
                return true;
            case R.id.menu_send:
                onProfileMessageClicked(resultProfile.Id);
                return true;
            case R.id.menu_favourite:
                showRelationshipOptionsForProfile(resultProfile);
                return true;
            case R.id.menu_block:
                toggleBlock(resultProfile);
                return true;
            case R.id.menu_report:
                openReport(resultProfile.Id);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A new listener per call; it reads the id and the parent's profile name when clicked, not
     * when bound.
     */
    private View.OnClickListener createFeatureClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent feature = new Intent();
                // The id sent comes from getMemberProfileId(), which returns the parent's profile id.
                feature.putExtra("com.t101.android3.recon.profile_id", ProfileDetailsFragment.this.getMemberProfileId());
                feature.putExtra("com.t101.android3.recon.profile_name",
                        ((ProfilePagerFragment) ProfileDetailsFragment.this.getParentFragment()).getProfile().Name);

                T101FeatureFactory.openFeature((T101MainActivity) ProfileDetailsFragment.this.getActivity(), feature,
                        112);
            }
        };
    }

    /**
     * Height of the content that should sit above the fold: the header alone, or the header plus
     * the travel wrapper when travelling. Heights are 0 before layout, which is why only
     * layoutScrollArea, run from a global-layout callback, uses this.
     */
    private int getTopOffset(ApiProfile profile) {
        if (isTravelling(profile)) {
            return headerView.getHeight() + travelView.getHeight();
        }

        return headerView.getHeight();
    }

    /**
     * Uses the list's own indexOf to decide whether the image is already present. If the image is
     * null or already present, the same list object comes back unchanged. Otherwise a new list
     * starts with the image. Example: C with [A, B] gives [C, A, B]; A with [A, B] returns the
     * input list itself.
     */
    public static List<ApiProfileImage> prependImage(ApiProfileImage image, List<ApiProfileImage> targetList) {
        if (image == null) {
            return targetList;
        }

        int existingIndex = targetList.indexOf(image);

        if (existingIndex >= 0) {
            return targetList;
        }

        List<ApiProfileImage> result = new ArrayList<>();

        if (targetList.isEmpty() || targetList.indexOf(image) < 0) {
            result.add(image);
        }

        result.addAll(targetList);

        return result;
    }

    /**
     * Read back from the settings helper, so the header's click handler scrolls to whatever value
     * layoutScrollArea stored last.
     */
    private int getScrollOffset() {
        return T101Application.getInstance().getSettingsHelper().getProfileScrollOffset();
    }

    @Override
    protected ProfileDetailsPresenter getPresenter() {
        return (ProfileDetailsPresenter) presenter;
    }

    /**
     * Promotion is checked before BlmPromotion, so a profile with both set maps to WorldAidsDay;
     * in-promo with neither flag maps to NotInAnyPromotion.
     */
    private MemberListItem.PromotionType getPromotionType(ApiProfile profile) {
        if (!profile.isInPromo()) {
            return MemberListItem.PromotionType.NotInAnyPromotion;
        }

        return profile.Promotion ?
                MemberListItem.PromotionType.WorldAidsDay :
                profile.BlmPromotion ? MemberListItem.PromotionType.BlackLivesMatter :
                        MemberListItem.PromotionType.NotInAnyPromotion;
    }

    /**
     * Gets the image selected in the parent pager.
     *
     * @return The selected image, or null if none has been selected.
     */
    private ApiProfileImage getSelectedImage() {
        ProfilePagerFragment parent = ((ProfilePagerFragment) getParentFragment());
        return parent.getProfileImage();
    }

    /**
     * Linear search by Id. When nothing matches, including an empty list, it returns 0, so the
     * gallery falls back to the first image.
     */
    private int indexOfImage(List<ApiProfileImage> images, UUID id) {
        int result = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).Id.equals(id)) {
                result = i;
                break;
            }
        }
        return result;
    }

    private void bindCalendar(ApiProfile profile) {
        // One visibility drives all four views. The click listener is attached even when the
        // section is hidden.
        int visibility = profile.hasCalenderItem() ? View.VISIBLE : View.GONE;
        calendarImage.setVisibility(visibility);
        calendarTitleText.setVisibility(visibility);
        calendarDescText.setVisibility(visibility);
        calendarView.setVisibility(visibility);
        calendarView.setOnClickListener(createFeatureClickListener());

        if (profile.hasCalenderItem()) {
            calendarDescText.setText(profile.getCalendarDesc());
            calendarTitleText.setText(profile.getCalendarTitle());

            // An empty or null thumbnail URL falls back to the bundled world map drawable.
            if (!TextUtils.isEmpty(profile.CurrentCalendarItem.ThumbnailUrl)) {
                ImageNetworkHelper.loadImage(calendarImage, profile.CurrentCalendarItem.ThumbnailUrl, true, 5);
            } else {
                ImageNetworkHelper.showResourceImage(calendarImage, R.drawable.world_map);
            }
        }
    }

    private void bindIntroduction(ApiProfile profile) {
        // TextUtils.isEmpty treats null as empty, so a missing introduction or about-me hides its
        // view.
        introductionText.setVisibility(TextUtils.isEmpty(profile.Introduction) ? View.GONE : View.VISIBLE);
        aboutMeText.setVisibility(TextUtils.isEmpty(profile.AboutMe) ? View.GONE : View.VISIBLE);
        introductionText.setText(profile.Introduction);
        aboutMeText.setText(profile.AboutMe);
    }

    /**
     * Runs after bindPromoBadges and overrides the visibility it set for the icon and images, so
     * the two promotion kinds show different badges.
     */
    private void bindPromotion(ApiProfile profile) {
        TextView textView;
        String siteLink;

        if (profile.Promotion) {
            promoAidsIcon.setVisibility(View.VISIBLE);
            promoAidsImage.setVisibility(View.VISIBLE);
            promoBlmImage.setVisibility(View.GONE);
            textView = this.promoText;
            siteLink = PromotionHelper.getPromotionLink();
        } else if (profile.BlmPromotion) {
            promoAidsImage.setVisibility(View.GONE);
            promoBlmImage.setVisibility(View.VISIBLE);
            promoAidsIcon.setVisibility(View.GONE);
            promoBlmNameText.setText(R.string.blmPromotionName);
            textView = this.promoText;
            siteLink = PromotionHelper.getBlmPromotionLink();
        } else {
            // With neither flag set, nothing here changes and promoText keeps its earlier text.
            return;
        }

        // The promotion link string is rendered as HTML into promoText.
        textView.setText(Html.fromHtml(siteLink));
    }

    private boolean isTravelling(ApiProfile profile) {
        return profile.isTravelling();
    }

    /**
     * Image source order: the image selected in the parent, then the profile's primary image if
     * its URL is non-empty, else the no-image placeholder.
     */
    private void bindPrimaryImage(ApiProfile profile) {
        ApiImage selected = getSelectedImage();
        if (selected != null) {
            ImageNetworkHelper.loadRawImage(mainImage, selected.Url, false, selected);
        } else if (profile.getPrimaryImage() != null && !TextUtils.isEmpty(profile.getPrimaryImage().Url)) {
            ImageNetworkHelper.loadRawImage(mainImage, profile.getPrimaryImage().Url, false, profile.getPrimaryImage());
        } else {
            noImageView.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.GONE);
            return;
        }

        mainImage.setVisibility(View.VISIBLE);
    }

    private void bindBasicInfo(ApiProfile profile) {
        nameText.setText(profile.Name);

        Context context = getContext();
        bindPremiumBadge(profile, context);

        locationText.setText(profile.Location);
        specificLocationText.setText(profile.SpecificLocation);

        if (TextUtils.isEmpty(profile.SpecificLocation)) {
            specificLocationText.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the online label's space, so the header layout does not
        // shift with online status.
        onlineText.setVisibility(profile.Online ? View.VISIBLE : View.INVISIBLE);
        onlineText.setText(R.string.Online);
        onlineText.setTextAppearance(context, R.style.ProfileOnline);

        // Distance is formatted by DistanceHelper rather than shown raw.
        distanceText.setText(DistanceHelper.formatDistance(profile.Distance));
    }

    private void bindPromoBadges(ApiProfile profile) {
        // The promotion type is worked out at click time from the captured profile.
        View.OnClickListener promotionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPromotionClicked(getPromotionType(profile));
            }
        };

        // Every promotion view starts with this shared visibility; bindPromotion then adjusts the
        // badges per promotion kind.
        int visibility = profile.isInPromo() ? View.VISIBLE : View.GONE;

        promoContainerView.setVisibility(visibility);
        promoAidsIcon.setVisibility(visibility);
        promoBlmNameText.setVisibility(visibility);
        promoText.setVisibility(visibility);
        promoAidsImage.setVisibility(visibility);

        promoAidsIcon.setOnClickListener(promotionClickListener);
        promoBlmNameText.setOnClickListener(promotionClickListener);
        promoText.setOnClickListener(promotionClickListener);
        promoAidsImage.setOnClickListener(promotionClickListener);

        bindPromotion(profile);
    }

    private void bindAttributes(ApiProfile profile) {
        // String.valueOf is needed because TextView.setText(int) would treat the age as a resource
        // id.
        ageText.setText(String.valueOf(profile.Age));
        bodyTypeText.setText(profile.BodyType);

        heightText.setText(profile.Height);
        safeSexText.setText(profile.SafeSex);
        roleText.setText(profile.Role);
        ethnicityText.setText(profile.Ethnicity);
        hairText.setText(profile.Hair);
        bodyHairText.setText(profile.BodyHair);

        // With the flag off, the single Interest string is shown. With it on, InterestList titles
        // are joined with ", ". Example: titles A, B, C give "A, B, C"; an empty list gives "".
        if (!T101FeatureGateKeepingFactory.isFlagPrimaryEnabled(getAppSettings())) {
            interestsLabel.setText(R.string.Interest);
            interestText.setText(profile.Interest);
        } else {
            interestsLabel.setText(R.string.Interests);
            String interests = "";
            for (int i = 0; i < profile.InterestList.size(); i++) {
                interests += profile.InterestList.get(i).getTitle();

                if (i < profile.InterestList.size() - 1)
                    interests += ", ";
            }
            interestText.setText(interests);
        }
    }

    private void bindTravel(ApiProfile profile) {
        int visibility = profile.isTravelling() ? View.VISIBLE : View.GONE;

        travelPlanText.setVisibility(visibility);
        travelPeriodText.setVisibility(visibility);
        travelView.setVisibility(visibility);

        // CurrentTravelPlan is read only when isTravelling reports true.
        if (profile.isTravelling()) {
            travelPlanText.setText(profile.CurrentTravelPlan.location);
            travelPeriodText.setText(profile.getTravelPeriod());
        }
    }

    /**
     * Opens the full-screen gallery, starting at the parent's selected image or else the primary
     * image. It returns early when neither exists, or when the primary image reports isEmpty.
     */
    private void openFullScreenGallery(ApiProfile profile) {
        ApiProfileImage selected = getSelectedImage();

        if (selected != null || (profile.getPrimaryImage() != null && !profile.getPrimaryImage().isEmpty())) {

            if (selected == null) {
                selected = profile.getPrimaryImage();
            }

            // A KPI event is recorded for each large-photo opening, before the gallery arguments
            // are built.
            T101Application.getInstance().trackEventFull(
                    getAppSettings(),
                    getResources().getString(R.string.Kpis),
                    getResources().getString(R.string.KpiMemberPhotoLargeLoaded),
                    getResources().getString(R.string.KpiMemberPhotoLargeLoadedDesc)
            );
        } else {
            // No additional information to be shown. The user has no images visible.
            return;
        }

        // prependImage puts the start image first unless the profile's images already contain it.
        // Example: selected S with [A, B] gives [S, A, B] and index 0; selected B gives [A, B] and
        // index 1.
        List<ApiProfileImage> images = prependImage(selected, profile.ProfileImages);
        if (images.isEmpty()) {
            return;
        }
        UUID imageId = selected == null ? images.get(0).Id : selected.Id;
        int imageLocation = indexOfImage(images, imageId);

        ApiProfileImage[] imagesArray = new ApiProfileImage[images.size()];
        GalleryFullScreenArgs args = new GalleryFullScreenArgs(imageLocation < 0 ? 0 : imageLocation, profile.Id, 0,
                (ApiProfileImage[]) images.toArray(imagesArray), imageId, 0
        );

        // The arguments travel to the gallery in an Intent extra, and T101FeatureFactory opens it.
        Intent feature = new Intent();
        feature.putExtra("com.t101.android3.recon.full_screen_gallery_arguments", args);

        T101FeatureFactory.openFeature((T101MainActivity) getActivity(), feature, 107);
    }

    /**
     * The argument means "loaded". Loading hides the scroll view with INVISIBLE, which keeps it in
     * layout so the header can still be measured.
     */
    private void setLoading(boolean isLoaded) {
        profileProgressBar.setVisibility(isLoaded ? View.GONE : View.VISIBLE);

        if (isLoaded) {
            // The reveal waits 250 ms, and the runnable checks scrollView for null before using
            // it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null)
                        scrollView.setVisibility(View.VISIBLE);
                }
            }, 250);
        } else {
            scrollView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root.
        this.binding = FragmentProfileDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding. bindViews must not run again until onCreateView inflates a new one.
        this.binding = null;
    }

    /**
     * Called by the parent as a data listener; it does nothing until the parent holds a profile.
     */
    @Override
    public void onProfileChanged() {
        ProfilePagerFragment parentFragment = (ProfilePagerFragment) getParentFragment();
        ApiProfile profile = parentFragment.getProfile();
        if (profile == null) {
            return;
        }
        bindProfile(profile);
    }

    @Override
    public void onPause() {
        // Paired with onResume, so the fragment receives parent data callbacks only while resumed.
        super.onPause();

        // Undoes the listener registration made in onResume().
        if (getParentFragment() != null) {
            ((ProfilePagerFragment) getParentFragment()).removeDataListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a parent nothing is registered, bound or loaded.
        if (getParentFragment() == null) {
            return;
        }

        ((ProfilePagerFragment) getParentFragment()).addDataListener(this);

        // A cached profile is bound at once. Otherwise the presenter loads the profile by the
        // parent's id.
        ApiProfile parentProfile = ((ProfilePagerFragment) getParentFragment()).getProfile();
        if (parentProfile != null) {
            bindProfile(parentProfile);
        } else {
            getPresenter().loadProfile(getMemberProfileId());
        }
    }

    /**
     * Left empty on purpose.
     */
    @Override
    protected void setupView() {
        // Views are taken from the view binding in bindViews().
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(ProfileDetailsPresenter.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are assigned from the binding before setLoading, which touches profileProgressBar and
        // scrollView.
        bindViews();
        // Content starts hidden behind the progress bar until layoutScrollArea calls
        // setLoading(true).
        setLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter must be a ProfileDetailsPresenter once super.onCreate returns, because
        // getPresenter casts it without checking.
        if (!(presenter instanceof ProfileDetailsPresenter)) {
            throw new IllegalStateException(String.format("%1$s needs a %2$s",
                    ProfileDetailsFragment.class.getSimpleName(),
                    ProfileDetailsPresenter.class.getSimpleName()
            ));
        }
    }

    /**
     * Field names do not always follow the binding names; for example onlineText is txtExtraInfo,
     * promoAidsIcon is memberPromoWelcome and spacerView is profileCopy.
     */
    private void bindViews() {
        interestsLabel = binding.profileInterestsLabel;
        mainImage = binding.memberMainPhoto;
        nameText = binding.txtUsername;
        premiumIcon = binding.txtUsernamePremiumIcon;
        locationText = binding.memberLocation;
        specificLocationText = binding.memberSpecificLocation;
        onlineText = binding.txtExtraInfo;
        distanceText = binding.memberDistance;
        ageText = binding.memberAge;
        bodyTypeText = binding.memberBodyType;
        heightText = binding.memberHeight;
        safeSexText = binding.memberSafeSex;
        ethnicityText = binding.memberEthnicity;
        hairText = binding.memberHair;
        bodyHairText = binding.memberBodyHair;
        roleText = binding.memberRole;
        interestText = binding.memberInterests;
        introductionText = binding.memberIntro;
        aboutMeText = binding.memberDescription;
        calendarImage = binding.memberCalendarThumbnail;
        calendarDescText = binding.memberCalendarDesc;
        calendarTitleText = binding.memberCalendarTitle;
        travelPlanText = binding.memberTravelPlanLocation;
        travelPeriodText = binding.memberTravelPeriod;
        promoAidsIcon = binding.memberPromoWelcome;
        promoBlmNameText = binding.memberPromoName;
        promoText = binding.memberPromotionText;
        promoAidsImage = binding.memberPromoRibbon;
        promoBlmImage = binding.memberPromoBlm;
        noImageView = binding.noMainPhotoText;
        profileProgressBar = binding.progressBar;
        scrollView = binding.scrollView;
        headerView = binding.profileHeadline;
        travelView = binding.travelPlanWrapper;
        calendarView = binding.profileCalendar;
        spacerView = binding.profileCopy;
        promoContainerView = binding.promotionWrapper;
    }

    /**
     * Stores the scroll offset that puts the headline at the bottom of the scroll view, moves the
     * headline down by that offset, sizes the spacer to match and then shows the content.
     */
    public void layoutScrollArea(ApiProfile profile) {
        if (this.scrollView == null) {
            return;
        }

        if (this.headerView != null) {
            this.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolling to the stored offset brings the header to the top of the visible
                    // area.
                    scrollView.smoothScrollTo(0, getScrollOffset());
                }
            });
        }

        // Worked example: a scroll view 1200 px tall, a header 300 px and a travel wrapper 150 px
        // give an offset of 750, stored in settings and read back. If the top content is taller
        // than the scroll view, the offset is negative, the header margin goes negative and the
        // spacer keeps its size.
        int scrollHeight = scrollView.getHeight();
        int shouldBeZero = getTopOffset(profile);
        T101Application.getInstance().getSettingsHelper().setProfileScrollOffset(scrollHeight - shouldBeZero);
        int scrollOffset = getScrollOffset();

        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
        contentParams.setMargins(0, scrollOffset, 0, 0);
        this.headerView.setLayoutParams(contentParams);

        // The scroll view gets the same offset passed to setBounds.
        scrollView.setBounds(0, scrollOffset);
        if (scrollOffset > 0)
            spacerView.setMinimumHeight(scrollOffset);

        // Content is revealed only after offsets are applied, so the header's move is not seen.
        setLoading(true);
    }

    /**
     * Does nothing when getView() returns null or the profile is null.
     */
    public void bindProfile(ApiProfile profile) {
        // Covers calls after the view is destroyed, and onResume calls before a profile exists.
        if (getView() == null || profile == null) {
            return;
        }

        // The main image is bound before the header check, so it still updates when headerView is
        // unset.
        bindPrimaryImage(profile);

        if (this.headerView == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = this.headerView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Header heights are only known after layout. The listener removes itself on its first
            // callback, so each bindProfile call triggers one layoutScrollArea run.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (headerView != null) {
                        ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }

                    layoutScrollArea(profile);
                }
            });
        }

        // The scroll view's callable opens the gallery for this profile.
        scrollView.setCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                openFullScreenGallery(profile);
                return null;
            }
        });

        // The sections are independent of each other; bindPromoBadges also runs bindPromotion
        // last.
        bindBasicInfo(profile);
        bindTravel(profile);
        bindPromoBadges(profile);
        bindAttributes(profile);
        bindIntroduction(profile);
        bindCalendar(profile);
    }

    @Override
    public int getMemberProfileId() {
        // The id comes from the parent pager, not from this fragment's own arguments.
        ProfilePagerFragment pagerFragment = (ProfilePagerFragment) getParentFragment();
        return pagerFragment.getProfileId();
    }

    @Override
    public void showProfile(ApiProfile profile) {
        // The profile is stored on the parent rather than bound here; binding then follows through
        // the parent's data listeners.
        ProfilePagerFragment pagerFragment = (ProfilePagerFragment) getParentFragment();
        pagerFragment.setProfile(profile);
    }

    @Override
    public void showLoadError(RestApiException exception) {
        T101MainActivity activity = (T101MainActivity) getActivity();
        // The back stack is popped before any outcome is chosen. The daily-credit key is checked
        // before profile-not-found; anything else falls through to showError.
        T101FeatureFactory.popBackStack(activity);
        if (exception.containsKey("dailycreditexceeded")) {
            T101Application.getInstance().trackEvent(getAppSettings(), "UpgradePrompt", "ProfileViews");
            showUpgradePrompt();
            return;
        }
        if (exception.containsKey("profilenotfound")) {
            onFeatureResult(108, new Intent());
            return;
        }
        showError(exception);
    }

    private void showUpgradePrompt() {
        // The upgrade prompt is requested through onFeatureResult with the standard upgrade extra
        // set.
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
        onFeatureResult(304, intent);
    }

    /**
     * Ignored when getActivity() is null or the parent has no profile. Otherwise the presenter's mapped
     * status is stored on the parent's profile object.
     */
    @Override
    public void onRelationshipChanged(int result, RelationshipParameters parameters) {
        if (getActivity() == null) {
            return;
        }
        // The presenter maps the result before the parent's profile is checked, so this call runs
        // even when the profile is missing.
        int relationshipResult = getPresenter().applyRelationshipAction(result);

        ProfilePagerFragment parent = ((ProfilePagerFragment) getParentFragment());
        ApiProfile resultProfile = parent.getProfile();

        if (resultProfile == null) {
            return;
        }

        resultProfile.setRelationshipStatus(relationshipResult);
    }
}
