/*
 * Returns the shared SessionSerializer instance as this type's KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerHolder {
    public final KSerializer serializer() {
        return SessionSerializer.INSTANCE;
    }
}
