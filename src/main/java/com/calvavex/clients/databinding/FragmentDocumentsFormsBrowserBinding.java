/*
 * Gives typed access to the views of the forms-browser layout: an app bar, its divider, a toolbar
 * and a WebView. The inflate overloads build the layout and hand its top view to bind. bind
 * resolves the four children in order and either builds the holder or throws naming the first id
 * it could not find.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.R;

import f3.a_2;

public final class FragmentDocumentsFormsBrowserBinding implements a_2 {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final BottomDividerBinding actionBarUnderline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentDocumentsFormsBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull BottomDividerBinding actionBarUnderline,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarUnderline = actionBarUnderline;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsFormsBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsFormsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_documents_forms_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsFormsBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order actionBar, actionBarUnderline, toolbar, webView, so if several are
    // missing only the first is reported.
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
      // The divider view is bound as a nested binding before the remaining lookups run.
      BottomDividerBinding binding_actionBarUnderline = BottomDividerBinding.bind(actionBarUnderline);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) e_2.C(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) e_2.C(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDocumentsFormsBrowserBinding((ConstraintLayout) rootView, actionBar,
          binding_actionBarUnderline, toolbar, webView);
    }
    // id still holds the failed lookup's id at this point, which is what lets the message name
    // that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
