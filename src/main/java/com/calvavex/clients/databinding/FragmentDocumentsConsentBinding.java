/*
 * Holds direct references to the views of the documents-consent layout. Both inflate overloads
 * build the layout and pass its top view to bind. bind looks up each required child by id in a
 * fixed order and throws a NullPointerException naming the first id whose lookup returns null. A
 * successful bind gives an object whose fields are set once in the private constructor. Two of
 * those fields wrap included sub-layouts as BottomDividerBinding objects rather than holding raw
 * views.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.R;

import f3.a_2;

public final class FragmentDocumentsConsentBinding implements a_2 {
  /**
   * This is the same object that was passed to bind, and it is exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final BottomDividerBinding actionBarUnderline;

  @NonNull
  public final ConstraintLayout agreementPanel;

  @NonNull
  public final AppCompatButton bSubmit;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomDividerBinding underline;

  @NonNull
  public final WebView webView;

  private FragmentDocumentsConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull BottomDividerBinding actionBarUnderline,
      @NonNull ConstraintLayout agreementPanel, @NonNull AppCompatButton bSubmit,
      @NonNull AppCompatCheckBox cbAgreement, @NonNull Toolbar toolbar,
      @NonNull BottomDividerBinding underline, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarUnderline = actionBarUnderline;
    this.agreementPanel = agreementPanel;
    this.bSubmit = bSubmit;
    this.cbAgreement = cbAgreement;
    this.toolbar = toolbar;
    this.underline = underline;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. attachToRoot is
    // false here, so adding to the parent happens in one place below.
    View root = inflater.inflate(R.layout.fragment_documents_consent, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsConsentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names exactly the view
    // that was missing.
    int id;
    // Each failed check breaks out of this labeled block to the shared error path. Only a run in
    // which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = (AppBarLayout) e_2.C(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarUnderline;
      View actionBarUnderline = e_2.C(rootView, id);
      if (actionBarUnderline == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after its null check, so callers
      // reach its children through that object.
      BottomDividerBinding binding_actionBarUnderline = BottomDividerBinding.bind(actionBarUnderline);

      id = R.id.agreementPanel;
      ConstraintLayout agreementPanel = (ConstraintLayout) e_2.C(rootView, id);
      if (agreementPanel == null) {
        break missingId;
      }

      id = R.id.bSubmit;
      AppCompatButton bSubmit = (AppCompatButton) e_2.C(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      AppCompatCheckBox cbAgreement = (AppCompatCheckBox) e_2.C(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) e_2.C(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = e_2.C(rootView, id);
      if (underline == null) {
        break missingId;
      }
      BottomDividerBinding binding_underline = BottomDividerBinding.bind(underline);

      id = R.id.webView;
      WebView webView = (WebView) e_2.C(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentDocumentsConsentBinding((ConstraintLayout) rootView, actionBar,
          binding_actionBarUnderline, agreementPanel, bSubmit, cbAgreement, toolbar,
          binding_underline, webView);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a
    // missing webView gives a message ending in "com.calvavex.clients:id/webView". It throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
