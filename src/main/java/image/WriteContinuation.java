/*
 * Stores a suspended ImageRepository.write call's locals, including a DataSource, so the call can
 * be re-entered where it stopped.
 */
package image;

import coroutines.internal.Continuation2;

import data.DataSource;

public final class WriteContinuation extends Continuation2 {
    public int label;
    public ImageRepository repository;
    public String key;
    public Object value;
    public DataSource source;
    public Object result;
    public final ImageRepository owner;

    public WriteContinuation(ImageRepository imageRepository, Continuation2 continuation2) {
        super(continuation2);
        this.owner = imageRepository;
    }

    @Override // coroutines.internal.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the sibling frames, write's return value is passed back unwrapped.
        return ImageRepository.write(this.owner, null, null, this);
    }
}
