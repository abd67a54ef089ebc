/*
 * Binds the dialog input layout, whose root is itself a TextInputLayout holding one
 * TextInputEditText. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the edit text, throwing a NullPointerException naming it if absent, and then uses the
 * root for both the root and inputLayout fields.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewDialogInputBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as inputLayout.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  /**
   * Not looked up by ID; bind casts the root into it, so it can never be the missing view.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  private ViewDialogInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params during inflation; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogInputBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The only lookup, so any failure message names inputEditText.
      id = AppResources.ViewIds.inputEditText;
      TextInputEditText inputEditText = AuthRecordMapper.findViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // A root that is not a TextInputLayout fails here with a ClassCastException.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new ViewDialogInputBinding((TextInputLayout) rootView, inputEditText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
