package app.lanrevan

import A1.h_2
import android.graphics.Rect
import android.view.ScrollCaptureSession
import c1.O_2
import java.util.function.Consumer

/**
 * Handles a scroll-capture image request for [clipRect] and passes the resulting rectangle to [callback].
 */
suspend fun lanreVanContinuation(
    owner: h_2,
    session: ScrollCaptureSession,
    clipRect: Rect,
    callback: Consumer<Rect>,
) {
    // Copies the clip edges in left, top, right, bottom order.
    val requested = P1.i_2(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom)
    val requestRect = h_2.a(owner, session, requested)
    // Converts the owner's result into the Rect type the callback accepts.
    val rect = O_2.D(requestRect as P1.i_2)
    callback.accept(rect)
}
