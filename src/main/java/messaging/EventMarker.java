package messaging;

/**
 * Marker interface with no members; implementers are told apart only by type.
 */
public interface EventMarker {
}
