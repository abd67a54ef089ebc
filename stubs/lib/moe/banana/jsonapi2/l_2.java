// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

import okio.ByteString;

/**
 * A JSON value kept as its text, such as a document's meta, and written out as it is.
 */
public class l_2 {
    final ByteString json;

    public l_2(ByteString json) {
        this.json = json;
    }
}
