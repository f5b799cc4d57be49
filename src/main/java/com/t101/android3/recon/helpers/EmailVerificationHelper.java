/*
 * Builds the restricted-action message around the support address, colours that address, makes it
 * tappable, and shows the text in a standard message dialog. showRestrictedActionDialog formats
 * the message and wraps it in a SpannableString. highlightEmailLink then puts a colour span and a
 * click span over the same range, and the dialog receives the styled CharSequence.
 */
package com.t101.android3.recon.helpers;

import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;

/**
 * Builds the restricted-action dialog, with the support email highlighted and clickable.
 */
public class EmailVerificationHelper
{
	public static void highlightEmailLink(final SpannableString spannableString, final Resources resources, final String email, String stringToSpan, String emailSubject, final BasicViewContract basicViewContract) {

		if( basicViewContract == null )
			return;

		// Only the first occurrence of the email is spanned. The email must appear in
		// stringToSpan, since a missing address gives -1 and an invalid span range.
		int emailStart = stringToSpan.indexOf(email, 0);
		int emailEnd = emailStart + email.length();

		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(resources.getColor(R.color.recon_red));
		spannableString.setSpan(foregroundColorSpan, emailStart, emailEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick( View widget ) {
				// Tapping the address opens a chooser for apps that handle message/rfc822,
				// pre-filled with recipient and subject; the view contract starts it.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
				i.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
				basicViewContract.startIntent(Intent.createChooser(i, resources.getString(R.string.contact_support)));
			}
		};
		spannableString.setSpan(clickableSpan, emailStart, emailEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	}

	public static void showRestrictedActionDialog(final BasicViewContract basicViewContract)
	{
		T101Application application = T101Application.getInstance();
		String userEmail = application.getSettingsHelper().getSupportEmailAddress();

		String stringToSpan = String.format(basicViewContract.getContext().getString(R.string.RestrictedActionMessage), userEmail);
		 SpannableString spannableString = new SpannableString(stringToSpan);
		// The package name is appended directly after "Android" with no separator.
		String emailSubject = String.format("%1$s - Android%2$s", application.getResources().getString(R.string.verify_your_email), application.getPackageName());
		highlightEmailLink(spannableString, application.getResources(), userEmail, stringToSpan, emailSubject, basicViewContract);
		// A null listener makes the OK button simply dismiss the dialog.
		DialogHelper.showMessageDialog(R.string.ErrorTitle, spannableString, basicViewContract.getContext(), null);
	}
}
