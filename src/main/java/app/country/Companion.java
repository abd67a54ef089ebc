/*
 * Returns the single CountrySerializer instance as the kotlinx.serialization serializer.
 */
package app.country;

import kotlinx.serialization.KSerializer;

public final class Companion {

    public final KSerializer serializer() {
        return CountrySerializer.INSTANCE;
    }
}
