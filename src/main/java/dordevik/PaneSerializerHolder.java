/*
 * Returns PaneSerializer.INSTANCE. The value is read as Object and then cast to KSerializer for
 * callers.
 */
package dordevik;

import kotlinx.serialization.KSerializer;

public final class PaneSerializerHolder {
    public final KSerializer serializer() {
        Object obj = PaneSerializer.INSTANCE;
        return (KSerializer) obj;
    }
}
