/*
 * Binds a server-choice list item whose whole layout is a single AppCompatCheckedTextView. The
 * root and its text1 field are the same object, so bind performs no child lookups and only
 * validates and casts the view it is given.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemDialogSelectServerBinding implements ViewBinding {
  private final AppCompatCheckedTextView rootView;

  public final AppCompatCheckedTextView text1;

  private ItemDialogSelectServerBinding(AppCompatCheckedTextView rootView,
      AppCompatCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  public static ItemDialogSelectServerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDialogSelectServerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_dialog_select_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDialogSelectServerBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this explicit check bind would return a binding
    // whose root and text1 were both null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, not a child; a root of any other type throws ClassCastException
    // here.
    AppCompatCheckedTextView text1 = (AppCompatCheckedTextView) rootView;

    return new ItemDialogSelectServerBinding((AppCompatCheckedTextView) rootView, text1);
  }
}
