/*
 * IOException carrying a list of items for the catcher to inspect.
 */
package app.errors;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemListException extends IOException {
    public final ArrayList items;

    public ItemListException(ArrayList arrayList) {
        this.items = arrayList;
    }
}
