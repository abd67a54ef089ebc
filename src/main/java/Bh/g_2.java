package Bh;

/**
 * Continuation for coroutines with restricted suspension; it only runs in the empty context.
 */
public abstract class g_2 extends a_2 {
    @Override
    public final zh.h_2 getContext() {
        return zh.i_2.a;
    }

    public g_2(zh.c_2 completion) {
        super(completion);
        // A null completion is accepted; any other must use the empty context, matching
        // getContext.
        if (completion != null && completion.getContext() != zh.i_2.a) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
}
