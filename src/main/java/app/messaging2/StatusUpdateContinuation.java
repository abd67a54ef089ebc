/*
 * Holds the state of a suspended AnnouncementsBannerLoader.loadBannerState call, with the loader
 * saved in L$0. Resuming calls loadBannerState with this object.
 */
package app.messaging2;

import Bh.c_2;

public final class StatusUpdateContinuation extends c_2 {
    public AnnouncementsBannerLoader L$0;
    public Object result;
    public int label;
    public final AnnouncementsBannerLoader this$0;

    public StatusUpdateContinuation(AnnouncementsBannerLoader $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's top bit without disturbing its lower bits before re-entering
        // loadBannerState.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBannerState(this);
    }
}
