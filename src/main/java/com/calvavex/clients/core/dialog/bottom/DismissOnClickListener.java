/*
 * Each click calls dismiss on the bottom dialog returned by the DialogHost passed in at
 * construction; kind only chooses a branch of the switch in onClick.
 */
package com.calvavex.clients.core.dialog.bottom;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
  public final int kind;
  public final DialogHost host;

  public DismissOnClickListener(DialogHost host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  // Every kind of click closes the host's dialog.
  @Override
  public final void onClick(View view) {
    switch(this.kind) {
      case 0:
        this.host.getBottomDialog().dismiss();
        break;
      default:
        this.host.getBottomDialog().dismiss();
    }

  }
}
