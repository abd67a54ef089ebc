/*
 * Continuation frame for ProfileRepository.refreshProfile: it stores the repository, the latest
 * result and a label, and on resume calls refreshProfile again, passing only itself as the
 * continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class ZKResume extends c_2 {
    public Object result;
    public final ProfileRepository this$0;
    public int label;

    public ZKResume(ProfileRepository profileRepository, c_2 completion) {
        super(completion);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshProfile(this);
    }
}
