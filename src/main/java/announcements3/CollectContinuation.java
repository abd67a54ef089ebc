/*
 * Holds the resume state for AnnouncementsRepository.fetchAnnouncements: the latest result and a
 * label, and each resume re-enters that method with this object as its continuation.
 */
package announcements3;

import coroutines.internal.Continuation2;

public final class CollectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AnnouncementsRepository owner;

    public CollectContinuation(AnnouncementsRepository announcementsRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = announcementsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits before control goes back to
        // fetchAnnouncements.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.fetchAnnouncements(0, (Continuation2) this);
    }
}
