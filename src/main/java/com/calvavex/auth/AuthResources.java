package com.calvavex.auth;

/**
 * Resource ids for the auth screen; each value must match the compiled resource table entry.
 */
public final class AuthResources {
  private AuthResources() {
  }

  public static final class drawable {
    public static int vd_back = 0x7f08025b;
  }

  public static final class IdResources {
    public static int auth_webview = 0x7f0a007a;

    public static int progress = 0x7f0a02f3;

    public static int webview_toolbar = 0x7f0a043a;
  }

  public static final class layout {
    public static int activity_auth = 0x7f0d001c;
  }

  public static final class style {
    public static int Theme_Auth = 0x7f1202bc;
  }
}
