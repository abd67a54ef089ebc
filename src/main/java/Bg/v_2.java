/*
 * Marker interface that adds nothing beyond Parcelable, so every implementer must be parcelable.
 */
package Bg;

import android.os.Parcelable;

public interface v_2 extends Parcelable {}
