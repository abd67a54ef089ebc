/*
 * Holds typed references to a ProgressBar, a nested LinearLayout and a TextView from the
 * view_billing_payment_loading_dialog layout. inflate builds the view tree and calls bind, which
 * checks the three children in field order and throws at the first missing one. A returned binding
 * has all three set. successLayout is looked up by id as a child, not taken from the root.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;

public final class ViewBillingPaymentLoadingDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar pbLoading;

  public final LinearLayout successLayout;

  public final TextView tvSuccessText;

  private ViewBillingPaymentLoadingDialogBinding(LinearLayout rootView,
      ProgressBar pbLoading, LinearLayout successLayout,
      TextView tvSuccessText) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.successLayout = successLayout;
    this.tvSuccessText = tvSuccessText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBillingPaymentLoadingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBillingPaymentLoadingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only provides layout parameters. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_billing_payment_loading_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBillingPaymentLoadingDialogBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSuccessText;
      TextView tvSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessText == null) {
        break missingId;
      }

      // The root cast and construction both happen after all three lookups succeed. A root that is
      // not a LinearLayout throws ClassCastException here.
      return new ViewBillingPaymentLoadingDialogBinding((LinearLayout) rootView, pbLoading,
          successLayout, tvSuccessText);
    }
    // If pbLoading resolves but successLayout does not, tvSuccessText is never searched. The
    // message then names successLayout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
