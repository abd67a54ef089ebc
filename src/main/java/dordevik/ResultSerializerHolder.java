/*
 * Returns the shared ResultSerializer instance as this type's KSerializer.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class ResultSerializerHolder {
    public final KSerializer serializer() {
        return ResultSerializer.INSTANCE;
    }
}
