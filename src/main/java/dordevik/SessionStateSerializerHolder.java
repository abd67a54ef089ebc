/*
 * Returns the shared SessionStateSerializer instance as this type's KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class SessionStateSerializerHolder {
    public final KSerializer serializer() {
        return SessionStateSerializer.INSTANCE;
    }
}
