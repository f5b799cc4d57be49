/*
 * Routes the app's screens by integer feature tag. openFeature checks email verification and
 * resets the action bar tabs, then asks createFragment for the fragment a tag maps to and hands it
 * to showFragment, which swaps it into the single content frame on a named back stack. Tags also
 * come from deep links, which launch the main activity with the tag extra that getFeatureTag
 * reads, and from system notifications through getFeatureFromNotification. Many fragments are
 * looked up by class name in the activity's FragmentManager and reused, and are otherwise
 * instantiated with the intent extras.
 */
package com.t101.android3.recon.factories;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.common.T101Fragment;
import com.t101.android3.recon.common.T101ListFragment;
import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.fragments.AddGalleryFragment;
import com.t101.android3.recon.fragments.AllFavouriteMembersFragment;
import com.t101.android3.recon.fragments.BlockedMembersFragment;
import com.t101.android3.recon.fragments.ChangeMyLocationFragment;
import com.t101.android3.recon.fragments.CheckOutMembersFragment;
import com.t101.android3.recon.fragments.CruisedMembersFragment;
import com.t101.android3.recon.fragments.HelpFragment;
import com.t101.android3.recon.fragments.ManagePhotosFragment;
import com.t101.android3.recon.fragments.MemberNameSearchFragment;
import com.t101.android3.recon.fragments.MembershipFragment;
import com.t101.android3.recon.fragments.NearbyMembersFragment;
import com.t101.android3.recon.fragments.NewsStoryFragment;
import com.t101.android3.recon.fragments.OfficialMessageFragment;
import com.t101.android3.recon.fragments.OnlineFavouriteMembersFragment;
import com.t101.android3.recon.fragments.OnlineMembersFragment;
import com.t101.android3.recon.fragments.PastEventPhotosFragment;
import com.t101.android3.recon.fragments.PastEventsFragment;
import com.t101.android3.recon.fragments.PhotoHandlerBaseFragment;
import com.t101.android3.recon.fragments.ProfileCalendarFragment;
import com.t101.android3.recon.fragments.ProfileGalleryFragment;
import com.t101.android3.recon.fragments.ProfileGalleryFullScreen;
import com.t101.android3.recon.fragments.ProfileInterestsFragment;
import com.t101.android3.recon.fragments.ProfileNotFoundFragment;
import com.t101.android3.recon.fragments.RecommendedForYouFragment;
import com.t101.android3.recon.fragments.ReportMemberFragment;
import com.t101.android3.recon.fragments.SecurePaymentWebViewFragment;
import com.t101.android3.recon.fragments.SelectPhotosFragment;
import com.t101.android3.recon.fragments.SpecialNoticeFragment;
import com.t101.android3.recon.fragments.T101BaseFragment;
import com.t101.android3.recon.fragments.T101MessagesFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.fragments.TravelPlanFragment;
import com.t101.android3.recon.fragments.TravelPlanListFragment;
import com.t101.android3.recon.fragments.UpcomingEventsFragment;
import com.t101.android3.recon.fragments.UpdateEmailFragment;
import com.t101.android3.recon.fragments.UpdatePasswordFragment;
import com.t101.android3.recon.fragments.VisitorsMembersFragment;
import com.t101.android3.recon.fragments.filters.AlphabeticalLocationFilterFragment;
import com.t101.android3.recon.fragments.filters.BodyHairFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.BodyTypeFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.DateCreatedFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.EthnicityFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.FilterMemberListFragment;
import com.t101.android3.recon.fragments.filters.FilterMemberListFragment_V1;
import com.t101.android3.recon.fragments.filters.HairTypeFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.InterestsFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.LocationFilterFragment;
import com.t101.android3.recon.fragments.filters.NearbyFilterMemberListFragment;
import com.t101.android3.recon.fragments.filters.NearbyFilterMemberListFragment_V1;
import com.t101.android3.recon.fragments.filters.SafeSexFilterOptionsFragment;
import com.t101.android3.recon.fragments.filters.VisitorsFilterOptionsFragment;
import com.t101.android3.recon.fragments.pagers.ConversationPagerFragment;
import com.t101.android3.recon.fragments.pagers.EditProfilePagerFragment;
import com.t101.android3.recon.fragments.pagers.EventDetailsPagerFragment;
import com.t101.android3.recon.fragments.pagers.FavouritesPagerFragment;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;
import com.t101.android3.recon.fragments.pagers.ProfilePagerFragment;
import com.t101.android3.recon.fragments.pagers.ProfilesPagerFragment;
import com.t101.android3.recon.fragments.pagers.VisitorsPagerFragment;
import com.t101.android3.recon.helpers.EmailVerificationHelper;
import com.t101.android3.recon.model.ApiSystemNotification;

import java.util.Locale;

public class T101FeatureFactory {

    /**
     * Pops back to the oldest entry inclusively, which empties the whole stack. popBackStack is
     * asynchronous, so the fragments go away after this returns. An empty stack returns early, and
     * an IllegalStateException, such as one raised after the activity saved its state, is logged
     * instead of thrown.
     */
    public static void clearBackStack(T101BaseActivity activity) {
        try {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.getBackStackEntryCount() <= 0) {
                return;
            }

            FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(0);
            manager.popBackStack(entry.getId(),  FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException ex) {
            Log.e("Recon", "Attempted to clear back stack in wrong state", ex);
        }
    }

    /**
     * Tag 601 gives ManagePhotosFragment and 602 gives AddGalleryFragment, and any other tag
     * yields null. Only createFragment's 601 case calls this.
     */
    private static String getFragmentClassName(int tag) {
        Class clazz;

        switch (tag) {
            case 601:
                clazz = ManagePhotosFragment.class;
                break;
            case 602:
                clazz = AddGalleryFragment.class;
                break;
            default:
                return null;
        }

        return clazz.getName();
    }

    /**
     * A null intent, or one without the extra that handleDeepLink writes, yields 0. No case in
     * createFragment matches 0.
     */
    public static int getFeatureTag(Intent intent) {
        int tag = 0;
        if (intent != null) {
            if (intent.hasExtra("com.t101.android3.recon.feature_tag")) {
                tag = intent.getIntExtra("com.t101.android3.recon.feature_tag", 0);
            }
        }

        return tag;
    }

    /**
     * subTag 0 picks the first class and any other value picks the second, so tag 104 with subTag
     * 1 gives CruisedMembersFragment. Unknown tags return an empty string, not null.
     */
    public static String getFragmentName(int tag, int subTag) {
        Class clazz;

        switch (tag) {
            case 101:
                clazz = subTag == 0 ? NearbyMembersFragment.class : OnlineMembersFragment.class;
                break;
            case 103:
                clazz = subTag == 0 ? OnlineFavouriteMembersFragment.class : AllFavouriteMembersFragment.class;
                break;
            case 104:
                clazz = subTag == 0 ? VisitorsMembersFragment.class : CruisedMembersFragment.class;
                break;

            default:
                return "";
        }

        return clazz.getName();
    }

    /**
     * Returns null for any tag without a case. Every case reads the intent's extras, so intent
     * must be non-null for known tags, and cases 601, 603 and 604 write extras into the caller's
     * intent before reading them. Cases that go through findOrCreateFragment return a fragment
     * already registered under the class name when one exists. Cases that call
     * Fragment.instantiate directly always build a new one.
     */
    public static Fragment createFragment(FragmentActivity activity, Intent intent, int tag) {
        switch (tag) {
            case 105:
                return createProfileFragment(activity, intent.getExtras());

            case 1006:
                return findOrCreateFragment(activity, intent.getExtras(), CheckOutMembersFragment.class.getName());

            case 108:
                return findOrCreateFragment(activity, intent.getExtras(), ProfileNotFoundFragment.class.getName());

            case 109:
                return findOrCreateFragment(activity, intent.getExtras(), EditProfilePagerFragment.class.getName());

            case 101:
                return findOrCreateFragment(activity, intent.getExtras(), ProfilesPagerFragment.class.getName());

            case 104:
                // The new-visitor count is cleared only when the host is a T101MainActivity. The
                // fragment is returned either way.
                if (activity instanceof T101MainActivity) {
                    clearNewVisitorCount((T101MainActivity) activity);
                }

                return findOrCreateFragment(activity, intent.getExtras(), VisitorsPagerFragment.class.getName());

            case 110:
                return findOrCreateFragment(activity, intent.getExtras(), BlockedMembersFragment.class.getName());

            case 103:
                rewritePollCounts();
                return findOrCreateFragment(activity, intent.getExtras(), FavouritesPagerFragment.class.getName());

            case 100:
                return SpecialNoticeFragment.newInstance(activity, SpecialNoticeFragment.class.getName(), intent.getExtras());

            case 201:
                return findOrCreateFragment(activity, intent.getExtras(), UpcomingEventsFragment.class.getName());

            case 202:
                return findOrCreateFragment(activity, intent.getExtras(), PastEventsFragment.class.getName());

            case 204:
                return findOrCreateFragment(activity, intent.getExtras(), PastEventPhotosFragment.class.getName());

            case 203:
                // findOrCreateFragment does not pass args to a fragment it finds, so restoreState
                // is what lets a reused pager see this intent's extras.
                T101PagerFragment eventsFragment = (EventDetailsPagerFragment)
                        findOrCreateFragment(activity, intent.getExtras(), EventDetailsPagerFragment.class.getName());
                eventsFragment.restoreState(intent.getExtras());
                return eventsFragment;

            case 1005:
                return findOrCreateFragment(activity, intent.getExtras(), RecommendedForYouFragment.class.getName());


                //Messages
            case 401:
                return findOrCreateFragment(activity, intent.getExtras(), ConversationPagerFragment.class.getName());

            case 402:
                return createMessagesFragment(activity, intent.getExtras());

            case 403:
                return findOrCreateFragment(activity, intent.getExtras(), OfficialMessageFragment.class.getName());

            case 1001:
                return findOrCreateFragment(activity, intent.getExtras(), NewsfeedPagerFragment.class.getName());

            case 501:
                return findOrCreateFragment(activity, intent.getExtras(), MemberNameSearchFragment.class.getName());

            case 601:
                // The defaults go into the intent before getExtras is called, because getExtras
                // returns a copy taken at that moment. This way a new fragment's arguments include
                // gallery type MainPhotos and gallery id 0, and values the caller already set are
                // kept.
                if (!intent.hasExtra("PhotoAttachments")) {
                    intent.putExtra("PhotoAttachments", GalleryType.MainPhotos.toCode());
                }

                if (!intent.hasExtra("com.t101.android3.recon.gallery_id")) {
                    intent.putExtra("com.t101.android3.recon.gallery_id", 0);
                }

                ManagePhotosFragment photosFragment = (ManagePhotosFragment) findOrCreateFragment(activity,
                        intent.getExtras(), getFragmentClassName(tag));

                // The intent itself is passed here, so a reused ManagePhotosFragment also receives
                // this request's extras.
                photosFragment.handleGalleryResult(intent);
                return photosFragment;

            case 602:
                return findOrCreateFragment(activity, intent.getExtras(), AddGalleryFragment.class.getName());
            case 603:
                // Unlike case 601, the attachment type is overwritten: 603 always sets
                // AddPhotoToGallery and 604 always sets MessageAttachments. A reused
                // SelectPhotosFragment keeps its earlier arguments, so the new type reaches only a
                // fresh instance.
                intent.putExtra("PhotoAttachments", GalleryType.AddPhotoToGallery.toCode());
                return findOrCreateFragment(activity, intent.getExtras(), SelectPhotosFragment.class.getName());

            case 106:
                return createProfileGalleryFragment(activity, intent);

            case 107:
                return findOrCreateFragment(activity, intent.getExtras(), ProfileGalleryFullScreen.class.getName());

            case 604:
                intent.putExtra("PhotoAttachments", GalleryType.MessageAttachments.toCode());
                return findOrCreateFragment(activity, intent.getExtras(), SelectPhotosFragment.class.getName());

            case 901:
                // Always a new instance. showFragment recognizes LocationFilterFragment and files
                // it on its own back stack.
                return Fragment.instantiate(activity, LocationFilterFragment.class.getName(), intent.getExtras());


            case 502:
                return findOrCreateFragment(activity, intent.getExtras(), TravelPlanListFragment.class.getName());
            case 306:
                return findOrCreateFragment(activity, intent.getExtras(), TravelPlanFragment.class.getName());

            case 111:
                return findOrCreateFragment(activity, intent.getExtras(), ProfileInterestsFragment.class.getName());
            case 112:
                return findOrCreateFragment(activity, intent.getExtras(), ProfileCalendarFragment.class.getName());

            case 304:
            case 311:
            case 312:
                // Tags 304, 311 and 312 all open a new MembershipFragment, which restoreState then
                // sets up from the same extras.
                Fragment settings = Fragment.instantiate(activity, MembershipFragment.class.getName(), intent.getExtras());
                ((MembershipFragment)settings).restoreState(intent.getExtras());
                return settings;

            case 904:
                return findOrCreateFragment(activity, intent.getExtras(), HelpFragment.class.getName());

            case 308:
                return findOrCreateFragment(activity, intent.getExtras(), UpdateEmailFragment.class.getName());

            case 309:
                return findOrCreateFragment(activity, intent.getExtras(), UpdatePasswordFragment.class.getName());

            case 903:
                return Fragment.instantiate(activity, ChangeMyLocationFragment.class.getName(), intent.getExtras());

            case 905:
                return findOrCreateFragment(activity, intent.getExtras(), ReportMemberFragment.class.getName());

            case 1004:
                // The cast needs the host to be a T101MainActivity. Any other FragmentActivity
                // raises ClassCastException here.
                return createNewsStoryFragment((T101MainActivity) activity, intent.getExtras());

            case 307:
                return Fragment.instantiate(activity, SecurePaymentWebViewFragment.class.getName(), intent.getExtras());

            case 2003:
                // The _V1 list is built first. It is replaced by FilterMemberListFragment only
                // when the host is a T101MainActivity whose app settings enable the secondary
                // flag. In every other case, including other hosts, the _V1 fragment is returned.
                Fragment fragment = Fragment.instantiate(activity, FilterMemberListFragment_V1.class.getName(), intent.getExtras());
                if(activity instanceof T101MainActivity && T101FeatureGateKeepingFactory.isFlagSecondaryEnabled(((T101MainActivity) activity).getAppSettings())) {
                    fragment = Fragment.instantiate(activity, FilterMemberListFragment.class.getName(), intent.getExtras());
                }
                return fragment;
            case 2004:
                // Same choice as case 2003, here between NearbyFilterMemberListFragment_V1 and
                // NearbyFilterMemberListFragment, reusing the variable declared in that case.
                fragment = Fragment.instantiate(activity, NearbyFilterMemberListFragment_V1.class.getName(), intent.getExtras());
                if(activity instanceof T101MainActivity && T101FeatureGateKeepingFactory.isFlagSecondaryEnabled(((T101MainActivity) activity).getAppSettings())) {
                    fragment = Fragment.instantiate(activity, NearbyFilterMemberListFragment.class.getName(), intent.getExtras());
                }
                return fragment;
            case 2005:
                return Fragment.instantiate(activity, AlphabeticalLocationFilterFragment.class.getName(), intent.getExtras());
            // The option screens 2001, 2002 and 2006 to 2011 reuse an existing instance found by
            // class name. The list screens 2003 to 2005 are always new.
            case 2011:
                return findOrCreateFragment(activity, intent.getExtras(), BodyTypeFilterOptionsFragment.class.getName());
            case 2010:
                return findOrCreateFragment(activity, intent.getExtras(), BodyHairFilterOptionsFragment.class.getName());
            case 2009:
                return findOrCreateFragment(activity, intent.getExtras(), EthnicityFilterOptionsFragment.class.getName());

            case 2008:
                return findOrCreateFragment(activity, intent.getExtras(), HairTypeFilterOptionsFragment.class.getName());
            case 2007:
                return findOrCreateFragment(activity, intent.getExtras(), SafeSexFilterOptionsFragment.class.getName());
            case 2006:
                return findOrCreateFragment(activity, intent.getExtras(), DateCreatedFilterOptionsFragment.class.getName());
            case 2002:
                return findOrCreateFragment(activity, intent.getExtras(), InterestsFilterOptionsFragment.class.getName());
            case 2001:
                return findOrCreateFragment(activity, intent.getExtras(), VisitorsFilterOptionsFragment.class.getName());
        }

        // Reached for any tag with no case above, including the 0 from getFeatureTag. openFeature
        // then shows nothing.
        return null;
    }

    /**
     * Only the path picks the tag. A path containing "account" in any letter case maps to 304, and
     * anything else, including an empty or missing path, maps to 101. For example
     * "/Account/Billing" gives 304 and "/events/5" gives 101.
     */
    private static int getFeatureTagFromUri(Uri uri) {
        int tag = 101;

        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return tag;
        }

        return isAccountPath(path) ? 304 : tag;
    }

    // Maps a system notification action code to a feature tag
    public static int getFeatureFromNotification(ApiSystemNotification notification) {
        // notification must not be null. Actions 2 to 13 each map to one tag: action 5 gives 201
        // and action 10 gives 311. Every other code, including 0, 1 and negatives, falls back to
        // 101.
        int action = notification.action;

        switch (action) {
            case 2:
                return 401;

            case 3:
                return 103;

            case 4:
                return 104;

            case 5:
                return 201;

            case 6:
                return 202;

            case 7:
                return 109;

            case 8:
                return 601;

            case 9:
                return 502;

            case 10:
                return 311;

            case 11:
                return 310;

            case 12:
                return 904;

            case 13:
                return 313;

            default:
                return 101;
        }
    }

    /**
     * The class name serves both as the FragmentManager tag to search for and as the class to
     * instantiate. A hit therefore needs the fragment to have been added under that same tag, as
     * showFragment does unless a T101BaseFragment renames it. A found fragment is returned as is
     * and keeps its earlier arguments, so args only reach a new instance. A null activity gives
     * null.
     */
    private static Fragment findOrCreateFragment(FragmentActivity activity, Bundle args, String tag) {
        if (activity == null) {
            return null;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            return Fragment.instantiate(activity, tag, args);
        }

        return fragment;
    }

    /**
     * No lookup is done, so every call yields a new T101MessagesFragment.
     */
    private static Fragment createMessagesFragment(FragmentActivity activity, Bundle args) {
        String tag = T101MessagesFragment.class.getName();
        return Fragment.instantiate(activity, tag, args);
    }

    /**
     * The tag is the NewsStoryFragment class name, then "_", then the NewsStoryId argument. Story
     * 42 gives a tag ending "NewsStoryFragment_42", and a missing id gives "_-1". A fragment found
     * under that tag is reused, and otherwise a new one is built with args. Null args return null,
     * so openFeature shows nothing.
     */
    private static Fragment createNewsStoryFragment(T101MainActivity activity, Bundle args) {
        if (args == null) {
            return null;
        }

        String tag = String.format(Locale.getDefault(), "%s_%d", NewsStoryFragment.class.getName(),
                args.getInt("NewsStoryId", -1));

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            return Fragment.instantiate(activity, NewsStoryFragment.class.getName(), args);
        }

        return fragment;
    }

    /**
     * No lookup is done, so each profile request gets a new pager with its own arguments.
     */
    private static Fragment createProfileFragment(FragmentActivity activity, Bundle args) {
        return Fragment.instantiate(activity, ProfilePagerFragment.class.getName(), args);
    }

    /**
     * The same extras bundle is given to the new fragment as arguments and also to readArguments.
     * Intent extras that are absent mean null goes to both.
     */
    private static Fragment createProfileGalleryFragment(FragmentActivity activity, Intent intent) {
        Bundle args = intent.getExtras();
        ProfileGalleryFragment fragment =  (ProfileGalleryFragment)
                Fragment.instantiate(activity, ProfileGalleryFragment.class.getName(), args);

        fragment.readArguments(args);
        return fragment;
    }

    /**
     * Only URIs whose host equals, case-sensitively, one of the two host strings in resources are
     * handled. Null input, a missing host or any other host is ignored without notice. The tag
     * chosen from the path goes to T101MainActivity under the extra key that getFeatureTag reads.
     */
    public static void handleDeepLink(Context context, Uri uri) {
        if (uri == null || context == null) {
            return;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }

        if (!host.equals(context.getString(R.string.fullReconHost)) &&
                !host.equals(context.getString(R.string.nakedReconHost))) {
            return;
        }

        int tag = getFeatureTagFromUri(uri);

        Intent intent = new Intent(context, T101MainActivity.class);
        intent.putExtra("com.t101.android3.recon.feature_tag", tag);
        // CLEAR_TOP removes activities above an existing T101MainActivity in the task, and
        // NO_ANIMATION suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);
    }

    /**
     * Order matters here. The email check runs first, and for a blocked tag it shows the dialog
     * and returns before any tab or tag state changes. After that the tabs are reset and
     * currentFeatureTag is set before createFragment runs, so both changes stay even when no
     * fragment comes back and the method returns early.
     */
    public static void openFeature(T101MainActivity activity, Intent intent, int tag) {
        if (isEmailVerificationRequired(tag)) {
            EmailVerificationHelper.showRestrictedActionDialog(activity);
            return;
        }

        if (!keepsActionBarTabs(tag)) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.removeAllTabs();
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            }
        }

        activity.currentFeatureTag = tag;

        Fragment fragment = createFragment(activity, intent, tag);
        if (fragment == null) {
            return;
        }

        // The fragment-manager tag defaults to the class name, which matches the lookup in
        // findOrCreateFragment. A T101BaseFragment can supply another name from the extras, and a
        // fragment added under such a name is not found by that lookup later.
        String className = fragment.getClass().getName();
        if (fragment instanceof T101BaseFragment) {
            className = ((T101BaseFragment) fragment).getFragmentClassName(intent.getExtras());
        }

        // Runs on both a freshly built and a reused AddGalleryFragment, so each one reads this
        // request's extras.
        if (fragment instanceof AddGalleryFragment){
            final Bundle arguments = intent.getExtras();
            ((AddGalleryFragment) fragment).parseArguments(arguments);
        }

        showFragment(activity, fragment, className, tag);

    }

    private static boolean isLocationFilterFragment(Fragment fragment) {
        return fragment instanceof LocationFilterFragment;
    }

    /**
     * PhotoHandlerBaseFragment subclasses and AddGalleryFragment share the ManagePhotosStack back
     * stack in showFragment.
     */
    private static boolean isPhotoHandlerFragment(Fragment fragment) {
        return fragment instanceof PhotoHandlerBaseFragment ||
                fragment instanceof AddGalleryFragment;
    }


    /**
     * A case-insensitive substring test using the default locale, so "/MyAccount" and "/accounts"
     * both match.
     */
    private static boolean isAccountPath(String path) {
        return !TextUtils.isEmpty(path) &&
                path.toLowerCase(Locale.getDefault()).contains("account");
    }

    /**
     * Only tag 402, the messages screen, is blocked, and only while the application reports an
     * unverified email. Verified users pass every tag.
     */
    private static boolean isEmailVerificationRequired(int tag) {
        if (!T101Application.getInstance().isEmailUnverified()) {
            return false;
        }

        return tag == 402;
    }

    /**
     * The membership screen shows no advertisement banner.
     */
    public static boolean hidesAdBanner(int tag) {
        return tag == 304;
    }

    /**
     * Eight tags keep the current tabs and navigation mode: 105, 103, 101, 104, 109, 401, 1001 and
     * 203, each of which createFragment maps to a pager fragment. Any other tag makes openFeature
     * remove all tabs and switch to standard navigation.
     */
    private static boolean keepsActionBarTabs(int tag) {
        return tag == 105 ||
                tag == 103 ||
                tag == 101 ||
                tag == 104 ||
                tag == 109 ||
                tag == 401 ||
                tag == 1001 ||
                tag == 203;
    }

    /**
     * Synchronously pops back to, and including, the most recent entry with this name, such as
     * "MainFragmentStack" or "ManagePhotosStack" from showFragment. If no entry has that name,
     * nothing is popped. An IllegalStateException, as after the state is saved, is logged.
     */
    public static void popBackStackTo(T101MainActivity activity, String stackKey) {
        if (activity == null) {
            return;
        }

        try {
            activity.getSupportFragmentManager().popBackStackImmediate(stackKey, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException ex) {
            Log.e("Recon", "Attempted to pop stack in wrong state", ex);
        }
    }
    /**
     * Asynchronously pops only the top entry. An empty stack is left as it is.
     */
    public static void popBackStack(T101BaseActivity activity) {
        if (activity == null) {
            return;
        }

        try {
            activity.getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException ex) {
            Log.e("Recon", "Attempted to pop stack in wrong state", ex);
        }
    }

    /**
     * Each fragment replaces whatever is in R.id.single_content_frame, tagged with className. It
     * is pushed on a named stack: location filters on ChangeLocationFragmentStack, photo handlers
     * on ManagePhotosStack and the rest on MainFragmentStack, which lets popBackStackTo unwind a
     * group. The first two use commit, which throws IllegalStateException once the activity state
     * is saved. The last uses commitAllowingStateLoss, which does not throw there, but the change
     * may be lost when the activity is restored.
     */
    private static void showFragment(T101MainActivity activity, Fragment fragment, String className, int tag) {
        if (activity == null) {
            return;
        }


        FragmentManager manager1 = activity.getSupportFragmentManager();
        // Read before the transaction and used only in the log lines below.
        int nofBackStackEntries = manager1.getBackStackEntryCount();
        activity.currentFeatureTag = tag;

        // The feature tag is stored on the fragment, a T101Fragment or a T101ListFragment.
        if (fragment instanceof T101Fragment) {
            ((T101Fragment) fragment).featureTag = tag;
        } else if (fragment instanceof T101ListFragment) {
            ((T101ListFragment) fragment).featureTag = tag;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        if (isLocationFilterFragment(fragment)) {
            manager.beginTransaction()
                    .replace(R.id.single_content_frame, fragment, className)
                    .addToBackStack("ChangeLocationFragmentStack")
                    .commit();
        } else if (isPhotoHandlerFragment(fragment)) {
            manager.beginTransaction()
                    .replace(R.id.single_content_frame, fragment, className)
                    .addToBackStack("ManagePhotosStack")
                    .commit();
            Log.i("MANAGE_PHOTOS_STACK",""+ nofBackStackEntries);
        } else {
            manager.beginTransaction()
                    .replace(R.id.single_content_frame, fragment, className)
                    .addToBackStack("MainFragmentStack")
                    .commitAllowingStateLoss();
            Log.i("T101FeatureFac",""+ nofBackStackEntries);
        }
    }

    /**
     * Called only from the favourites case, tag 103, before its fragment is built.
     */
    private static void rewritePollCounts() {
        T101Application application = T101Application.getInstance();
        // Writes back the current poll counts unchanged.
        application.setPollCounts(application.getUnreadConversationCount(), application.getNewVisitorCount(), application.getFriendRequestCount() );
    }

    private static void clearNewVisitorCount(T101MainActivity activity) {
        T101Application application = T101Application.getInstance();
        // Only the new visitor count changes: it is forced to 0, while the other two are kept.
        application.setPollCounts(application.getUnreadConversationCount(), 0, application.getFriendRequestCount());
    }
}
