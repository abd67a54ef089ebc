/*
 * Picks a dashboard item's background drawable from its position in the list: single, first, last
 * or middle.
 */
package app.ui3;

import com.calvavex.clients.AppResources;

public abstract class DashboardItemBackgrounds {
    public static int getDashboardItemBackground(boolean isFirst, boolean isLast) {
        // A lone item is both first and last, so this case is checked before the others and gets
        // the single background.
        if (isFirst && isLast) {
            return AppResources.drawable.background_single_dashboard_item;
        }
        if (isFirst) {
            return AppResources.drawable.background_first_dashboard_item;
        }
        return isLast ? AppResources.drawable.background_last_dashboard_item : AppResources.drawable.background_middle_dashboard_item;
    }
}
