/*
 * Keeps the suspension state of AppHelper.loadAllPages. Besides the label and the resumed result,
 * it holds a List, an AppHelper and a SessionInfo alive across suspension points. invokeSuspend
 * saves the result and calls loadAllPages with null and itself, so the load continues from the
 * label.
 */
package dordevik;

import app.notifications.AppHelper;

import model.SessionInfo;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSessionContinuation extends ContinuationImpl {
    public List sink;

    public Object result;

    public int label;

    /**
     * A second AppHelper slot kept across suspension, separate from the final helper that is used
     * to re-enter.
     */
    public AppHelper spilledHelper;

    public SessionInfo session;

    public final AppHelper helper;

    public SaveSessionContinuation(AppHelper appHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.helper.loadAllPages(null, this);
    }
}
