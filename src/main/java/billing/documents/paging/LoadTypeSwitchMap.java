/*
 * Fills a table once, at class load, that maps a paging LoadType ordinal to a case number: REFRESH
 * 1, APPEND 2, PREPEND 3, and any other ordinal 0. A constant missing at run time leaves its slot
 * at 0.
 */
package billing.documents.paging;

import androidx.paging.LoadType;

// Maps LoadType ordinals to switch case indices.
public abstract class LoadTypeSwitchMap {
    public static final int[] $SwitchMap$pagingdata$LoadType;

    static {
        int[] is = new int[LoadType.values().length];
        try {
            is[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.APPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.PREPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pagingdata$LoadType = is;
    }
}
