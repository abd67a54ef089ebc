/*
 * Gives typed access to the auth screen's web view, progress bar and toolbar, rooted at a
 * FrameLayout. inflate builds the view tree from the activity_auth layout and passes its root to
 * bind. bind looks up each child by id and returns a binding only when all three are present. A
 * missing child raises NullPointerException naming the id. The root must be a FrameLayout, because
 * bind casts it without a check.
 */
package com.calvavex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvavex.auth.AuthResources;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView authWebview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar webviewToolbar;

  private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull WebView authWebview,
      @NonNull ProgressBar progress, @NonNull MaterialToolbar webviewToolbar) {
    this.rootView = rootView;
    this.authWebview = authWebview;
    this.progress = progress;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // On failure, id holds the first required view that was not found
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, so only a root
    // holding all three views reaches the constructor.
    missingId: {
      id = AuthResources.IdResources.auth_webview;
      WebView authWebview = ViewBindings.findChildViewById(rootView, id);
      if (authWebview == null) {
        break missingId;
      }

      id = AuthResources.IdResources.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AuthResources.IdResources.webview_toolbar;
      MaterialToolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      return new ActivityAuthBinding((FrameLayout) rootView, authWebview, progress, webviewToolbar);
    }
    // The id is turned into its resource name only on failure, so the message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(AuthResources.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
