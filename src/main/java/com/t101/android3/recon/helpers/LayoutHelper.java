/*
 * Sizes a ListView to the combined height of all its rows. Each row is built through the adapter
 * and measured, and the list's layout height is set to the summed heights plus the dividers
 * between the rows.
 */
package com.t101.android3.recon.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LayoutHelper
{
    /**
     * Does nothing without an adapter. Example: three rows of 40 pixels with 2-pixel dividers give
     * 120 + 2 × 2 = 124, and an empty adapter gives a height of 0.
     */
    public static void adjustListViewHeight(final ListView targetListView)
    {
        ListAdapter listAdapter = targetListView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }

        // Mode 0 is UNSPECIFIED, so the list width is not enforced and each row measures to its
        // own needs.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(targetListView.getWidth(), 0);

        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            // The previous row is passed back as convertView, so an adapter that recycles views
            // can reuse one view for every measurement.
            view = listAdapter.getView(i, view, targetListView);

            if (i == 0)
            {
                // Set only on the first row, because later iterations may receive that same view
                // back from the adapter.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // A height spec of 0 is UNSPECIFIED with size 0, so each row reports its full natural
            // height.
            view.measure(desiredWidth, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = targetListView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one, clamped at 0 so an empty list
        // gets no divider height.
        params.height = totalHeight + (targetListView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        targetListView.setLayoutParams(params);
        targetListView.requestLayout();
    }
}
