/*
 * Test screen that opens app dialogs with fixed sample data so they can be checked by hand. Each
 * public method takes a single View, the signature Android uses for onClick handlers named in a
 * layout. Each one builds its input and hands it to the dialog code: a fragment dialog for the
 * image case, and a 409 RestApiException passed to DeleteOptionsActivity for the two subscription
 * cases.
 */
package com.t101.android3.recon.ui.uat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.DeleteOptionsActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.enums.DeviceType;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.ui.dialogs.ImageBackgroundDialog;

public class T101UatActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uat_screen);
    }

    public void showImageDialog(View view)
    {
        // The Intent is only a container for extras; its Bundle becomes the dialog fragment's
        // arguments, so these keys are what the dialog receives.
        Intent intent = new Intent();

        intent.putExtra("com.t101.android3.recon.dialog_title", getString(R.string.WelcomeToPremium));
        intent.putExtra("com.t101.android3.recon.dialog_message", getString(R.string.YoureNowPremium));
        intent.putExtra("com.t101.android3.recon.class_under_test", 0);
        intent.putExtra("com.t101.android3.recon.dialog_background_drawable_id", R.drawable.success_dialog_background);

        final String ID = ImageBackgroundDialog.class.getName();
        // The fragment is created by class name, and the same name is reused as the tag passed to
        // show.
        ImageBackgroundDialog dialog = (ImageBackgroundDialog)Fragment.instantiate(this, ID);

        dialog.setArguments(intent.getExtras());
        dialog.show(getSupportFragmentManager(), ID);
    }

    public void offboardingDiff(View view)
    {
        // The two offboarding handlers differ only in the message text and the device type, which
        // is stored as the string form of DeviceType.getCode().
        KeyValuePair[] apiErrorData = {
                new KeyValuePair("RecurringBillingExists", "You purchased your subscription on <application>. If you want to change or cancel your subscription, you must do so on <platform>. See our Help Article for more information."),
                new KeyValuePair("RecurringBillingDeviceType", String.valueOf(DeviceType.AndroidPlay.getCode())),
        };
        // The exception is never thrown; status 409 and these key-value pairs are just the input
        // that showSubscriptionDialog receives.
        RestApiException restApiException = new RestApiException(apiErrorData, 409);
        DeleteOptionsActivity.showSubscriptionDialog(restApiException, this);
    }

    public void offboardingSame(View view)
    {
        KeyValuePair[] apiErrorData = {
                new KeyValuePair("RecurringBillingExists", "You purchased your subscription in <platform>.\nYour subscription is not automatically cancelled when you delete your account. Once your subscription is cancelled, you can delete your account."),
                new KeyValuePair("RecurringBillingDeviceType", String.valueOf(DeviceType.AndroidX.getCode())),
        };
        RestApiException restApiException = new RestApiException(apiErrorData, 409);
        DeleteOptionsActivity.showSubscriptionDialog(restApiException, this);
    }
}
