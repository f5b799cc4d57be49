/*
 * Wraps a conversation row whose root is a CardView, exposing a date text, a status icon, a
 * thumbnail, a detail LinearLayout and two included sub-layouts that are each wrapped by their own
 * binding's bind. bind checks the children in a fixed order and stops at the first one that is
 * absent. The caller gets either a binding with every field filled or a NullPointerException
 * naming the missing id. root and the private rootView hold the same CardView.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ConversationListItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Built by ContextDeleteLayoutBinding.bind from the include's root view, so its own children are
   * checked as part of this bind.
   */
  @NonNull
  public final ContextDeleteLayoutBinding contextDeleteInclude;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MemberProfileTitleBinding memberProfileTitle;

  @NonNull
  public final LinearLayout rowDetail;

  /**
   * Same CardView object as rootView, obtained by casting the bound root rather than by a child
   * lookup.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView date;

  private ConversationListItemBinding(@NonNull CardView rootView,
      @NonNull ContextDeleteLayoutBinding contextDeleteInclude,
      @NonNull ImageView statusIcon, @NonNull ImageView thumbnail,
      @NonNull MemberProfileTitleBinding memberProfileTitle,
      @NonNull LinearLayout rowDetail, @NonNull CardView root, @NonNull TextView date) {
    this.rootView = rootView;
    this.contextDeleteInclude = contextDeleteInclude;
    this.statusIcon = statusIcon;
    this.thumbnail = thumbnail;
    this.memberProfileTitle = memberProfileTitle;
    this.rowDetail = rowDetail;
    this.root = root;
    this.date = date;
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, set before each lookup, so that when one
    // returns null the code after the labelled block names exactly that view.
    int id;
    missingId: {
      id = R.id.contextDeleteInclude;
      View contextDeleteInclude = ViewBindings.findChildViewById(rootView, R.id.contextDeleteInclude);
      if (contextDeleteInclude != null) {
        ContextDeleteLayoutBinding binding_contextDeleteInclude = ContextDeleteLayoutBinding.bind(contextDeleteInclude);
        id = R.id.imgConversationStatus;
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, R.id.imgConversationStatus);
        if (statusIcon != null) {
          id = R.id.imgThumbnail;
          ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.imgThumbnail);
          if (thumbnail != null) {
            id = R.id.memberProfileTitleInclude;
            View memberProfileTitleInclude = ViewBindings.findChildViewById(rootView, R.id.memberProfileTitleInclude);
            if (memberProfileTitleInclude != null) {
              MemberProfileTitleBinding binding_memberProfileTitleInclude = MemberProfileTitleBinding.bind(memberProfileTitleInclude);
              id = R.id.rowDetail;
              LinearLayout rowDetail = ViewBindings.findChildViewById(rootView, R.id.rowDetail);
              if (rowDetail != null) {
                // This cannot fail for a missing view, but a root that is not a CardView throws
                // ClassCastException here instead of the missing-view exception.
                CardView root = (CardView) rootView;
                id = R.id.txtDate;
                TextView date = ViewBindings.findChildViewById(rootView, R.id.txtDate);
                if (date != null) {
                  return new ConversationListItemBinding((CardView) rootView,
                      binding_contextDeleteInclude, statusIcon, thumbnail,
                      binding_memberProfileTitleInclude, rowDetail, root, date);
                }
              }
            }
          }
        }
      }
    }
    // Reached only by falling out of the block after some lookup returned null; e.g. if
    // imgThumbnail is absent, id still equals R.id.imgThumbnail and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
