/*
 * Four modalities, with a cached entries list and a companion object created at class load.
 */
package descriptors;

import entries.EnumEntries;

import support.OptionalUtils;

public enum Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    private static final EnumEntries $ENTRIES = OptionalUtils.enumEntries(values());
    public static final ModalityCompanion Companion = new ModalityCompanion();
}
