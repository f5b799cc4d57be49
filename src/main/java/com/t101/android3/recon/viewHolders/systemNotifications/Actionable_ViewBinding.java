/*
 * Binds the action button of an Actionable holder on top of the text fields that
 * TextOnly_ViewBinding binds, and clears that button on unbind before the parent clears its own
 * fields.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class Actionable_ViewBinding extends TextOnly_ViewBinding {

    private Actionable boundActionable;

    @UiThread
    public Actionable_ViewBinding(final Actionable binding, View view) {
        super(binding, view);
        // Kept apart from the parent's reference so this class's unbind can detect a repeated call
        // before it reaches the parent.
        boundActionable = binding;
        binding.apiActionButton = Utils.findRequiredViewAsType(view, R.id.apiActionButton, "field 'apiActionButton'", Button.class);
    }

    @Override
    public void unbind() {
        final Actionable binding = boundActionable;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        boundActionable = null;
        binding.apiActionButton = null;
        super.unbind();
    }
}
