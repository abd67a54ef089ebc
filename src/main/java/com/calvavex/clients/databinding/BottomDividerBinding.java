/*
 * Wraps the root view of a divider layout that has no named children, so bind needs no lookups and
 * only rejects a null root.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class BottomDividerBinding implements ViewBinding {
  private final View rootView;

  private BottomDividerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BottomDividerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomDividerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.bottom_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomDividerBinding bind(View rootView) {
    // Without this check a null root would be stored without any error. Other bindings call bind
    // here only after they have already found the view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomDividerBinding(rootView);
  }
}
