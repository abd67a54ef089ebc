/*
 * Binds the pay-with-card billing screen: a ConstraintLayout root with an app bar, a toolbar, a
 * RecyclerView, a bottom frame with a pay button, and an underline that is itself an included
 * divider layout. bind resolves six children in order. For the underline, it wraps the found view
 * in a BottomDividerBinding, so callers get that nested binding instead of a raw View. Any missing
 * child stops the process with a NullPointerException naming its resource.
 */
package com.calvavex.clients.databinding;

import viewutil.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class FragmentBillingPaymentPayWithCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout actionBar;

  public final AppCompatButton bPay;

  public final FrameLayout bottomLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Nested binding for the included divider; its getRoot is the view found under the underline ID.
   */
  public final BottomDividerBinding underline;

  private FragmentBillingPaymentPayWithCardBinding(ConstraintLayout rootView,
      AppBarLayout actionBar, AppCompatButton bPay,
      FrameLayout bottomLayout, RecyclerView recyclerView,
      Toolbar toolbar, BottomDividerBinding underline) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bPay = bPay;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBillingPaymentPayWithCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBillingPaymentPayWithCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_billing_payment_pay_with_card, parent, false);
    // Attaching is done here rather than by the inflater, so a true flag with a null parent fails
    // in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBillingPaymentPayWithCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      AppBarLayout actionBar = (AppBarLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.bPay;
      AppCompatButton bPay = (AppCompatButton) AuthRecordMapper.findChildViewById(rootView, id);
      if (bPay == null) {
        break missingId;
      }

      id = AppResources.id.bottomLayout;
      FrameLayout bottomLayout = (FrameLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = (Toolbar) AuthRecordMapper.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.underline;
      // Kept as a plain View with no cast, since only its presence is checked before it is handed
      // to BottomDividerBinding.bind.
      View underline = AuthRecordMapper.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }
      // This call cannot hit its own null check, because the branch above has already left the
      // block when underline is null.
      BottomDividerBinding binding_underline = BottomDividerBinding.bind(underline);

      return new FragmentBillingPaymentPayWithCardBinding((ConstraintLayout) rootView, actionBar,
          bPay, bottomLayout, recyclerView, toolbar, binding_underline);
    }
    // Reached only by a break, so id is the ID whose lookup returned null, for example underline
    // when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
