/*
 * Lists one member's friends a page at a time, taking the member id from the attached view.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

public class FriendsPresenter extends MemberListPresenter {
  @Override
  public int getMemberId() {
    if (view != null && view.get() != null) {
      return view.get().getMemberProfileId();
    }
    return -1;
  }

  @Override
  protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int page) {
    int memberId = getMemberId();
    // With no view, getMemberId gives -1, so this returns an already-successful empty page and
    // makes no request.
    if (memberId <= 0) {
      ArrayList<ApiProfileListItem> emptyList = new ArrayList<>();
      return Single.just(Response.success(emptyList));
    }
    return memberListApiService.getFriends(memberId, page, getPageSize());
  }
}
