/*
 * Holds one shared Size constant, width 1067 and height 600.
 */
package Bg;

import android.util.Size;

public abstract class i_2 {
    public static final Size a = new Size(1067, 600);
}
