/*
 * Returns ManifestSerializer.INSTANCE. The value is read as Object and then cast to KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class ManifestSerializerHolder {
    public final KSerializer serializer() {
        Object obj = ManifestSerializer.INSTANCE;
        return (KSerializer) obj;
    }
}
