/*
 * Stores the fields of a suspended call on the owner's f, including a path, BitmapFactory options,
 * width and height, and hands itself back to f on resume.
 */
package image;

import android.graphics.BitmapFactory;

import androidx.lifecycle.A0_2;

import coroutines.internal.Continuation2;

public final class ImageDecodeContinuation extends Continuation2 {
    public int state;
    public A0_2 owner2;
    public String path;
    public BitmapFactory.Options options;
    public int width;
    public int height;
    public Object result;
    public final A0_2 owner;

    public ImageDecodeContinuation(A0_2 a0_2, Continuation2 continuation2) {
        super(continuation2);
        this.owner = a0_2;
    }

    @Override // coroutines.internal.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here the counter is named state; its sign bit is set before f is re-entered with null
        // and zeros.
        this.state |= Integer.MIN_VALUE;
        return this.owner.f(null, 0, 0, this);
    }
}
