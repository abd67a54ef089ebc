/*
 * Binds the messaging error layout: a ConstraintLayout root holding a description text, an image
 * and a title text. The root also serves as errorView. The inflate overloads inflate the layout
 * and pass it to bind. bind resolves the three children in order and throws on the first one
 * missing. It casts the root only after that, so a missing child is reported before a wrong root
 * type.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewMessagingErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as errorView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorDescription;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * Not looked up by ID; bind casts the root into it, so it can never be the view named as
   * missing.
   */
  @NonNull
  public final ConstraintLayout errorView;

  private ViewMessagingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorDescription, @NonNull ImageView errorImage,
      @NonNull AppCompatTextView errorTitle, @NonNull ConstraintLayout errorView) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the addView below decides; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.view_messaging_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagingErrorBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, then errorImage, then errorTitle. With the image and the title both
      // missing, the message names errorImage.
      id = AppResources.ViewIds.errorDescription;
      AppCompatTextView errorDescription = AuthRecordMapper.findViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorImage;
      ImageView errorImage = AuthRecordMapper.findViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorTitle;
      AppCompatTextView errorTitle = AuthRecordMapper.findViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException after all three
      // lookups succeeded.
      ConstraintLayout errorView = (ConstraintLayout) rootView;

      // The root cast appears twice, once for rootView and once for errorView, and both refer to
      // the same object.
      return new ViewMessagingErrorBinding((ConstraintLayout) rootView, errorDescription, errorImage,
          errorTitle, errorView);
    }
    // Only errorDescription, errorImage or errorTitle can be named, since errorView is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
