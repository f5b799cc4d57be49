/*
 * Shows one news story. onResume asks the presenter to load the story whose id came from the
 * arguments, and it shows the progress bar until the presenter calls showStory. showStory moves
 * onto the UI thread and binds the title, image, sender, date, HTML body, related links and share
 * action. Views are taken from the view binding in onViewCreated, which runs before onResume.
 * Related-link taps go through openStoryUrl, which routes supported deep links inside the app and
 * opens anything else with an external view intent.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentNewsStoryBinding;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DeepLinkHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.model.ApiNewsStory;
import com.t101.android3.recon.presenters.NewsStoryPresenter;
import com.t101.android3.recon.presenters.viewContracts.NewsStoryViewContract;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewsStoryFragment extends T101ViewFragment implements NewsStoryViewContract {
    private FragmentNewsStoryBinding binding;

    ImageView shareButton;
    TextView dateText;
    private TextView senderText;
    TextView titleText;
    private Typeface typeface;
    ProgressBar progressBar;
    Group contentGroup;
    ImageView imageView;
    WebView bodyWebView;
    LinearLayout relatedLinksContainer;
    TextView relatedLinksHeader;
    /**
     * Stays 0 when no arguments arrive and becomes -1 when the "NewsStoryId" key is missing;
     * onResume loads only for positive ids.
     */
    int storyId;

    /**
     * Registers this fragment as the presenter's view before loading, so the presenter can call
     * back showStory. The progress bar stays up and the content stays hidden until bindStory
     * reverses both.
     */
    private void loadStory() {
        getPresenter().setView(this);
        getPresenter().loadStory(storyId, this);

        progressBar.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.GONE);
    }

    private void readStoryId(Bundle arguments) {
        // Null arguments leave storyId at its current value, 0 for a fresh instance.
        if (arguments == null)
            return;

        storyId = arguments.getInt("NewsStoryId", -1);
    }

    private void bindStory(ApiNewsStory story) {
        titleText.setText(story.title);

        if (story.image != null)
            ImageNetworkHelper.loadRawImage(imageView, story.image.Url, false, story.image);

        // The positional format puts the sender before the bracketed label, so a sponsored story
        // from "News Desk" reads "News Desk [<SponsoredLink text>]". Unsponsored stories show the
        // sender alone.
        String senderTextValue = story.isSponsored ?
                String.format(Locale.getDefault(), "%2$s [%1$s]", getString(R.string.SponsoredLink), story.sender) :
                story.sender;
        senderText.setText(senderTextValue);

        // No locale is passed, so the default locale is used: an unpadded day, the stand-alone
        // full month name and a four-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat("d LLLL yyyy");
        dateText.setText(formatter.format(story.timestamp));

        // Trimming first keeps leading and trailing newlines from turning into breaks. The
        // remaining newlines become <br /> so they still show in HTML, and the result is wrapped
        // in the HtmlWrapper string resource.
        String htmlContent = story.body.trim().replace("\n", "<br />");
        htmlContent = String.format(getString(R.string.HtmlWrapper), htmlContent);

        bodyWebView.getSettings().setJavaScriptEnabled(true);
        bodyWebView.loadDataWithBaseURL(null, htmlContent, "text/html; charset=UTF-8", Xml.Encoding.UTF_8.name(), null);

        // Clearing first keeps a repeated bind, such as a reload on resume, from adding the links
        // twice.
        relatedLinksContainer.removeAllViews();
        if (story.relatedLinks == null || story.relatedLinks.length == 0) {
            relatedLinksContainer.setVisibility(View.GONE);
            relatedLinksHeader.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < story.relatedLinks.length; i++) {
                // Null entries are skipped. The container and header are still shown whenever the
                // array has at least one slot.
                if (story.relatedLinks[i] == null)
                    continue;

                TextView linkView = new TextView(getActivity());
                linkView.setText(String.format("%s %s", "\u2022", story.relatedLinks[i].Text));

                // Captured per link so each listener opens its own URL.
                final String url = story.relatedLinks[i].Url;
                // An 8 dp top gap, converted to pixels for the current display density.
                linkView.setPadding(0, CommonHelpers.dpToPx(getActivity(), 8), 0,0);
                linkView.setTextColor(ContextCompat.getColor(getActivity(), R.color.recon_white));
                linkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openStoryUrl(url);
                    }
                });
                relatedLinksContainer.addView(linkView);
            }

            relatedLinksContainer.setVisibility(View.VISIBLE);
            relatedLinksHeader.setVisibility(View.VISIBLE);
        }

        // Reverses the visibility that loadStory set, now that every field is filled.
        progressBar.setVisibility(View.GONE);
        contentGroup.setVisibility(View.VISIBLE);

        // Copied into finals so the share listener uses the values from this bind.
        final String contentUrl = story.contentUrl;
        final String title = story.title;
        final int id = story.id;

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T101Application.getInstance().trackEventFull(getAppSettings(),
                        T101Application.getInstance().getString(R.string.Kpis),
                        T101Application.getInstance().getString(R.string.KpiNewsfeedNewsArticleShared),
                        T101Application.getInstance().getString(R.string.KpiNewsfeedNewsArticleSharedDesc));

                // Share the external content link if there is one, otherwise the story itself
                if (contentUrl == null || contentUrl.isEmpty()) {
                    CommonHelpers.shareNewsDefault(getActivity(), id, title);
                } else {
                    CommonHelpers.share(getActivity(), contentUrl, title);
                }
            }
        });
    }

    @Override
    public void showStory(final ApiNewsStory story) {
        // A detached fragment has no activity to post to, so the story is dropped. The callback
        // may arrive off the main thread, which is why binding goes through runOnUiThread.
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(() -> NewsStoryFragment.this.bindStory(story));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept until onDestroyView clears it; onViewCreated reads the individual
        // views from it.
        binding = FragmentNewsStoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only positive ids trigger a load, so a missing key (-1) or missing arguments (0) leave
        // the freshly inflated view as it is.
        if (this.storyId > 0)
            loadStory();

        // The view KPI is tracked on every resume, whether or not a load started.
        Activity activity = (T101MainActivity) getActivity();

        T101Application.getInstance().trackEventFull(
                getAppSettings(),
                activity.getString(R.string.Kpis),
                activity.getString(R.string.KpiNewsfeedNewsArticleViewed),
                activity.getString(R.string.KpiNewsfeedNewsArticleViewedDesc)
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText = binding.newsStoryTitle;
        progressBar = binding.newsStoryProgress;
        imageView = binding.newsStoryImage;
        senderText = binding.newsStorySender;
        dateText = binding.newsStoryDate;
        bodyWebView = binding.newsStoryBody;
        relatedLinksContainer = binding.relatedLinks;
        shareButton = binding.shareButton;
        relatedLinksHeader = binding.relatedLinksTitle;
        contentGroup = binding.newsStoryContent;

        // The typeface was loaded in onCreate, which runs before the view exists, so it is ready
        // here.
        titleText.setTypeface(typeface);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.News);
    }

    @Override
    protected void setupViews(Bundle state) {
        // Writes storyId under the same key that readStoryId reads back.
        state.putInt("NewsStoryId", storyId);
    }

    @Override
    public void readArguments(Bundle arguments) {
        readStoryId(arguments);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(NewsStoryPresenter.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bold font is loaded from assets once per fragment instance and applied to the title
        // in onViewCreated.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dosis-bold-webfont.ttf");
    }

    public void openStoryUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Built up front so the fallback at the end can start it when the link is not a deep link
        // or handling it fails.
        intent.setData(Uri.parse(url));

        // Deep links are handled inside the app, anything else is opened externally
        try {
            Uri uri = Uri.parse(url);
            // For a supported link, the helper's intent goes to onFeatureResult with its feature
            // tag, or 1001 when the extra is absent, and the return skips the external view. Any
            // exception is logged and falls through to startActivity.
            if (DeepLinkHelper.isSupportedLink(uri)) {
                Intent deepLinkIntent = DeepLinkHelper.createIntentForUri(uri);

                onFeatureResult(deepLinkIntent.getIntExtra("com.t101.android3.recon.feature_tag", 1001), deepLinkIntent);
                return;
            }
        } catch (Exception ex) {
            DebugHelper.logErrorException("Unable to follow News Story Deep Link", ex);
        }

        startActivity(intent);
    }

    protected NewsStoryPresenter getPresenter() {
        // Casts the shared presenter field, whose class is chosen in setupPresenters.
        return (NewsStoryPresenter)presenter;
    }
}
