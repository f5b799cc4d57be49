/*
 * A password field with a strength meter. It inflates a layout holding the input, a progress bar,
 * a strength label, a help-article link and an error-capable input layout. Once setPasswordWatcher
 * is called, each later edit goes through onPasswordTextChanged. That method scores the text into
 * one of four levels (0, 33, 66, 100), notifies the listener, shows or hides the help article,
 * updates the bar, label and error, then hands the text to the caller's setter. Every Rx
 * subscription is kept in disposables and disposed when the view detaches.
 */
package com.t101.android3.recon.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.PasswordStrengthHelper;
import com.t101.android3.recon.model.ApiAppSettings;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class T101PasswordInputField extends LinearLayout {

    private final int acceptableColor;
    private final int weakColor;
    private final int veryWeakColor;

    /**
     * Kept one below the threshold from the app settings; calculateStrength compares raw helper
     * scores against it.
     */
    int strengthThreshold;

    private String strengthErrorMessage;

    private ProgressBar strengthIndicator;
    private TextView passwordIndicatorText;
    private TextView helpArticleLink;
    private EditText passwordInput;
    private TextInputLayout inputLayout;

    /**
     * Collects the subscription made in inflateViews plus one per setPasswordWatcher call;
     * onDetachedFromWindow disposes them.
     */
    private ArrayList<Disposable> disposables = new ArrayList<>();

    public interface PasswordStrengthListener {
        void onPasswordWeak();
        void onPasswordStrong();
    }

    public T101PasswordInputField(Context context) {
        this(context, null);
    }

    public T101PasswordInputField(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateViews(context);

        acceptableColor = ContextCompat.getColor(context, R.color.passwordStrengthAcceptable);
        weakColor = ContextCompat.getColor(context, R.color.passwordStrengthWeak);
        veryWeakColor = ContextCompat.getColor(context, R.color.passwordStrengthVeryWeak);

        strengthErrorMessage = context.getString(R.string.PasswordStrengthError);

        // The settings value is reduced by one here, so a settings threshold of 4 is stored as 3.
        strengthThreshold = T101Application.getInstance().getAppSettingsCache().get().getPasswordStrengthThreshold() - 1;
    }

    private void hideView(TextView view) {

        if (view == null) {
            return;
        }

        view.setVisibility(View.GONE);
    }

    private void showHelpArticle(TextView view) {

        if (view == null) {
            return;
        }

        String betterArticle = T101PasswordInputField.getFormattedArticleText();

        // The two-argument Html.fromHtml exists only from API 24; older devices use the
        // one-argument overload.
        boolean supportsSdk24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        Spanned styledText = supportsSdk24
                ? Html.fromHtml(betterArticle, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(betterArticle);

        view.setText(styledText);
        view.setLinksClickable(true);
        // Without LinkMovementMethod, links in the spanned text are drawn but do not respond to
        // taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setVisibility(View.VISIBLE);
    }

    private static String getFormattedArticleText() {
        String passwordHelpArticleURL = getHelpArticleUrl();
        String articleText = T101Application.getInstance().getApplicationContext().getString(R.string.password_help_article, passwordHelpArticleURL);
        return articleText;
    }

    /**
     * Falls back to an empty string when the settings cache holds no value, so the article text is
     * formatted with an empty URL.
     */
    private static String getHelpArticleUrl() {

        String helpUrl = "";
        ApiAppSettings settings = T101Application.getInstance().getAppSettingsCache().get();
        if (settings != null) {
            helpUrl = settings.helpPasswordUrl;
        }

        return helpUrl;
    }

    /**
     * Maps a raw score to a level, for example with strengthThreshold 3: a score of 3 or more
     * gives 100, 2 gives 66, 1 gives 33, and 0 or below gives 0.
     */
    private int calculateStrength(String text) {

        int strength = PasswordStrengthHelper.getPasswordStrength(text);
        if (strength >= strengthThreshold) {
            strength = 100;
        } else if (strength >= (strengthThreshold - 1)) {
            strength = 66;
        } else if (strength > 0) {
            strength = 33;
        } else {
            strength = 0;
        }

        return strength;
    }

    public void inflateViews(Context context) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater, every child view field stays null; setPasswordStrength checks
        // strengthIndicator for this case.
        if (inflater == null) {
            return;
        }

        // attachToRoot is true, so the children are added to this LinearLayout and the returned
        // view is this layout itself.
        View parentHolder = inflater.inflate(R.layout.t101_password_input_field, this, true);

        strengthIndicator = parentHolder.findViewById(R.id.passwordIndicator);
        passwordIndicatorText = parentHolder.findViewById(R.id.passwordIndicatorText);
        passwordInput = parentHolder.findViewById(R.id.passwordInputField);
        helpArticleLink = parentHolder.findViewById(R.id.link_to_help_article);
        inputLayout = parentHolder.findViewById(R.id.passwordInputLayout);

        disposables.add(RxTextView.textChangeEvents(passwordInput)
                .map(T101PasswordInputField::toEventString)
                .subscribe(this::calculateStrength)
        );
    }

    /**
     * Get the editable text for the password input field.
     * @return The password input field text
     */
    public Editable getPasswordText() {
        return passwordInput.getText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only disposes subscriptions that are still active; the list itself is not cleared.
        for (int i = 0; i < disposables.size(); i++) {
            Disposable disposable = disposables.get(i);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    public void setAppearance(int strength, String text) {

        // Both views hide only for level 0 with empty text; non-empty text that scores 0 reaches
        // the default branch and shows as very weak.
        if (strength == 0 && text.isEmpty()) {
            strengthIndicator.setVisibility(View.GONE);
            passwordIndicatorText.setVisibility(View.GONE);
            return;
        }

        strengthIndicator.setVisibility(View.VISIBLE);
        passwordIndicatorText.setVisibility(View.VISIBLE);


        int colour;
        int textId;
        // Any value other than 66 or 100, including 0, uses the very-weak colour and label.
        switch (strength) {
            case 66:
                colour = weakColor;
                textId = R.string.passwordStrengthWeak;
                break;
            case 100:
                colour = acceptableColor;
                textId = R.string.passwordStrengthGood;
                break;
            case 33:
            default:
                colour = veryWeakColor;
                textId = R.string.passwordStrengthVeryWeak;
                break;
        }

        // MULTIPLY tints the bar's progress drawable with the chosen colour.
        strengthIndicator.getProgressDrawable().setColorFilter(colour, PorterDuff.Mode.MULTIPLY);
        passwordIndicatorText.setText(textId);
    }

    /**
     * A null error leaves the layout unchanged. An empty error with strength 100 or more clears
     * it. Otherwise, text of 8 or more characters shows strengthErrorMessage instead of the given
     * error, and shorter text shows the given error. strength is unboxed only when error is empty.
     */
    public void setPasswordErrorMessage(String error, Integer strength, String text) {

        if (error == null) {
            return;
        }

        if (error.isEmpty() && strength >= 100) {
            inputLayout.setErrorEnabled(false);
        } else if (text != null && text.length() >= 8) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(strengthErrorMessage);
        } else {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(error);
        }
    }

    public void setPasswordStrength(int strength, String text) {

        if (strengthIndicator == null) {
            return;
        }

        strengthIndicator.setProgress(strength);
        setAppearance(strength, text);
        // Level 0 returns before touching the error, so any error from a previous value stays
        // shown.
        if (strength == 0) {
            return;
        }

        // Every level below 100 passes the stored strength message; level 100 passes an empty
        // string so setPasswordErrorMessage clears the error.
        String cleanError = T101PasswordInputField.this.strengthErrorMessage;
        if (strength >= 100) {
            cleanError = "";
        }
        setPasswordErrorMessage(cleanError, strength, text);
    }

    private static String toEventString(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    private static String toEventStringChecked(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    private void onPasswordTextChanged(PasswordStrengthListener passwordStrengthListener, Consumer<String> passwordSetter, String password) throws Exception {

        final int passwordStrength;
        // Empty text is set to level 0 directly, without calling the strength helper.
        if (password.isEmpty()) {
            passwordStrength = 0;
        } else {
            passwordStrength = calculateStrength(password);
        }

        // The listener and help link are updated before the view state, and the setter receives
        // the text last.
        if (passwordStrength >= 100) {
            // Password is strong enough, notify listener.
            passwordStrengthListener.onPasswordStrong();
            hideView(helpArticleLink);
        } else {
            // Weak password, notify listener and show the help article.
            passwordStrengthListener.onPasswordWeak();
            showHelpArticle(helpArticleLink);

        }

        // Update the view state to match the updates.
        setPasswordStrength(passwordStrength, password);

        // An exception thrown by the setter propagates out of this method into the subscribe
        // lambda.
        passwordSetter.accept(password);
    }

    public void setPasswordWatcher(PasswordStrengthListener passwordStrengthListener, Consumer<String> passwordSetter) {

        // Sets the keyboard action button to move focus to the next field.
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // RxTextView emits the current text as soon as it is subscribed; skip(1) drops that event
        // so only later edits reach the listener.
        disposables.add(RxTextView.textChangeEvents(passwordInput)
                .skip(1)
                .map(T101PasswordInputField::toEventStringChecked)
                .subscribe(password -> {
                    onPasswordTextChanged(passwordStrengthListener, passwordSetter, password);
                })
        );
    }
}
