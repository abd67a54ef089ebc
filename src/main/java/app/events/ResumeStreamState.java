/*
 * Continuation state for BaseConfigProvider.stream, which keeps a cached provider and an
 * AnalyticsStream across suspension along with the resume result, and re-enters stream with itself
 * when resumed.
 */
package app.events;

import analytics.core.AnalyticsStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStreamState extends ContinuationImpl {
    public BaseConfigProvider cachedProvider;
    public AnalyticsStream stream;
    public Object result;
    public int stateBits;
    public final BaseConfigProvider outer;

    public ResumeStreamState(BaseConfigProvider outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // The sign bit marks a resumed call; the stream argument is null, so the AnalyticsStream
        // must come from the stream field.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.stream(null, this);
    }
}
