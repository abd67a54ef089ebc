package collections;

import android.view.View;

import androidx.collection.LongSparseArray;

/**
 * The header views a sticky-header list has built, by header id; reset when the list's data
 * changes, so each header is built again from the data it now holds.
 */
public final class HeaderPositionCache extends LongSparseArray<View> {

    public void reset() {
        clear();
    }
}
