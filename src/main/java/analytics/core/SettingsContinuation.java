/*
 * Holds the saved state of one suspended applySettings call, namely the owning EventHub, its
 * Settings, the last result and a resume label, so the call can be re-entered when awaited work
 * finishes.
 */
package analytics.core;

import com.segment.analytics.kotlin.core.Settings;

import coroutines.Completion;
import coroutines.internal.Continuation2;

/**
 * Continuation that resumes AnalyticsOperations.applySettings.
 */
public final class SettingsContinuation extends Continuation2 {
    public SettingsContinuation(Completion completion) {
        super(completion);
    }

    public EventHub owner;
    public Settings settings;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks the call as being resumed
        this.label |= Integer.MIN_VALUE;
        return AnalyticsOperations.applySettings(null, null, this);
    }
}
