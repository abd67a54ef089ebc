/*
 * LifecycleOwner whose Lifecycle is the publicly assignable registry field; getLifecycle returns
 * null until lifecycleRegistry is set.
 */
package app.startup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class RegistryLifecycleOwner implements LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry;

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
