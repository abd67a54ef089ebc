/*
 * Returns the shared EventSerializer instance as this type's KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class EventSerializerHolder {
    public final KSerializer serializer() {
        return EventSerializer.INSTANCE;
    }
}
