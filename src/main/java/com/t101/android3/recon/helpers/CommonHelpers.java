/*
 * Static helpers for screen-level chores: showing and hiding the soft keyboard, sharing text and
 * opening URLs, rewriting link spans, and parsing HTML. They also convert API dates to SQL dates
 * for range formatting, build interest lists from resources, and play alert sounds. The rest bind
 * footer links and apply backgrounds or themed drawables to views. Most methods return early on a
 * null activity, view or system service rather than throw, and every method is independent and
 * holds no state.
 */
package com.t101.android3.recon.helpers;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.interfaces.IFooterLinksProvider;
import com.t101.android3.recon.model.ApiDateTime;
import com.t101.android3.recon.model.ApiEventListItem;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.util.URLSpanNoUnderline;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public class CommonHelpers {

    public static void showSoftKeyboard(Activity currentActivity) {
	    try {
		    if (null != currentActivity && null != currentActivity.getCurrentFocus()) {
			    // SHOW_FORCED targets whatever view currently holds focus. Any failure is logged
			    // and swallowed.
			    InputMethodManager inputManager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			    inputManager.showSoftInput(currentActivity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
		    }
	    } catch (Exception ex) {
		    Log.e("Recon", "Attempted to show soft keyboard generated error", ex);
	    }
    }

    /**
     * Shares a news article using the default news Url.
     */
    public static void shareNewsDefault(Activity activity, int articleId, String prefix) {
        // The resource string is a format pattern that receives the article id.
        String url = String.format(T101Application.getInstance().getAppContext().getResources().getString(R.string.UrlNewsDefault), articleId);
        share(activity, url, prefix);
    }

    public static void share(Activity activity, String message, String prefix) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String text = message;
        // A null prefix shares the message alone. Otherwise the prefix and message are joined with
        // one space, e.g. "Read" and a URL give "Read " followed by the URL.
        if (prefix != null) {
            text = prefix + " " + text;
        }

        intent.putExtra(Intent.EXTRA_TEXT, text);

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Share)));
    }

    public static TextView removeUnderlines(TextView textView) {
        // The text must already be stored as a Spannable, otherwise the cast throws
        // ClassCastException.
        Spannable span = (Spannable) textView.getText();
        int start = 0;
        int end = span.length();
        // Each URLSpan is replaced by a no-underline span with the same URL over the same start
        // and end, using flags 0.
        for (URLSpan url : span.getSpans(start, end, URLSpan.class)) {
            int spanStart = span.getSpanStart(url);
            int spanEnd = span.getSpanEnd(url);
            span.removeSpan(url);
            URLSpan noUnderline = new URLSpanNoUnderline(url.getURL());
            span.setSpan(noUnderline, spanStart, spanEnd, 0);
        }
        textView.setText(span);
        return textView;
    }

    @SuppressLint("NewApi")
    public static void setSoftwareLayer(WebView webView) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	    }
    }

    /**
     * A true returnValue short-circuits and leaves the view untouched. Otherwise the view is made
     * focusable, including in touch mode, and the result of requestFocus is returned.
     */
    public static boolean requestFocusUnless(boolean returnValue, TextView postFocusView) {
        if (returnValue) {
            return true;
        }

	    postFocusView.setFocusable(true);
	    postFocusView.setFocusableInTouchMode(true);
	    return postFocusView.requestFocus();
    }

    public static void finishActivity(Activity activity) {
	    activity.finish();
    }

    /**
     * Clears focus and hides the keyboard.
     */
    public static void hideKeyboard(EditText addressView) {
        InputMethodManager imm = (InputMethodManager) addressView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) { return; }
        // Focus is cleared before the window token is used to hide the keyboard.
        addressView.clearFocus();
        imm.hideSoftInputFromWindow(addressView.getWindowToken(), 0);
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) { return; }
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
	    // From Android N on, the legacy mode is passed explicitly; older versions use the
	    // one-argument overload.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		    result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
	    } else {
		    result = Html.fromHtml(html);
	    }
        return result;
    }

	public static byte[] uuidToBytes(UUID uuid){
		// ByteBuffer writes big-endian by default, so the 16 bytes are the most significant half
		// followed by the least significant half.
		ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
		bb.putLong(uuid.getMostSignificantBits());
		bb.putLong(uuid.getLeastSignificantBits());
		return bb.array();
	}

	public static int dpToPx(Context context, int valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (valueInDp * metrics.density + 0.5f);
	}

	public static java.sql.Date toSqlDate(ApiDateTime date) {
		try {
			// The fields are joined with hyphens without zero padding, which valueOf accepts for
			// one-digit months and days. A null date or bad fields throw, and the catch turns that
			// into a null result.
			String dateString = String.format("%s-%s-%s", date.Year, date.Month, date.Day);
			return java.sql.Date.valueOf(dateString);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String formatDateRange(ApiDateTime startDate, ApiDateTime endDate) {
		java.sql.Date javaStartDate = toSqlDate(startDate);
		java.sql.Date javaEndDate = null;
		// A null end date stays null, so the formatter prints the start date alone.
		if (endDate != null) {
			javaEndDate = toSqlDate(endDate);
		}
		return DateHelper.formatSqlDateRange(javaStartDate, javaEndDate);
	}

	public static String formatEventDates(ApiEventListItem event) {
		return formatDateRange(event.StartDate, event.EndDate);
	}

	public static ArrayList<FilterSingleSelectOption> toFilterOptions(ArrayList<ApiProfileInterest> interests) {
		ArrayList<FilterSingleSelectOption> options = new ArrayList<>();
		// Each interest becomes one option with the same id and title, in list order.
		for (int i = 0; i < interests.size(); i++) {
			ApiProfileInterest interest = interests.get(i);
			options.add(new FilterSingleSelectOption(interest.getId(), interest.getTitle()));
		}
		return options;
	}

	public static ArrayList<ApiProfileInterest> loadSiteInterests() {
		ArrayList<ApiProfileInterest> interests = new ArrayList<>();
		Resources res = T101Application.getInstance().getResources();
		int[] interestIds = res.getIntArray(R.array.SiteInterestKeyArray);
		String[] interestLabels = res.getStringArray(R.array.SiteInterestArray);
		// Ids and labels are paired by index, so the label array must be at least as long as the
		// id array.
		for (int i = 0; i < interestIds.length; i++) {
			ApiProfileInterest interest = new ApiProfileInterest();
			interest.setId(interestIds[i]);
			interest.setTitle(interestLabels[i]);
			interests.add(interest);
		}
		return interests;
	}

	public static TextView.OnEditorActionListener createEditorActionListener(final Callable<Void> onEditFinished) {
		return new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				boolean result;
				boolean isMultiline = false;
				if (textView instanceof EditText) {
					EditText editText = (EditText) textView;
					// The multi-line input flag is tested so that Enter in a multi-line field
					// inserts a newline instead of finishing the edit.
					isMultiline = (editText.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
				}
				if (actionId == EditorInfo.IME_ACTION_DONE ||
					actionId == EditorInfo.IME_ACTION_SEND ||
					(!isMultiline && keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					try {
						// A hardware Enter sends both DOWN and UP, and only DOWN runs the
						// callback, so one press calls it once. IME actions arrive with a null
						// event and always call it.
						if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
							onEditFinished.call();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The action counts as handled even if the callback threw, because the
					// exception is only printed.
					result = true;
				} else {
					result = false;
				}
				return result;
			}
		};
	}

	public static void hideKeyboardForView(Context context, View currentFocus) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
	}

	public static void clearFocusAndHideKeyboard(Activity activity) {
		if (activity == null) { return; }
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Each missing piece ends the call silently: the activity, the input manager, or a focused
		// view.
		if (imm == null) { return; }
		View view = activity.getCurrentFocus();
		if (view == null) { return; }
		view.clearFocus();
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void openUrl(Activity activity, String url) {
		// A null or empty URL is ignored instead of being parsed into an intent.
		if (activity == null || url == null || url.length() < 1) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}

	public static void showSnackbar(View currentFocus, String message, int duration) {
		// Calls made off the main thread are dropped without any message, as are calls without an
		// anchor view.
		if (Looper.myLooper() != Looper.getMainLooper()) return;
		if (currentFocus == null) return;
		try {
			Snackbar.make(currentFocus, message, duration).show();
		} catch (Exception ex) {
			DebugHelper.logErrorException("T101Activity.displayToast() failed", ex);
		}
	}

	public static void playCruiseAlert(Context context) {
		if (T101Application.getInstance().getSettingsHelper().isPlaySoundInApp()) {
			playRawSound(context, R.raw.cruise_alert);
		}
	}

	public static void playMessageAlert(Context context) {
		// While the application reports a session, no message sound plays at all. Without one, the
		// sound setting decides.
		if (T101Application.getInstance().getSession() != null) {
			return;
		}
		if (T101Application.getInstance().getSettingsHelper().isPlaySoundInApp()) {
			playRawSound(context, R.raw.message_alert);
		}
	}

	private static void playRawSound(Context activity, int soundResId) {
		try {
			AssetFileDescriptor fileDescriptor = activity.getResources().openRawResourceFd(soundResId);
			// The descriptor is set as the data source before it is closed. The completion
			// listener releases the player once playback ends, and the sound uses the notification
			// stream.
			if (fileDescriptor == null) return;
			MediaPlayer player = new MediaPlayer();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});

			player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			fileDescriptor.close();
			player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			// prepare is synchronous, so start follows directly. Any exception along the way is
			// printed, and no sound plays.
			player.prepare();
			player.setVolume(1f, 1f);

			player.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void bindFooterLinks(final View rootView, final IFooterLinksProvider provider) {
		// Footer links
		if (rootView == null || provider == null) { return; }
		TextView textAppVersion = rootView.findViewById(R.id.appVersion);
		if (textAppVersion != null) {
			textAppVersion.setText(SettingsHelper.getAppVersionLabel());
		}
		TextView accountLabel = rootView.findViewById(R.id.text_customer_support_account);
		if (accountLabel != null) {
			// Views absent from the layout are skipped.
			accountLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					provider.openCustomerSupport();
				}
			});
		}
		TextView thirdPartyLicenses = rootView.findViewById(R.id.thirdPartyLicenses);
		if (thirdPartyLicenses != null) {
			thirdPartyLicenses.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					provider.openThirdPartyLicenses();
				}
			});
		}
	}

	public static void resetActionBar(Activity activity) {
		if (activity == null) { return; }
		ActionBar actionBar = activity.getActionBar();
		if (actionBar == null) { return; }
		// Tabs are removed first, and the navigation mode is reset only if it was tabs.
		actionBar.removeAllTabs();
		if (actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
	}
	
	/**
	 * View.setBackground(drawable) will change the padding of the View.
	 * So we have to change the background, then change back the padding.
	 */
	@SuppressLint("NewApi")
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        if (view == null) { return; }
        
        // Get existing padding
        int top = view.getPaddingTop();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
	    
	    view.setBackground(drawable);
        
        view.setPadding(left, top, right, bottom);
    }

	public static void setTransparentWebView(WebView webView) {
		// Make the webview background transparent
		webView.setBackgroundColor(Color.TRANSPARENT);
		// A transparent background is paired with a software layer for the WebView.
		CommonHelpers.setSoftwareLayer(webView);
	}

	public static void setVectorImage(ImageView imageView, int drawableRes, int customize) {
		if (imageView == null) { return; }
		Context context = imageView.getContext();
		if (context == null) { return; }
		// The style resource passed as customize is overlaid on the view's theme, so theme
		// attributes in the vector resolve against it.
		@SuppressLint("RestrictedApi") ContextThemeWrapper wrapper = new ContextThemeWrapper(context, customize);
		Resources resources = context.getResources();
		Resources.Theme theme = wrapper.getTheme();
		VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, drawableRes, theme);
		imageView.setImageDrawable(drawable);
	}

	public static void setDrawableWithTheme(ImageView imageView, Drawable drawable, int customize) {
		// Below Lollipop the method returns without setting any image. From Lollipop on,
		// applyTheme acts on the drawable instance passed in before it is shown.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		if (imageView == null) { return; }
		Context context = imageView.getContext();
		if (context == null) { return; }
		@SuppressLint("RestrictedApi") ContextThemeWrapper wrapper = new ContextThemeWrapper(context, customize);
		Resources.Theme theme = wrapper.getTheme();
		drawable.applyTheme(theme);
		imageView.setImageDrawable(drawable);
	}

}
