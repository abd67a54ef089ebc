/*
 * Binds the legal-info screen: an app bar, a toolbar and three text items for license agreement,
 * privacy policy and terms of use. The inflate overloads create the layout and pass its top view
 * to bind. bind resolves all five children before building the object, so any caller holding an
 * instance can rely on every field being non-null.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.R;

import f3.a_2;

public final class FragmentLegalInfoBinding implements a_2 {
  /**
   * Returned by getRoot and set once from the view passed to bind.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final AppCompatTextView itemLicenseAgreement;

  @NonNull
  public final AppCompatTextView itemPrivacyPolicy;

  @NonNull
  public final AppCompatTextView itemTermsOfUse;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLegalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull AppCompatTextView itemLicenseAgreement,
      @NonNull AppCompatTextView itemPrivacyPolicy, @NonNull AppCompatTextView itemTermsOfUse,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.itemLicenseAgreement = itemLicenseAgreement;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermsOfUse = itemTermsOfUse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_legal_info, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalInfoBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups must succeed in sequence. A break from any of them skips the constructor
    // and reaches the error path below the block.
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = (AppBarLayout) e_2.C(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.itemLicenseAgreement;
      AppCompatTextView itemLicenseAgreement = (AppCompatTextView) e_2.C(rootView, id);
      if (itemLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.itemPrivacyPolicy;
      AppCompatTextView itemPrivacyPolicy = (AppCompatTextView) e_2.C(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemTermsOfUse;
      AppCompatTextView itemTermsOfUse = (AppCompatTextView) e_2.C(rootView, id);
      if (itemTermsOfUse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) e_2.C(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The top view is cast to ConstraintLayout, so a different root type throws
      // ClassCastException here.
      return new FragmentLegalInfoBinding((ConstraintLayout) rootView, actionBar,
          itemLicenseAgreement, itemPrivacyPolicy, itemTermsOfUse, toolbar);
    }
    // The resource name comes from the same rootView, so the message shows the full
    // package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
