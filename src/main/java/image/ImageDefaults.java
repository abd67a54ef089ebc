/*
 * Creates two separate shared instances, first and second, when the class loads, each with the
 * no-argument constructor.
 */
package image;

public final class ImageDefaults extends ImageDefaultsBase {
    public static final ImageDefaults first;
    public static final ImageDefaults second;

    static {
        ImageDefaults imageDefaults = new ImageDefaults();
        first = imageDefaults;
        ImageDefaults imageDefaults2 = new ImageDefaults();
        second = imageDefaults2;
    }
}
