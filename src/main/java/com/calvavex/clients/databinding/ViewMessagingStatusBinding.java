/*
 * Binds the messaging status layout: a ConstraintLayout root, also exposed as messagingStatusView,
 * holding a chevron image and two text views. The inflate overloads inflate the layout and pass it
 * to bind. bind casts the root first and then looks up the chevron, description and title in that
 * order. It throws a NullPointerException naming the first absent child, or otherwise returns a
 * fully populated binding.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewMessagingStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as messagingStatusView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root itself, not by an ID lookup, so it cannot appear in the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout messagingStatusView;

  @NonNull
  public final AppCompatImageView statusChevron;

  @NonNull
  public final AppCompatTextView statusDescription;

  @NonNull
  public final AppCompatTextView statusTitle;

  private ViewMessagingStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messagingStatusView, @NonNull AppCompatImageView statusChevron,
      @NonNull AppCompatTextView statusDescription, @NonNull AppCompatTextView statusTitle) {
    this.rootView = rootView;
    this.messagingStatusView = messagingStatusView;
    this.statusChevron = statusChevron;
    this.statusDescription = statusDescription;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation; attaching is done by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_messaging_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagingStatusBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException even when all children are present.
      ConstraintLayout messagingStatusView = (ConstraintLayout) rootView;

      // With the chevron present but both text views missing, the description is the one named,
      // because it is checked before the title.
      id = AppResources.ViewIds.statusChevron;
      AppCompatImageView statusChevron = AuthRecordMapper.findViewById(rootView, id);
      if (statusChevron == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusDescription;
      AppCompatTextView statusDescription = AuthRecordMapper.findViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusTitle;
      AppCompatTextView statusTitle = AuthRecordMapper.findViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null.
      return new ViewMessagingStatusBinding((ConstraintLayout) rootView, messagingStatusView,
          statusChevron, statusDescription, statusTitle);
    }
    // id names the missing child in the form package:type/entry; it is always one of the three
    // looked-up IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
