/*
 * Binds the EULA layout's app bar, agreement checkbox, agreement panel, submit button, toolbar and
 * WebView to typed fields. Unlike the consent binding, every field here is a plain view with no
 * nested binding. inflate creates the view tree and delegates to bind. bind checks the six
 * children in declaration order and throws a NullPointerException with the resource name of the
 * first one missing.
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

public final class FragmentEulaBinding implements a_2 {
  /**
   * The top view of the inflated layout, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final ConstraintLayout agreementPanel;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentEulaBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout actionBar,
      @NonNull AppCompatCheckBox agreementCheckBox, @NonNull ConstraintLayout agreementPanel,
      @NonNull AppCompatButton submitButton, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementPanel = agreementPanel;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent only for layout params. It is attached below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from actionBar through webView. Any null lookup jumps past the constructor call
    // to the error path after the block.
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = (AppBarLayout) e_2.C(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.agreementCheckBox;
      AppCompatCheckBox agreementCheckBox = (AppCompatCheckBox) e_2.C(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreementPanel;
      ConstraintLayout agreementPanel = (ConstraintLayout) e_2.C(rootView, id);
      if (agreementPanel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) e_2.C(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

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

      // Casting the top view throws ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new FragmentEulaBinding((ConstraintLayout) rootView, actionBar, agreementCheckBox,
          agreementPanel, submitButton, toolbar, webView);
    }
    // id here is the last one assigned before the break. For example, if submitButton is absent,
    // the message ends with its name, such as "com.calvavex.clients:id/submitButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
