// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

/**
 * A document whose data is one resource, written as an object.
 */
public class o_2<T extends Resource> extends Document {
    /**
     * Set by callers before the resource; this replacement keeps them but reads neither.
     */
    public boolean a;
    public Object b;

    public o_2(int flags) {
        single = true;
    }

    /**
     * Makes the resource the document's data.
     */
    public void e(T resource) {
        data.clear();
        data.add(resource);
        resource.setDocument(this);
    }
}
