/*
 * Companion accessor that returns TypedContentSerializer.INSTANCE, the same serializer named in
 * the annotation on Manifest.
 */
package dordevik;

import app.serialization.content.TypedContentSerializer;

import kotlinx.serialization.KSerializer;

public final class ManifestCompanion {
    public final KSerializer serializer() {
        return TypedContentSerializer.INSTANCE;
    }
}
