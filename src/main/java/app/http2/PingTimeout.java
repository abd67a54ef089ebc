/*
 * Watchdog timeout for one stream: when it fires, the stream is cancelled and a ping is queued on
 * its connection's writer queue. checkTimeout lets callers turn an expired watchdog into a
 * SocketTimeoutException.
 */
package app.http2;

import app.callbacks.LazyValueSupplier;

import app.ui.compose.ComposeHelpers;

import java.net.SocketTimeoutException;

import kotlin.Unit;

import tasks.TaskQueue;

import timeouts.WatchdogTimeout;

public final class PingTimeout extends WatchdogTimeout {
    public final StreamHandle stream;

    public PingTimeout(StreamHandle stream) {
        this.stream = stream;
    }

    // Cancels the stream and sends a ping unless an earlier one still awaits its pong.
    @Override
    public final void timedOut() {
        // The stream is cancelled first, so it is cancelled even when no new ping is sent.
        this.stream.closeLater(StreamErrorCode.CANCEL);
        Connection connection = this.stream.connection;
        // The ping and pong counters and the deadline are shared connection state, so they are
        // read and updated under the connection's lock.
        synchronized (connection) {
            long pongs = connection.pongsReceived;
            long pings = connection.pingsSent;
            // Fewer pongs than pings means an earlier ping is still outstanding, so no second one
            // is sent.
            if (pongs < pings) {
                return;
            }
            connection.pingsSent = pings + 1;
            // The pong deadline is set one second ahead.
            connection.pongDeadlineNanos = System.nanoTime() + 1000000000;
            Unit unit = Unit.INSTANCE;
        }
        // The write runs outside the lock, as a task on the writer queue named after the
        // connection with a " ping" suffix.
        TaskQueue.execute(connection.writerQueue, ComposeHelpers.appendAndSuffix(new StringBuilder(), connection.name, " ping"), 0, new LazyValueSupplier(connection, 29), 6);
    }

    public final void checkTimeout() {
        try {
            // Throws only when exit() returns true.
            if (exit()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
