/*
 * Holds one shared JsonNull built by SerialKind.of from ConfigSerializers.serializer.
 */
package app.events;

import app.injection3.JsonNull;
import app.serial.SerialKind;

public abstract class ConfigHolder {
    public static final JsonNull defaultScope = SerialKind.of(ConfigSerializers.serializer);
}
