/*
 * Abstract helper that combines iteration over a TagCollection, with a mod-count check and
 * skipping of marked slots, with storing per-view values either through subclass accessors or as
 * keyed view tags. The untyped collection field is cast to TagCollection, ByteBuffer or Class
 * depending on the method, and lastReturned serves as an element index in remove but as an API
 * level in setTagCompat.
 */
package ui.viewtag;

import pool.ObjectPool;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import descriptors.TagCollection;

import viewsupport.TypedValue2;

public abstract class ViewTagIterator {
    public Object collection;
    public int index;
    public int expectedModCount;
    public int lastReturned;

    public ViewTagIterator() {
        // Creates the shared pool lazily on first construction; later instances reuse it.
        if (ObjectPool.instance == null) {
            ObjectPool.instance = new ObjectPool(9);
        }
    }

    // Reads a short from the buffer at lastReturned + offset, or 0 when the offset is out of range.
    public int getShortAt(int offset) {
        return (offset < expectedModCount)
                ? ((ByteBuffer) this.collection).getShort(this.lastReturned
                + offset)
                : 0;
    }

    public abstract boolean isTagChanged(Object obj, Object obj2);

    public abstract void setTag(View view, Object obj);

    public abstract Object getTag(View view);

    public boolean hasNext() {
        return this.index < ((TagCollection) this.collection).length;
    }

    public void remove() {
        checkForComodification();
        // A lastReturned of -1, as left by a previous remove, means no element is pending, so two
        // removes in a row throw.
        if (this.lastReturned == -1) {
            throw new IllegalStateException(
                    "Call next() before removing element from the iterator.");
        }
        TagCollection tagCollection = (TagCollection) this.collection;
        tagCollection.checkMutable();
        tagCollection.removeAt(this.lastReturned);
        this.lastReturned = -1;
        // Resyncing here keeps this iterator's own removal from tripping checkForComodification.
        this.expectedModCount = tagCollection.modCount;
    }

    public void checkForComodification() {
        if (((TagCollection) this.collection).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void skipRemoved() {
        // A negative presence entry marks a slot to skip; the loop stops at length, so index never
        // passes it.
        while (this.index < ((TagCollection) this.collection).length &&
                ((TagCollection) this.collection).presence[this.index] < 0) {
            this.index++;
        }
    }

    // Uses the framework accessors from API level lastReturned on, else stores the value as a view tag.
    public void setTagCompat(View view, Object obj) {
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            setTag(view, obj);
        } else {
            Object obj2;
            if (Build.VERSION.SDK_INT >= this.lastReturned) {
                obj2 = getTag(view);
            } else {
                Object tagInternal = view.getTag(this.index);
                // A stored tag of another class is treated as absent.
                if (!((Class) this.collection).isInstance(tagInternal)) {
                    tagInternal = null;
                }
                obj2 = tagInternal;
            }
            // An unchanged value leaves the view alone; otherwise the tag write is bracketed by
            // prepareView and notifyStateChanged.
            if (isTagChanged(obj2, obj)) {
                TypedValue2.prepareView(view);
                view.setTag(this.index, obj);
                TypedValue2.notifyStateChanged(view, this.expectedModCount);
            }
        }
    }

    /**
     * Unlike the no-arg constructor, this one ignores its argument and leaves the shared pool
     * untouched.
     */
    public ViewTagIterator(int i) {}
}
