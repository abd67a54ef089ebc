/*
 * Resume frame for MessagingTokenManager.refreshToken; on resume it saves the result, sets the top
 * bit of label as the Kotlin resume marker, and calls refreshToken with itself.
 */
package app.messaging;

public final class SuspendFlowState extends Bh.c_2 {

    public MessagingTokenManager L$0;
    public Object result;
    public int label;
    public final MessagingTokenManager this$0;

    public SuspendFlowState(MessagingTokenManager messagingTokenManager, Bh.c_2 continuation) {
        super(continuation);
        this.this$0 = messagingTokenManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshToken(this);
    }
}
