package com.t101.android3.recon.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101NoNetworkException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.ui.dialogs.T101ConfirmationDialog;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Static helpers that build and show dialogs. Most "show" methods catch and log any exception
 * thrown while showing, so a dialog that cannot be shown never reaches the caller as an exception.
 */
public class DialogHelper
{
	/**
	 * Show a basic error dialog from an exception
	 * @param context Activity context
	 * @param te Exception to show
	 */
	public static void showErrorDialog(final Context context, T101Exception te, DialogInterface.OnClickListener onClickListener)
	{
		// With a null context nothing is shown, and the listener is never called.
		if(context == null)
			return;

		// A T101NoNetworkException produces no dialog at all. instanceof is false for null, so a
		// null exception still reaches the next branch.
		if(te instanceof T101NoNetworkException)
			return;

		//no exception details, show a general error and exit
		if(te == null)
		{
			// With no exception, this shows the general error with shouldExit true. The passed
			// onClickListener is ignored, and OK also leaves the screen.
			DialogHelper.showErrorDialogAndExit(context, null, true);
			return;
		}

		StringBuilder errors = new StringBuilder();

		//build list of server side errors
		if(te.getErrorList() != null)
		{
			// Each server error's Value goes on its own line. The error list takes precedence over
			// getMessage(), and an empty list gives an empty message.
			for(KeyValuePair kvp : te.getErrorList())
			{
				errors.append(kvp.Value);
				errors.append("\n");
			}
		}
		else
		{
			// The exception message is used only when there is no error list.
			errors.append(te.getMessage());
		}

		AlertDialog.Builder ab = new AlertDialog.Builder(context);

		ab.setTitle(context.getResources().getString(R.string.ErrorTitle));
		if(onClickListener == null)
		{
			// With no listener given, OK only dismisses.
			onClickListener = new DialogInterface.OnClickListener()
			{
				@Override public void onClick(DialogInterface dialogInterface, int i)
				{
					dialogInterface.dismiss();
				}
			};
		}

		ab.setPositiveButton(context.getResources().getString(R.string.OK), onClickListener);
		ab.setMessage(errors.toString());

		try
		{
			// A failure to show is logged, not rethrown.
			ab.show();
		}
		catch(Exception e)
		{
			DebugHelper.logVerboseException("Unable to show error dialog", e);
		}
	}

	//show an error dialog from an exception but don't exit
	public static void showErrorWithoutExit(Context context, T101Exception exception)
	{
		// Same dialog as showErrorDialogAndExit, but OK only dismisses.
		showErrorDialogAndExit(context, exception, false);
	}

	/**
	 * Shows an error dialog with an OK button. A null exception shows GeneralError instead of a
	 * message. When shouldExit is true, OK also navigates away. T101NoNetworkException shows
	 * nothing.
	 */
	public static void showErrorDialogAndExit(final Context context, T101Exception te, boolean shouldExit)
	{
		if(te instanceof T101NoNetworkException)
			return;

		//default behaviour: don't close the activity
		if(!shouldExit)
		{
			if(te == null)
			{
				showErrorDialogRes(R.string.ErrorTitle, R.string.GeneralError, context, createDismissListener());
			}
			else
			{
				showMessageDialog(R.string.ErrorTitle, te.getMessage(), context, createDismissListener());
			}
		}
		//close the activity, aka call finish()
		else
		{
			// After dismissing, a T101MainActivity pops its back stack through T101FeatureFactory.
			// Any other context is cast to Activity and finished. If the cast or the navigation
			// throws, the stack trace is printed and the dialog stays dismissed.
			DialogInterface.OnClickListener clickFinish = new DialogInterface.OnClickListener()
			{
				@Override public void onClick(DialogInterface dialogInterface, int button)
				{
					// Dismissed before the try, so the dialog closes even when navigation fails.
					dialogInterface.dismiss();
					try
					{
						if (context instanceof T101MainActivity) {
							T101FeatureFactory.popBackStack((T101MainActivity) context);
						}
						else {
							((Activity)context).finish();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			};

			if(te == null)
			{
				showErrorDialogRes(R.string.ErrorTitle, R.string.GeneralError, context, clickFinish);
			}
			else
			{
				showMessageDialog(R.string.ErrorTitle, te.getMessage(), context, clickFinish);
			}
		}
	}

	/**
	 * Returned without being shown, so the caller must call show(). The first button dismisses and
	 * starts OnboardingStatusActivity; the second only dismisses.
	 */
	public static android.app.AlertDialog showCreateProfileDialog(Context context)
	{
		String message = context.getString(R.string.CreateAProfileDesc);
		return createTwoButtonDialog(context,
			context.getString(R.string.YouNeedAProfile),
			message,
			context.getString(R.string.LetsDoIt),
			(dialog, which) -> onCreateProfileClick(context, dialog, which),
			context.getString(R.string.Cancel),
			(dialog, which) -> onDismissClick(dialog, which)
		);
	}

	/**
	 * Uses the framework AlertDialog with the app's dialog theme, not the appcompat builder used
	 * elsewhere. The dialog is returned unshown.
	 */
	@SuppressLint("InflateParams")
	public static android.app.AlertDialog createBasicDialog(Context context, String title, String message, String okLabel, DialogInterface.OnClickListener clickListener)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.Theme_Recon_GenericDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with a null root because the dialog supplies the parent once the view is set.
		@SuppressLint("InflateParams") View v = inflater.inflate(R.layout.basic_dialog, null);
		// If the layout lacks the message or title TextView, that text is skipped.
		setDialogMessage(v, message);
		setDialogTitle(v, title);
		builder.setView(v);

		builder.setPositiveButton(okLabel, clickListener);

		return builder.create();
	}

	/**
	 * Show a dialog of choices/options to the user
	 *
	 * @param activity Activity context to show the dialog on
	 */
	@SuppressWarnings({"EmptyCatchBlock"})
	public static void showOptionsDialog(Context activity, int titleRes, String[] items, DialogInterface.OnClickListener listener)
	{
		// A titleRes of -1 gives no title.
		AlertDialog.Builder builder = newBuilderFromResource(activity, titleRes);
		builder.setItems(items, listener);

		try
		{
			// The dialog is created before show() so that its list view can be adjusted first.
			AlertDialog dialog = builder.create();
			// With fewer than four items, the scroll bar fade is turned off.
			if(items.length < 4)
				disableScrollBarFade(dialog.getListView());

			dialog.show();
		}
		catch(Exception e)
		{
			DebugHelper.logVerboseException("DialogHelper.showOptionsDialog() failed", e);
		}
	}

	/**
	 * Show or hide a progress dialog
	 *
	 * @param progressDialogReference To show/hide
	 * @param progressTitleRes        Resource ID of the progress title
	 * @param animating               True to show it, false to hide it
	 */
	public static void showProgressDialog(AtomicReference<ProgressDialog> progressDialogReference, int progressTitleRes, boolean animating)
	{
		// A null reference is a no-op. The reference must already hold a dialog, for example one
		// from createProgressDialog, because only show() and dismiss() are guarded.
		if(progressDialogReference == null)
			return;

		ProgressDialog pd = progressDialogReference.get();

		if(animating)
		{
			// The title and spinner style are set again on every show.
			pd.setTitle(progressTitleRes);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			try
			{
				pd.show();
			}
			catch(Exception e)
			{
				DebugHelper.logVerboseException("DialogHelper.showProgressDialog() failed", e);
			}
		}
		else
		{
			try
			{
				pd.dismiss();
			}
			catch(Exception e)
			{
				DebugHelper.logVerboseException("DialogHelper.showProgressDialog() failed", e);
			}
		}
	}

	public static void showWrappableConfirmationDialogRes(
			Context context,
			int titleRes,
			View contentView,
			int positiveResId,
			int negativeResId,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener)
	{
		showWrappableConfirmationDialog(context, context.getString(titleRes), contentView, positiveResId, negativeResId, positiveListener, negativeListener);
	}


	private static void showWrappableConfirmationDialog(
			Context context,
			String title,
			View contentView,
			int positiveResId,
			int negativeResId,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener)
	{
		AlertDialog.Builder builder = newBuilder(context, title);
	   	builder.setCancelable(true);

		builder.setView(contentView);

		// Unlike showConfirmationDialog, both buttons are always present. An id of zero or less
		// falls back to Yes or No, and a null listener only dismisses.
		builder.setPositiveButton((positiveResId > 0 ? positiveResId : R.string.Yes), (positiveListener == null ? createDismissListener() : positiveListener));
		builder.setNegativeButton((negativeResId > 0 ? negativeResId : R.string.No), (negativeListener == null ? createDismissListener() : negativeListener));
		showBuilderDialog(builder, "DialogHelper.showWrappableConfirmationDialog() failed");
	}

	/**
	 * Show a basic dialog to the user with a "OK" button to close it
	 *
	 * @param activity	        The activity that requested the dialog
	 * @param titleResId	    Resource ID for the title of the dialog, use "-1" for no title
	 * @param contentView	    The inflated or view object
	 * @param okResId	        Resource ID for the "OK" text of the button, use "0" for "OK"
	 * @param okClickListener	Callback for the button or null
	 */
	public static void showWrappableDialog(Context activity, int titleResId, View contentView, int okResId, DialogInterface.OnClickListener okClickListener)
	{
		// A title of -1 becomes an empty string, which newBuilder leaves untitled.
		AlertDialog.Builder builder = newBuilderFromResource(activity, titleResId);

		builder.setView(contentView);
		// An okResId of zero or less falls back to OK.
		builder.setPositiveButton((okResId > 0 ? okResId : R.string.OK), (okClickListener == null ? createDismissListener() : okClickListener));
		showBuilderDialog(builder, "DialogHelper.showWrappableDialog() failed");
	}

	/**
	 * Create and show the dialog of a builder
	 *
	 * @param builder   Config settings for the dialog
	 * @param errorText Text to log if an exception occurs
	 * @return The shown dialog, or null if it could not be shown
	 */
	@SuppressWarnings("EmptyCatchBlock")
	private static AlertDialog showBuilderDialog(AlertDialog.Builder builder, String errorText)
	{
		try
		{
			// Returns null when create or show throws; callers that use the dialog check for null.
			AlertDialog dialog = builder.create();
			dialog.show();

			return dialog;
		}
		catch(Exception e)
		{
			// A null errorText is logged as an empty string.
			DebugHelper.logVerboseException(errorText == null ? "" : errorText, e);
		}

		return null;
	}

	private static AlertDialog.Builder newBuilderFromResource(Context activity, int titleRes)
	{
		// Only -1 means "no title" here. Every other id is resolved, so it must be a real string
		// resource.
		String title = (titleRes == -1 ? "" : activity.getString(titleRes));
		return newBuilder(activity, title);
	}

	private static AlertDialog.Builder newBuilder(Context activity, String title)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// The title is set only when it is longer than one character. Null, "" and one-letter
		// titles like "A" all leave the dialog untitled.
		if(title != null && title.length() > 1)
			builder.setTitle(title);

		return builder;
	}

	/**
	 * Create a inflated text message dialog with the given text, for use in something like builder.setView()
	 *
	 * @param activity Context
	 * @param dialogTextRes String resource of the text
	 * @return Inflated dialog view
	 */
	public static View createSimpleDialogViewFromResource(Context activity, int dialogTextRes)
	{
		// Returns null with no context, so the dialog shows no content view.
		if(activity == null)
			return null;

		Resources r = activity.getResources();
		return createSimpleDialogView(activity, r.getString(dialogTextRes));
	}

	public static View createSimpleDialogView(Context activity, String message)
	{
		if(activity == null)
			return null;

		LayoutInflater factory = LayoutInflater.from(activity);
		// The simple_dialog root must be a LinearLayout, or this cast throws.
		LinearLayout v = (LinearLayout)factory.inflate(R.layout.simple_dialog, null);
		TextView tv = v.findViewById(R.id.dialogText);
		tv.setText(message);

		return v;
	}

	//default listener if none passed to the show dialog methods
	private static DialogInterface.OnClickListener createDismissListener()
	{
		// A new listener is created on each call; it only dismisses.
		return new DialogInterface.OnClickListener()
		{
			@Override public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		};
	}

	private static String buildPasswordBreachedMessage(Context context)
	{
		String passwordWasBreached = context.getString(R.string.passwordBreached);
		String helpArticle = context.getString(R.string.helpArticle);
		// passwordBreached is a format string that takes the help-article label as its argument,
		// formatted in the default locale.
		return String.format(Locale.getDefault(), passwordWasBreached, helpArticle);
	}

	//getting an edittext from an alertdialog is really really lumpy
	public static EditText findDialogText(AlertDialog alertDialog)
	{
		// Meant for dialogs built on simple_edittext_dialog, where dialogText is an EditText.
		return alertDialog.findViewById(R.id.dialogText);
	}

	/**
	 * Create a listener that enables the positive button on a simple_edittext_dialog if the
	 * edittext is not empty.
	 *
	 * @param alertDialog
	 * @return Create listener
	 */
	private static TextWatcher createNonEmptyTextWatcher(final AlertDialog alertDialog)
	{
		// A null dialog gives a null watcher.
		if(alertDialog == null)
			return null;

		return new TextWatcher()
		{
			@Override public void afterTextChanged(Editable editable)
			{
			}

			@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
			}

			@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				// The positive button is enabled only while the trimmed text is non-empty. For
				// example, "  " keeps it disabled and " a" enables it.
				b.setEnabled(charSequence.toString().trim().length() > 0);
			}
		};
	}

	/**
	 * Create a generic progress dialog with the given title
	 *
	 * @param activity Activity context
	 * @param progressTitleRes Progress dialog title
	 * @return A ready-to-show ProgressDialog object
	 */
	public static ProgressDialog createProgressDialog(Context activity, int progressTitleRes)
	{
		// Returned unshown; pairs with showProgressDialog through an AtomicReference.
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setTitle(progressTitleRes);
		return pd;
	}

	private static void onCreateProfileClick(Context context, DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// The activity is started from the dialog's host context after the dialog closes.
		Intent i = new Intent(context, OnboardingStatusActivity.class);
		context.startActivity(i);
	}

	private static void onDismissClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

	private static void setDialogMessage(View dialogLayout, String message)
	{
		TextView v = dialogLayout.findViewById(R.id.dialogMessage);
		if(v != null)
			v.setText(message);
	}

	private static void setDialogTitle(View dialogLayout, String title)
	{
		TextView v = dialogLayout.findViewById(R.id.dialogTitle);
		if(v != null)
			v.setText(title);
	}

	public static android.app.AlertDialog createTwoButtonDialog(Context context, String title, String message, String firstButtonLabel, DialogInterface.OnClickListener firstButtonClicked, String secondButtonLabel, DialogInterface.OnClickListener secondButtonClicked)
	{
		// Same layout as createBasicDialog. The first label and listener go on the positive
		// button, the second on the negative. The dialog is returned unshown.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.Theme_Recon_GenericDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		@SuppressLint("InflateParams") View v = inflater.inflate(R.layout.basic_dialog, null);
		setDialogMessage(v, message);
		setDialogTitle(v, title);
		builder.setView(v);

		builder.setNegativeButton(secondButtonLabel, secondButtonClicked);
		builder.setPositiveButton(firstButtonLabel, firstButtonClicked);

		return builder.create();
	}

	//disable that stupid scroll bar fade delay/duration
	private static void disableScrollBarFade(ListView listView)
	{
		// Zero delay and zero duration keep the scroll bar visible instead of fading.
		listView.setScrollBarDefaultDelayBeforeFade(0);
		listView.setScrollBarFadeDuration(0);
	}



	public static void showPasswordBreachedDialog(Context context,
										 FragmentManager fragmentManager,
										 DialogInterface.OnClickListener clickListener)
	{
		// The positive button is labelled with the help-article string.
		Bundle args = new Bundle();
		args.putString("com.t101.android3.recon.dialog_title", context.getString(R.string.ErrorTitle));
		args.putString("com.t101.android3.recon.dialog_message", buildPasswordBreachedMessage(context));
		args.putString("com.t101.android3.recon.dialog_negative_button", context.getString(R.string.Dismiss));
		args.putString("com.t101.android3.recon.dialog_positive_button", context.getString(R.string.helpArticle));

		String tag = T101ConfirmationDialog.class.getName();
		// The fragment is created by class name, so T101ConfirmationDialog needs a public
		// no-argument constructor.
		T101ConfirmationDialog dialog = (T101ConfirmationDialog) Fragment.instantiate(context, tag);
		dialog.setArguments(args);
		dialog.setPositiveListener(clickListener);
		dialog.show(fragmentManager, tag);
	}

	public static void showConfirmationDialogRes(
			Context context,
			int titleResId,
			int contentResId,
			int positiveResId,
			int negativeResId,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener)
	{
		if(context == null)
			return;

		Resources r = context.getResources();
		// A titleResId below 1 gives no title, and a contentResId of 0 or less gives no message.
		String title = (titleResId < 1 ? null : r.getString(titleResId));
		String content = (contentResId > 0 ? r.getString(contentResId) : null);

		showConfirmationDialog(context, title, content, positiveResId, negativeResId, positiveListener, negativeListener);
	}

	/**
	 * Show a confirmation dialog with the given title, content and optional button text/clicklistener
	 *
	 * @param context
	 * @param title
	 * @param content
	 * @param positiveResId	    0 to hide
	 * @param negativeResId	0 to hide
	 * @param positiveListener	null to use the default "dismiss" action
	 * @param negativeListener	null to use the default "dismiss" action
	 */
	public static void showConfirmationDialog(Context context,
											  String title,
											  String content,
											  int positiveResId,
											  int negativeResId,
											  DialogInterface.OnClickListener positiveListener,
											  DialogInterface.OnClickListener negativeListener)
	{
		AlertDialog.Builder builder = newBuilder(context, title);

		// Null or empty content leaves the dialog without a message.
		if(content != null && content.length() > 0)
			builder.setMessage(content);

		//make buttons optional, do we show them or not?
		if(positiveResId > 0)
			builder.setPositiveButton(positiveResId, (positiveListener == null ? createDismissListener() : positiveListener));

		if(negativeResId > 0)
			builder.setNegativeButton(negativeResId, (negativeListener == null ? createDismissListener() : negativeListener));

		showBuilderDialog(builder, "DialogHelper.showConfirmationDialog() failed");
	}

	/**
	 * Show a message dialog with an "OK" button to dismiss it
	 *
	 * @param titleRes			Resource ID of the dialog's title
	 * @param contentRes			Resource ID of the actual text shown, this dialog isn't scrollable, hopefully you can fit your message in here!
	 * @param activity			Activity context that this dialog will be linked to
	 * @param clickFinish		Listener to handle the user clicking the "OK" button, null just dismisses the dialog
	 */
	public static void showErrorDialogRes(int titleRes, int contentRes, final Context activity, DialogInterface.OnClickListener clickFinish)
	{
		// The text of contentRes becomes the message; titleRes is passed through as the title.
		String message = activity.getResources().getString(contentRes);
		showMessageDialog(titleRes, message, activity, clickFinish);
	}

	/**
	 * Show a message dialog with an "OK" button to dismiss it
	 * 	@param titleRes			Resource ID of the dialog's title
	 * @param text				CharSequence of the message to be shown
	 * @param activity			Activity context that this dialog will be linked to
	 * @param clickFinish		Listener to handle the user clicking the "OK" button, null just dismisses the dialog
	 */
	public static void showMessageDialog(int titleRes, CharSequence text, final Context activity, DialogInterface.OnClickListener clickFinish)
	{
		if(activity == null)
			return;

		AlertDialog.Builder ab = new AlertDialog.Builder(activity);

		// titleRes is used as given, without the -1 check; a null listener only dismisses.
		ab.setPositiveButton(R.string.OK, (clickFinish == null ? createDismissListener() : clickFinish));
		ab.setTitle(titleRes);
		ab.setMessage(text);
		showBuilderDialog(ab, "DialogHelper.showDialog() failed");
	}

	/**
	 * Show editable edit dialog
	 *
 	 * @param titleRes title text resource
	 * @param activity Activity context that this dialog will be linked to
	 * @param okButtonRes Text of the ok button
	 * @param clickListener Listener to handle the clicked event, null just dismisses the dialog
	 */
	public static void showEditDialogRes(int titleRes, final Context activity, int okButtonRes, DialogInterface.OnClickListener clickListener)
	{
		AlertDialog.Builder ab = newBuilderFromResource(activity, titleRes);

		// Inflated with the builder's context so the dialog theme applies to the EditText.
		LayoutInflater inflater = LayoutInflater.from(ab.getContext());
		@SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.simple_edittext_dialog, null);
		EditText et = layout.findViewById(R.id.dialogText);

		ab.setView(layout);
		ab.setPositiveButton(okButtonRes, (clickListener == null ? createDismissListener() : clickListener));

		// Stops here if the dialog could not be shown.
		AlertDialog ad = showBuilderDialog(ab, "Error showing edit dialog");
		if(ad == null)
			return;

		//disable the ok button until there is something in the edittext
		Button b = ad.getButton(AlertDialog.BUTTON_POSITIVE);
		// Disabled only after show(), because the positive button does not exist before the dialog
		// is shown. The watcher then re-enables it once text is typed.
		b.setEnabled(false);
		et.removeTextChangedListener(null);
		et.addTextChangedListener(createNonEmptyTextWatcher(ad));
	}

	/**
	 * Show editable edit dialog
	 *
 	 * @param title title text
	 * @param context Activity context that this dialog will be linked to
	 * @param okButtonRes Text of the ok button
	 * @param clickListener Listener to handle the clicked event, null just dismisses the dialog
	 * @param isPassword  Make text--dots etc
	 */

	public static void showEditDialog(String title, final Context context, int okButtonRes, DialogInterface.OnClickListener clickListener, boolean isPassword)
	{
		AlertDialog.Builder ab = newBuilder(context, title);

		LayoutInflater inflater = LayoutInflater.from(ab.getContext());
		@SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.simple_edittext_dialog, null);
		EditText et = layout.findViewById(R.id.dialogText);

		if(isPassword)
		{
			// Hides input as dots and marks the field as a password.
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		ab.setView(layout);

		ab.setPositiveButton(okButtonRes, (clickListener == null ? createDismissListener() : clickListener));

		AlertDialog ad = showBuilderDialog(ab, "Error showing edit dialog");
		if(ad == null)
			return;

		//disable the ok button until there is something in the edittext
		Button b = ad.getButton(AlertDialog.BUTTON_POSITIVE);
		b.setEnabled(false);
		et.removeTextChangedListener(null);
		et.addTextChangedListener(createNonEmptyTextWatcher(ad));
	}
}
