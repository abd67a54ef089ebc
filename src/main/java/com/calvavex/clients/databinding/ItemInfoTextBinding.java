/*
 * Binds an info-text item: a FrameLayout root holding one required AppCompatTextView, text.
 * inflate creates the tree from AppResources.layout.item_info_text and passes it to bind, which
 * resolves the single child and wraps it with the root.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemInfoTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView text;

  private ItemInfoTextBinding(FrameLayout rootView, AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemInfoTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInfoTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_info_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInfoTextBinding bind(View rootView) {
    int id;
    missingId: {
      // text is the only required child, so a missing-view error from this class always names
      // text.
      id = AppResources.ViewIds.text;
      AppCompatTextView text = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException even when text was found.
      return new ItemInfoTextBinding((FrameLayout) rootView, text);
    }
    // Reached only through the break above, at which point id is the text ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
