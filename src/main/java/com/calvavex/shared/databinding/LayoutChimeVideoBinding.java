/*
 * Binds a layout whose root is itself a TextureRenderView from the Chime meetings SDK, with no
 * child views to look up; inflate and bind only wrap and type that root.
 */
package com.calvavex.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView;
import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class LayoutChimeVideoBinding implements RootViewBinding {
  private final TextureRenderView rootView;

  private LayoutChimeVideoBinding(TextureRenderView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextureRenderView getRoot() {
    return rootView;
  }

  public static LayoutChimeVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutChimeVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_chime_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutChimeVideoBinding bind(View rootView) {
    // There are no child lookups to fail, so this explicit check is the only guard. Without it, a
    // null root would pass the cast and be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws a ClassCastException here.
    return new LayoutChimeVideoBinding((TextureRenderView) rootView);
  }
}
