/*
 * Collects the int ids the auth screen uses for its back icon, views, layout and theme. The view
 * and layout ids are read from com.calvavex.clients.R, while the drawable and style ids are fixed
 * literals.
 */
package com.calvavex.auth;

public final class AuthResources {
  private AuthResources() {
  }

  public static final class drawable {
    public static int vd_back = 0x7f08025b;
  }

  public static final class IdResources {
    public static int auth_webview = com.calvavex.clients.R.id.auth_webview;

    public static int progress = com.calvavex.clients.R.id.progress;

    public static int webview_toolbar = com.calvavex.clients.R.id.webview_toolbar;
  }

  public static final class layout {
    public static int activity_auth = com.calvavex.clients.R.layout.activity_auth;
  }

  public static final class style {
    public static int Theme_Auth = 0x7f1202bc;
  }
}
