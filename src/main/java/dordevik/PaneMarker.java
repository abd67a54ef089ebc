/*
 * Empty marker interface with no methods, implemented by NoOpMarker2.
 */
package dordevik;

public interface PaneMarker {
}
