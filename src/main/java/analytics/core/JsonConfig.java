/*
 * Holds one shared JSON instance built from the JsonSetup configuration.
 */
package analytics.core;

import jsonsetup.JsonSetup;

public abstract class JsonConfig {

    public static final kotlinx.serialization.json.c_2 json = new kotlinx.serialization.json.c_2(JsonSetup.instance);
}
