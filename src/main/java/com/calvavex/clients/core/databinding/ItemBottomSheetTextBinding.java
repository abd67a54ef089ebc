/*
 * Binding for item_bottom_sheet_text, whose root view is itself the title TextView. inflate
 * creates the layout and bind stores that root twice, as rootView and as title.
 */
package com.calvavex.clients.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavex.clients.core.R;

import f3.a_2;

public final class ItemBottomSheetTextBinding implements a_2 {
  private final TextView rootView;

  public final TextView title;

  private ItemBottomSheetTextBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemBottomSheetTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBottomSheetTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_sheet_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBottomSheetTextBinding bind(View rootView) {
    // bind performs no child lookup that could fail, and casting null succeeds in Java, so without
    // this check a null root would yield a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView title = (TextView) rootView;

    return new ItemBottomSheetTextBinding((TextView) rootView, title);
  }
}
