/*
 * Holds a typed reference to the AppCompatImageView inside the dashboard image item, whose root is
 * a FrameLayout. The inflate overloads create the layout and pass its root to bind. bind performs
 * one lookup by id and throws naming that id if the lookup returns null.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ItemDashboardImageBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemDashboardImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is inflated without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the item root as the value passed to bind. addView attaches it only when
    // attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_dashboard_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardImageBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivImage;
      // A view under this id of another class fails this cast with ClassCastException.
      AppCompatImageView ivImage = (AppCompatImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing ivImage is reported before a
      // wrong root type.
      return new ItemDashboardImageBinding((FrameLayout) rootView, ivImage);
    }
    // With a single lookup, the message here always names ivImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
