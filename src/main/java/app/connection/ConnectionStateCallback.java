/*
 * Serves as a no-argument callback that moves the owning MessagingSocket to a state chosen by
 * caseIndex: index 0 sets CONNECTED and every other index sets DISCONNECTED.
 */
package app.connection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class ConnectionStateCallback implements Function0 {
    public final int caseIndex;
    public final MessagingSocket owner;

    public ConnectionStateCallback(MessagingSocket messagingSocket, int i) {
        this.caseIndex = i;
        this.owner = messagingSocket;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.owner.setState(ConnectionState.CONNECTED);
                return Unit.INSTANCE;
            // Case 1 logs the rejection before the socket is marked disconnected.
            case 1:
                Timber.w("Messaging subscription rejected");
                this.owner.setState(ConnectionState.DISCONNECTED);
                return Unit.INSTANCE;
            // Any index other than 0 and 1, including negatives, disconnects without logging, so
            // only case 1 writes a warning.
            default:
                this.owner.setState(ConnectionState.DISCONNECTED);
                return Unit.INSTANCE;
        }
    }
}
