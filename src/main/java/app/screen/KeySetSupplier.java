/*
 * Function that returns a map's key set combined with extra keys, choosing the primary or the
 * secondary map by kind.
 */
package app.screen;

import collections.SetUtils;

import kotlin.jvm.functions.Function0;

public final class KeySetSupplier implements Function0 {
    public final int kind;
    public final KeySource source;
    public final KeyExtras extras;

    public KeySetSupplier(KeySource source, KeyExtras extras, int kind) {
        this.kind = kind;
        this.source = source;
        this.extras = extras;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only kind 0 uses the primary map and keys; every other kind uses the secondary
                // ones.
                return SetUtils.plus(this.source.primaryMap.keySet(), (Iterable) this.extras.primaryKeys());
            default:
                return SetUtils.plus(this.source.secondaryMap.keySet(), (Iterable) this.extras.secondaryKeys());
        }
    }
}
