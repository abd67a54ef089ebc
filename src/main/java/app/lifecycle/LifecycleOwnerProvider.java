/*
 * Supplies the lifecycle owner for the current composition, preferring the LocalLifecycleOwner
 * value and otherwise using the owner attached to the current view.
 */
package app.lifecycle;

import app.clients.screens.DependencyFactory;

import state.DensityScale;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.G0_2;
import androidx.lifecycle.I0_2;

public abstract class LifecycleOwnerProvider {
    /**
     * Composition local whose default comes from a DependencyFactory of kind 3.
     */
    public static final DensityScale LocalLifecycleOwner = i_2.c(new DependencyFactory(3));

    public static G0_2 currentLifecycleOwner(Composer composer) {
        // The result may be null, which selects the view fallback below.
        G0_2 owner = (G0_2) ((ComposerImpl) composer).j(LocalLifecycleOwner);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (owner == null) {
            // Falls back to the owner attached to the current view.
            composerImpl.S(1260197609);
            owner = I0_2.a((View) composerImpl.j(AndroidCompositionLocals_androidKt.f));
        } else {
            // Each branch passes its own key to S, and both paths end with the same p(false) call.
            composerImpl.S(1260196493);
        }
        composerImpl.p(false);
        return owner;
    }
}
