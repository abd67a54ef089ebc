/*
 * Binds the manual server inputs layout: a ConstraintLayout root holding two text fields, each
 * with its own TextInputLayout wrapper. The inflate overloads inflate the layout and pass it to
 * bind. bind looks up all four views by their own IDs, in the order field then wrapper, for each
 * pair. It throws a NullPointerException naming the first one missing and otherwise returns a
 * binding with all four set.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewManualServerInputsBinding implements ViewBinding {
  /**
   * Set by a cast in bind after the four lookups; a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own ID; bind does not check that it sits inside apiInputWrapper.
   */
  @NonNull
  public final TextInputEditText apiInput;

  /**
   * Resolved independently of apiInput, so the two references come from separate lookups.
   */
  @NonNull
  public final TextInputLayout apiInputWrapper;

  @NonNull
  public final TextInputEditText messagingApiInput;

  @NonNull
  public final TextInputLayout messagingApiInputWrapper;

  private ViewManualServerInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText apiInput, @NonNull TextInputLayout apiInputWrapper,
      @NonNull TextInputEditText messagingApiInput,
      @NonNull TextInputLayout messagingApiInputWrapper) {
    this.rootView = rootView;
    this.apiInput = apiInput;
    this.apiInputWrapper = apiInputWrapper;
    this.messagingApiInput = messagingApiInput;
    this.messagingApiInputWrapper = messagingApiInputWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManualServerInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewManualServerInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_manual_server_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewManualServerInputsBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order: apiInput, apiInputWrapper, messagingApiInput, messagingApiInputWrapper. With
      // the whole messaging pair missing, only messagingApiInput is reported.
      id = AppResources.ViewIds.apiInput;
      TextInputEditText apiInput = AuthRecordMapper.findViewById(rootView, id);
      if (apiInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.apiInputWrapper;
      TextInputLayout apiInputWrapper = AuthRecordMapper.findViewById(rootView, id);
      if (apiInputWrapper == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messagingApiInput;
      TextInputEditText messagingApiInput = AuthRecordMapper.findViewById(rootView, id);
      if (messagingApiInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messagingApiInputWrapper;
      TextInputLayout messagingApiInputWrapper = AuthRecordMapper.findViewById(rootView, id);
      if (messagingApiInputWrapper == null) {
        break missingId;
      }

      // Reached only with all four views resolved.
      return new ViewManualServerInputsBinding((ConstraintLayout) rootView, apiInput,
          apiInputWrapper, messagingApiInput, messagingApiInputWrapper);
    }
    // The message carries the resource name of the failing ID, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
