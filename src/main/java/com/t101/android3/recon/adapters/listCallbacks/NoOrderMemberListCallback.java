/*
 * Member list ordering that ranks nothing by content, keeping MemberListCallback's identity and
 * change checks.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

	public class NoOrderMemberListCallback extends MemberListCallback {
		public NoOrderMemberListCallback (RecyclerView.Adapter mAdapter) {
			super(mAdapter);
		}

		@Override
		public int compare (MemberListItem a , MemberListItem b) {
			// Returns 0 only for two nulls, 1 when b alone is null, and -1 in every other case,
			// including a null a.
			if (a == null && b == null)
				return 0;

			if (b == null)
				return 1;

			return -1;
		}
	}
