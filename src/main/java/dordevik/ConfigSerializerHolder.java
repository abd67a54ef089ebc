/*
 * Returns the shared ConfigSerializer instance as this type's KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
    public final KSerializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
