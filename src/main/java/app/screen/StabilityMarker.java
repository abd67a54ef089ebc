/*
 * Marker interface extending DescriptorConstants with nothing added.
 */
package app.screen;

import descriptors.DescriptorConstants;

public interface StabilityMarker extends DescriptorConstants {
}
