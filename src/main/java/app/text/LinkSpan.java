/*
 * Clickable text span that runs the provider's current action when clicked.
 */
package app.text;

import android.text.style.ClickableSpan;
import android.view.View;

import common.Binding;

import kotlin.jvm.functions.Function0;

import textlayout.LinkProvider;

public final class LinkSpan extends ClickableSpan {
    public final LinkProvider provider;

    public LinkSpan(LinkProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        Binding binding = this.provider.current();
        // If there is no current binding, a click does nothing; otherwise its target is called as
        // a no-argument function.
        if (binding != null) {
            ((Function0) binding.target).invoke();
        }
    }
}
