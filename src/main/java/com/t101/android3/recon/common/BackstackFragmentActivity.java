package com.t101.android3.recon.common;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for screens that keep their fragments on the back stack. The up (home) button acts like
 * the back button, so it pops the fragment back stack first and leaves the screen when it is empty.
 */
public abstract class BackstackFragmentActivity extends AppCompatActivity {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
