/*
 * Binds the hide-minimized layout, a FrameLayout root with one ImageView child. The root is
 * exposed twice: privately through getRoot and publicly as hideParticipantsDragHandle. bind,
 * reached directly or from either inflate overload, looks up the single child by id. It throws a
 * NullPointerException naming that child when it is absent.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.shared.AppResources;
import com.calvavex.shared.AppResources.ViewIds;

import f3.a_2;

public final class ViewHideMinimizedBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hideMinimizedImage;

  /**
   * Holds the same object as rootView; bind passes the root for both, so this handle is the root
   * itself and not a separate child view.
   */
  @NonNull
  public final FrameLayout hideParticipantsDragHandle;

  private ViewHideMinimizedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hideMinimizedImage,
      @NonNull FrameLayout hideParticipantsDragHandle) {
    this.rootView = rootView;
    this.hideMinimizedImage = hideMinimizedImage;
    this.hideParticipantsDragHandle = hideParticipantsDragHandle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHideMinimizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHideMinimizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets this layout's root; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.view_hide_minimized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHideMinimizedBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.hide_minimized_image;
      ImageView hideMinimizedImage = (ImageView) e_2.C(rootView, id);
      if (hideMinimizedImage == null) {
        break missingId;
      }

      // No lookup is needed because the drag handle is the root itself, so this step cannot break
      // out.
      FrameLayout hideParticipantsDragHandle = (FrameLayout) rootView;

      return new ViewHideMinimizedBinding((FrameLayout) rootView, hideMinimizedImage,
          hideParticipantsDragHandle);
    }
    // Only hide_minimized_image can reach this line, since it is the one lookup that may break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
