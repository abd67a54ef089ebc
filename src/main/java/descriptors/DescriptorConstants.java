/*
 * Holds one shared SentinelValue constant, visible to every implementing type.
 */
package descriptors;

public interface DescriptorConstants {
    public static final SentinelValue defaultSizeSentinel = new SentinelValue(6);
}
