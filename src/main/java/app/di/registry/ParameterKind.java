/*
 * Lists the parameter kinds: instance, extension receiver or plain value; ENTRIES keeps the
 * constants built from values().
 */
package app.di.registry;

import enums.EnumEntries;

import util.OptionalUtils;

public enum ParameterKind {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE;

    private static final EnumEntries ENTRIES = OptionalUtils.entriesOf(values());
}
