package com.t101.android3.recon.fragments.newsfeed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.ProfileInteractionFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;
import com.t101.android3.recon.helpers.ClickableSpanOnTouchListener;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.listeners.OnFeatureRequestedListener;
import com.t101.android3.recon.listeners.T101PushNotificationListener;
import com.t101.android3.recon.model.T101PushNotificationCounts;

import java.net.HttpURLConnection;

/**
 * This is an abstract fragment that is used by all the newsfeed fragments.
 */
public abstract class NewsfeedFragment extends ProfileInteractionFragment implements T101PushNotificationListener, IErrorFeedbackProvider {

    /**
     * Filled lazily by getPushCounts(). RequestAlertsFragment compares incoming counts against it
     * to decide whether to reload.
     */
    private T101PushNotificationCounts pushCounts;

    /**
     * This method provides a way for calling classes to centrally handle the styling of components in the newsfeed.
     * It adds the clickable link functionality and associated styling.
     * @param tv The textview that will display the link.
     * @param title The title of the newsfeed item.
     * @param prefix The first line of the text.
     * @param link The link that will open the next screen.
     * @param suffix The second line of text.
     * @param l The OnFeatureRequestedListener, usually the host fragment, that will handle the feature requested.
     * @param feature The identifier of the linked feature.
     */
    public static void setTextWithLinks(
            final TextView tv,
            String title,
            String prefix,
            String link,
            String suffix,
            final OnFeatureRequestedListener l,
            final int feature) {
        // A ClickableSpan only receives taps when the TextView uses a link movement method.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The span offsets below depend on this exact layout: two newlines after the title, then
        // single spaces around the link.
        String text = String.format("%1$s\n\n%2$s %3$s %4$s", title, prefix, link, suffix);

        // Example: title "Hi", prefix "Ab\ncd" and link "here" give linkStart 2+2+5+1 = 10 and
        // linkEnd 14, which is the "here" in "Hi\n\nAb\ncd here ...".
        int linkStart = title.length() + 2 + prefix.length() + 1;
        int linkEnd = linkStart + link.length();

        int titleStart = title.length() + 2;
        // Covers the prefix up to its first newline. In the example above that is 4 to 6, "Ab".
        // The prefix must contain a newline, otherwise indexOf returns -1, the end falls before
        // the start and setSpan throws.
        int titleEnd = titleStart + prefix.indexOf("\n", 0);

        Spannable str = new SpannableString(text);
        Resources res = T101Application.getInstance().getResources();

        str.setSpan(new StyleSpan(Typeface.BOLD), linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new ForegroundColorSpan(res.getColor(R.color.recon_white)), titleStart, titleEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new RelativeSizeSpan(1.2f), titleStart, titleEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new UnderlineSpan(), linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener receives the feature id with an empty Intent.
                l.onFeatureResult(feature, new Intent());
            }
        }, linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setGravity(Gravity.TOP);
        // setTextAlignment exists only from API 17, so older devices rely on the gravity alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        tv.setText(str);

        //necessary to pick up on the link/similify onClick events specified above.
        tv.getLayoutParams();
        tv.setOnTouchListener(new ClickableSpanOnTouchListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_standard_recycler_view, container, false);
    }

    public T101PushNotificationCounts getPushCounts() {
        // Built on first use from the application's values, so the first incoming update is
        // compared against those rather than against zero.
        if (pushCounts == null) {
            //default to the counts held by the application.
            T101Application app = T101Application.getInstance();
            pushCounts = new T101PushNotificationCounts(app.getUnreadConversationCount(),
                    app.getNewVisitorCount(),
                    app.getFriendRequestCount());
        }

        return pushCounts;
    }

    public void setPushCounts(T101PushNotificationCounts pushCounts) {
        this.pushCounts = pushCounts;
    }

    @Override
    public void onTabSelected() {
        // A tab selection that arrives before the recycler view exists is ignored.
        if (recyclerView == null) {
            return;
        }

        recyclerView.scrollToPosition(0);
    }

    //tracks profiles viewed from the newsfeeds as KPIs.
    @Override
    public void onProfileOpened(int id, boolean openCalendar) {
        //KPI: profiles viewed from newsfeeds, common code
        T101Application.getInstance().trackEventFull(this.getAppSettings(),
                T101Application.getInstance().getString(R.string.Kpis),
                T101Application.getInstance().getString(R.string.KpiNewsfeedProfileViewed),
                T101Application.getInstance().getString(R.string.KpiNewsfeedProfileViewedDesc));
        // onProfileViewed routes here with false, so every profile view records the KPI event
        // above before the base handling runs.
        super.onProfileOpened(id, openCalendar);
    }

    @Override
    public void onResume() {
        super.onResume();

        //if the list is empty, reload it.
        if (createAdapter().getItemCount() == 0) {
            createAdapter().reset();
            getPresenter().refresh(0);
        }

        Activity activity = getActivity();

        // Only a T101MainActivity accepts the push listener. Other hosts skip registration.
        if (activity instanceof T101MainActivity) {
            ((T101MainActivity) activity).addPushNotificationListener(this);
        }

        // Paired with the removals in onPause on the same activity and pager.
        T101PagerFragment tFrag = (NewsfeedPagerFragment)getParentFragment();

        if (tFrag != null) {
            tFrag.addListener(this);
        }
    }

    @Override
    public void onPause() {
        Activity activity = getActivity();

        if (activity instanceof T101MainActivity) {
            ((T101MainActivity) activity).removePushNotificationListener(this);
        }

        T101PagerFragment tFrag = (NewsfeedPagerFragment)getParentFragment();

        if (tFrag != null) {
            tFrag.removeListener(this);
        }

        // Listeners are removed before super.onPause() runs, which is the reverse of the order used in
        // onResume.
        super.onPause();
    }

    /**
     * Does nothing here. Subclasses override it and call through to it.
     */
    @Override
    public void onPushCountsUpdated(T101PushNotificationCounts pushCounts) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        //White Space intentional
    }

    @Override
    public void readArguments(Bundle arguments) {
        //White space intentional.
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Home);
    }

    @Override
    public void onProfileViewed(int id) {
        onProfileOpened(id, false);
    }

    @Override
    public void showError(T101Exception t101Exception) {
        // With no activity the error is dropped.
        if (getActivity() == null) {
            return;
        }

        // A 401 never reaches super.showError. The host is cast to T101MainActivity, the back
        // stack is popped, and feature 101 is reopened with the activity's own intent.
        if (t101Exception.getHttpStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            T101MainActivity activity = (T101MainActivity) getActivity();
            activity.releaseDrawerToggle();

            //there was a 401 exception, so reopen the main feature.
            T101FeatureFactory.popBackStack(activity);

            T101FeatureFactory.openFeature(activity, activity.getIntent(), 101);

            //ignore the 401.
            return;
        }

        super.showError(t101Exception);
    }

}
