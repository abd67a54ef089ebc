/*
 * Returns the shared PaneStateSerializer instance as this type's KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class PaneStateSerializerHolder {
    public final KSerializer serializer() {
        return PaneStateSerializer.INSTANCE;
    }
}
