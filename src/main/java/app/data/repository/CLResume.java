/*
 * Continuation frame for NotificationSettingsRepository.saveSettingsRemote: it keeps the
 * repository, the latest resumed result and an int label, and on resume calls saveSettingsRemote
 * again with three nulls and itself as the continuation argument.
 */
package app.data.repository;

import Bh.c_2;

public final class CLResume extends c_2 {
    public Object result;
    public final NotificationSettingsRepository this$0;
    public int label;

    public CLResume(NotificationSettingsRepository notificationSettingsRepository, c_2 completion) {
        super(completion);
        this.this$0 = notificationSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveSettingsRemote(null, null, null, this);
    }
}
