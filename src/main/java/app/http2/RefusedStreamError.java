/*
 * Stream listener that closes every incoming stream with REFUSED_STREAM.
 */
package app.http2;

public final class RefusedStreamError extends StreamListener {
    @Override
    public final void onStream(StreamHandle stream) {
        stream.close(StreamErrorCode.REFUSED_STREAM, null);
    }
}
