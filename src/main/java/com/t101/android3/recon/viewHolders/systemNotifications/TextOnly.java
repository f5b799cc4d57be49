/*
 * Base view holder for system notification cards. bind hides the card and shows it again only when
 * the notification has text. It then renders an optional styled title line above the text and
 * wires the icon to report the notification type to the listener. The bound notification is kept
 * in a protected field, which subclasses such as Actionable read after calling bind.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.SystemNotificationBodyBinding;
import com.t101.android3.recon.databinding.SystemNotificationTextOnlyBinding;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.viewHolders.newsfeed.SystemNotification;

public class TextOnly extends SystemNotification
{
	protected final OnNewsfeedCardListener listener;
	/**
	 * Null until the first bind with a system notification. A later bind with another item type
	 * leaves the previous value in place.
	 */
	protected ApiSystemNotification notification;
	TextView text;
	LinearLayout notificationContainer;
	ImageView actionIcon;

	public TextOnly(final View itemView, final OnNewsfeedCardListener listener)
	{
		super(itemView);

		final SystemNotificationTextOnlyBinding binding = SystemNotificationTextOnlyBinding.bind(itemView);
		final SystemNotificationBodyBinding body = binding.notificationBody;

		text = body.notificationText;
		notificationContainer = binding.notificationContainer;
		actionIcon = body.notificationIcon;

		this.listener = listener;
	}

	/**
	 * buildText puts the trimmed title at offset 0, so the range from 0 to its trimmed length
	 * covers exactly the title. For example, the title "Hi " gives the span 0..2, coloured
	 * recon_white and enlarged 1.25 times.
	 */
	private void applyTitleStyle(final ApiSystemNotification notification, final SpannableString text)
	{
		final T101Application app = T101Application.getInstance();
		final Resources res = app.getResources();

		final int startIndex = 0;
		final int length =  notification.title.trim().length();
		final int flags = Spannable.SPAN_INCLUSIVE_INCLUSIVE;

		text.setSpan(new ForegroundColorSpan(res.getColor(R.color.recon_white)), startIndex, length, flags);
		text.setSpan(new RelativeSizeSpan(1.25f), startIndex, length, flags);
	}

	private String buildText(final ApiSystemNotification notification)
	{
		final StringBuilder s = new StringBuilder();
		// A non-empty title is trimmed and placed on its own line above the text. An empty or null
		// title adds nothing.
		if (!TextUtils.isEmpty(notification.title))
		{
			s.append(notification.title.trim());
			s.append("\n");
		}

		s.append(notification.text);

		return s.toString();
	}

	private void onIconClicked(final int type, final View view)
	{
		listener.onNewsfeedItemHidden(type);
	}

	private void bindText(final ApiSystemNotification notification)
	{
		final String s = buildText(notification);
		final SpannableString spannableString = new SpannableString(s);

		// if we have a title then apply a style.
		if (!TextUtils.isEmpty(notification.title))
			applyTitleStyle(notification, spannableString);

		text.setText(spannableString);
	}

	@Override
	public void bind(final ApiNewsfeedBase newsItem)
	{
		// Other item types return before any view changes, so the holder keeps its last state.
		if (!(newsItem instanceof ApiSystemNotification))
			return;

		// Hiding first means a notification with empty text leaves the card hidden instead of
		// showing the previous card's content.
		container.setVisibility(View.GONE);
		notificationContainer.setVisibility(View.GONE);

		notification = (ApiSystemNotification)newsItem;
		if (TextUtils.isEmpty(notification.text))
			return;

		// Copied into a local so the icon listener reports this bind's type even if the field is
		// reassigned by a later bind.
		final int type = notification.type;

		container.setVisibility(View.VISIBLE);
		notificationContainer.setVisibility(View.VISIBLE);

		bindText(notification);
		actionIcon.setOnClickListener(view -> onIconClicked(type, view));
	}
}
