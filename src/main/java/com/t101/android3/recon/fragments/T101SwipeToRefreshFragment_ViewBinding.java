/*
 * Extends the RecyclerView fragment binding with an optional swipe-refresh container. The
 * superclass constructor binds its views first, then swipeRefreshLayout is looked up. unbind
 * releases in the reverse order.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.RecyclerViewFragment_ViewBinding;

public class T101SwipeToRefreshFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
    private T101SwipeToRefreshFragment target;

    @UiThread
    public T101SwipeToRefreshFragment_ViewBinding(T101SwipeToRefreshFragment target, View source) {
        super(target, source);

        this.target = target;

        // findOptionalViewAsType leaves the field null when swipeContainer is absent. Layouts
        // without it still bind, so the fragment must allow for null.
        target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T101SwipeToRefreshFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This class's field is cleared before super.unbind releases the inherited bindings.
        target.swipeRefreshLayout = null;

        super.unbind();
    }
}
