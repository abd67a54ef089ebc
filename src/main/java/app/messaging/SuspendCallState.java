/*
 * Resume frame for MessagingTokenManager.retryWithTokenRefresh, holding a label, a manager, a
 * Function1 and two ints for that method between suspensions.
 */
package app.messaging;

import kotlin.jvm.functions.Function1;

public final class SuspendCallState extends Bh.c_2 {
    public int label;
    public MessagingTokenManager L$0;
    public Function1 $param;
    public int I$0;
    public int I$1;
    public Object result;
    public final MessagingTokenManager this$0;

    public SuspendCallState(MessagingTokenManager messagingTokenManager, Bh.c_2 continuation) {
        super(continuation);
        this.this$0 = messagingTokenManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label follows the Kotlin marker for a resumed call; the 0 and
        // null are passed along with this frame as the continuation.
        this.label |= Integer.MIN_VALUE;
        MessagingTokenManager messagingTokenManager = this.this$0;
        return messagingTokenManager.retryWithTokenRefresh(0, null, this);
    }
}
