/*
 * Holds one shared ComposeNodeApplier built from NoticeSheetContent with a fixed key.
 */
package app.notice;

import compose.ComposeNodeApplier;

public abstract class DataAccessNoticeComposables {
    public static final ComposeNodeApplier dataAccessNoticeLambda = new ComposeNodeApplier(900169796, NoticeSheetContent.INSTANCE, false);
}
