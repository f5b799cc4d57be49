/*
 * Newsfeed card announcing a member's World AIDS Day donation, built from the alert's WadDonation
 * profile. The body is a fixed message followed by a bold white link; the link span, a tap on the
 * description, and the wadBtn wired at construction all lead to openWorldAidsDay. That method logs
 * a KPI event, builds a page URL from the API base URL and the signed-in profile id, and sends an
 * ACTION_VIEW Intent through the listener. Tapping the donor's name or thumbnail opens their
 * profile.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileShort;

import java.util.Locale;

public class WAD extends NewsfeedCard {

    public WAD(View itemView, OnProfileCardListener listener) {
        super(itemView, listener);

        View worldAidsDay = itemView.findViewById(R.id.wadBtn);
        worldAidsDay.setOnClickListener(this::onDonationClick);
    }

    private View.OnClickListener createProfileClickListener(ApiProfileShort user) {
        return v -> onProfileClick(user, v);
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getAuthorName(T newsfeedBase) {
        return null;
    }

    /**
     * The link text is first formatted with the app name, then appended to the message after one
     * space. The spans run from the first occurrence of the link to the end: with a 13-character
     * message and a 10-character link, the text is 24 characters and the spans cover 14 to 24.
     */
    private Spannable buildDonationText() {
        Resources r = T101Application.getInstance().getResources();
        String message = r.getString(R.string.world_aids_day_donation);
        String link = r.getString(R.string.world_aids_day_link);
        String sponsor = r.getString(R.string.app_name);

        link = String.format(Locale.getDefault(), link, sponsor);

        String description = String.format(Locale.getDefault(), "%1$s %2$s", message, link);
        Spannable spannable = new SpannableString(description);
        int spanStart = description.indexOf(link);
        int spanEnd = spannable.length();
        // Inclusive-inclusive flags extend the spans to text inserted at either edge.
        int flags = Spanned.SPAN_INCLUSIVE_INCLUSIVE;

        NoUnderlineSpan wadLink = new NoUnderlineSpan();
        ForegroundColorSpan color = new ForegroundColorSpan(r.getColor(R.color.recon_white));
        StyleSpan style = new StyleSpan(Typeface.BOLD);

        spannable.setSpan(style, spanStart, spanEnd, flags);
        spannable.setSpan(wadLink, spanStart, spanEnd, flags);
        spannable.setSpan(color, spanStart, spanEnd, flags);

        return spannable;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T newsfeedBase) {
        return buildDonationText();
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T newsfeedBase) {
        return newsfeedBase.WadDonation.Name;
    }

    private String buildWorldAidsDayUrl() {
        T101Application control = T101Application.getInstance();

        int currentId = control.getSession().profileId;

        // The base URL is placed directly before the path with no separator, so it must already
        // end in a slash.
        String baseUrl = control.getSettingsHelper().getApiUrl();
        String generic = "%sHelpers/Generic/WorldAidsDay?profileId=%s&m=true";

        return String.format(generic, baseUrl, currentId);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        return newsfeedBase.WadDonation != null;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPremium(T newsfeedBase) {
        return newsfeedBase.WadDonation.Level == ProfileLevel.Premium.getCode();
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        // Returning before the base binding keeps the overrides below, which dereference
        // WadDonation, from seeing null through this path.
        if (newsfeedBase.WadDonation == null) return;
        super.bind(newsfeedBase);

        ApiProfileShort user = newsfeedBase.WadDonation;
        usernameText.setOnClickListener(createProfileClickListener(user));
        thumbnail.setOnClickListener(createProfileClickListener(user));
        if (descriptionText != null) {
            // LinkMovementMethod is what makes the ClickableSpan respond to taps; the view's own
            // click listener opens the same page.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionText.setOnClickListener(this::onLinkClick);
            CommonHelpers.removeUnderlines(descriptionText);
        }
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T newsfeedBase) {
        // Falls back to the placeholder when the donor has no image or an empty thumbnail URL.
        if (newsfeedBase.WadDonation.Image == null ||
                TextUtils.isEmpty(newsfeedBase.WadDonation.Image.ThumbnailUrl)) {
            ImageNetworkHelper.showPlaceholder(thumbnail);
        } else {
            ImageNetworkHelper.loadThumbnailByUrl(thumbnail, newsfeedBase.WadDonation.Image.ThumbnailUrl, newsfeedBase.WadDonation.Image);
        }
    }

    private void onProfileClick(ApiProfileShort user, View v) {
        getListener().onProfileViewed(user.ProfileId);
    }

    private void onDonationClick(View v) {
        openWorldAidsDay();
    }

    private void onLinkClick(View v) {
        openWorldAidsDay();
    }

    public void openWorldAidsDay() {
        Resources resources = T101Application.getInstance().getResources();

        T101Application control = T101Application.getInstance();
        control.trackEventFull(getListener().getAppSettings(), resources.getString(R.string.Kpis),
                resources.getString(R.string.KpiMemberListWorldAidsDay),
                resources.getString(R.string.KpiMemberListWorldAidsDayDesc));

        String wadUrl = buildWorldAidsDayUrl();

        Uri wadLink = Uri.parse(wadUrl);

        Intent wadIntent = new Intent(Intent.ACTION_VIEW);
        // The URL is only parsed, not checked; the listener decides how the Intent is started.
        wadIntent.setData(wadLink);

        getListener().startIntent(wadIntent);
    }

    /**
     * Overrides updateDrawState without calling the ClickableSpan default, so the span neither
     * underlines nor switches to the link colour; the colour comes from the separate
     * ForegroundColorSpan.
     */
    private class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            openWorldAidsDay();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
