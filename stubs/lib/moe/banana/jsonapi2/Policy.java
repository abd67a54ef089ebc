// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

/**
 * Whether a {@link JsonApi} class is written, read, or both; a write-only class is never picked
 * when a type is read.
 */
public enum Policy {
    SERIALIZATION_AND_DESERIALIZATION,
    SERIALIZATION_ONLY,
    DESERIALIZATION_ONLY
}
