/*
 * Binds the documents loading dialog layout: a LinearLayout root holding a progress bar, a nested
 * success LinearLayout and a success text. The inflate overloads inflate the layout and pass it to
 * bind. bind checks the three children in order and throws on the first one missing, so a binding
 * that is returned always has every field set.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewDocumentsLoadingDialogBinding implements ViewBinding {
  /**
   * Filled by a cast in bind that runs after the three lookups, so a root of another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Looked up by its own ID like the other children, not taken from the root, so it is a separate
   * view from rootView.
   */
  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView tvSuccessText;

  private ViewDocumentsLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull LinearLayout successLayout,
      @NonNull TextView tvSuccessText) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.successLayout = successLayout;
    this.tvSuccessText = tvSuccessText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocumentsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDocumentsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root parent-based layout params;
    // attaching is left to the addView below.
    View root = inflater.inflate(AppResources.layout.view_documents_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocumentsLoadingDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The progress bar is checked first, so if it and the success views are all absent, only
      // pbLoading is named.
      id = AppResources.ViewIds.pbLoading;
      ProgressBar pbLoading = AuthRecordMapper.findViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.successLayout;
      LinearLayout successLayout = AuthRecordMapper.findViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSuccessText;
      TextView tvSuccessText = AuthRecordMapper.findViewById(rootView, id);
      if (tvSuccessText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new ViewDocumentsLoadingDialogBinding((LinearLayout) rootView, pbLoading, successLayout,
          tvSuccessText);
    }
    // id names the first missing child, for example successLayout when pbLoading was found;
    // getResourceName formats it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
