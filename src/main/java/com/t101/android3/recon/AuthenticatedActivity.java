package com.t101.android3.recon;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.t101.android3.recon.interfaces.ISessionHandler;
import com.t101.android3.recon.model.ApiAppSettings;

/**
 * Base for screens that need a session; it sends the user to LoginActivity when the session
 * changes.
 */
public abstract class AuthenticatedActivity extends AppCompatActivity implements ISessionHandler  {

    /**
     * Handle the session changing.  Either log the user out or attempt to log them back in.
     *
     * @param shouldShowLogin - true to log the user out, false to attempt to log them back in.
     * @param clearTask - true to open the login screen in a cleared task and finish this activity.
     */
    @Override
    public void onSessionChanged(boolean shouldShowLogin, boolean clearTask) {
        // Stop polling.
        T101Application app = T101Application.getInstance();
        // Polling is stopped before the login screen starts, so no conversation poll runs during
        // logout or re-login.
        app.stopPolling();

        // Prepare a new intent to load the login activity.
        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
        // The logout flag is also kept in default preferences, where it stays until something
        // overwrites it; apply() writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("com.t101.android3.recon.extra_logout", shouldShowLogin)
                .apply();

        // Send the extras this activity was called with to the next activity
        if (getIntent().getExtras() != null) {
            // Incoming extras are copied first, so the explicit extras set below replace any with
            // the same name.
            loginIntent.putExtras(getIntent().getExtras());
        }

        // Only one of the two flags is set here; a copied extra with the other name is left as it
        // was.
        if (shouldShowLogin) {
            loginIntent.putExtra("com.t101.android3.recon.extra_logout", true);

            // Track the logout
            ApiAppSettings settings = app.getAppSettingsCache().get();
            app.trackAction(settings, "Logout");
        } else {
            loginIntent.putExtra("com.t101.android3.recon.attempt_login", true);
        }

        if(clearTask){
            // CLEAR_TASK only takes effect together with NEW_TASK; with both, the login screen
            // becomes the only activity in the task.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(loginIntent);

        // Outside the push case this activity stays in the back stack under the login screen.
        if(!clearTask){
            return;
        }

        finish();
    }
}
