/*
 * Resume frame for k_2.emit: it saves the result, sets the top bit of b, and calls emit again with
 * itself.
 */
package Bg;

public final class j extends Bh.c_2 {

    public Object a;
    public int b;
    public final k_2 c;

    public j(k_2 collector, zh.c_2 continuation) {
        super(continuation);
        this.c = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.a = result;
        this.b |= Integer.MIN_VALUE;
        return this.c.emit(null, this);
    }
}
