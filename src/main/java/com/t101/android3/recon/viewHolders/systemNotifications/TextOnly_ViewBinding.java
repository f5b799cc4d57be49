/*
 * Wires the body text, container and dismiss image of a text-only system notification holder from
 * its layout, and clears them on unbind; Actionable_ViewBinding extends this class and calls its
 * unbind last.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class TextOnly_ViewBinding implements Unbinder {

    private TextOnly boundTextOnly;

    @UiThread
    public TextOnly_ViewBinding(final TextOnly binding, View view) {
        // Saved so that unbind knows which holder to clear and can reject a repeated call.
        boundTextOnly = binding;
        binding.notificationBodyText = Utils.findRequiredViewAsType(view, R.id.notificationBodyText, "field 'notificationBodyText'", TextView.class);
        binding.notificationContainer = Utils.findRequiredViewAsType(view, R.id.systemNotificationContainer, "field 'notificationContainer'", LinearLayout.class);
        binding.notificationDismissImage = Utils.findRequiredViewAsType(view, R.id.notificationDismissImage, "field 'notificationDismissImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final TextOnly binding = boundTextOnly;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled before the fields are cleared, so any later call throws instead of clearing the
        // holder twice.
        boundTextOnly = null;

        binding.notificationBodyText = null;
        binding.notificationContainer = null;
        binding.notificationDismissImage = null;
    }
}
