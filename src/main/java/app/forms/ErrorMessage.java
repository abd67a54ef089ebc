package app.forms;

/** A string resource id together with its format arguments. */
public final class ErrorMessage {

    public final int messageId;
    /**
     * May be null when the message takes no format arguments.
     */
    public final Object[] messageArgs;

    public ErrorMessage(int messageId, Object[] args) {
        this.messageId = messageId;
        this.messageArgs = args;
    }
}
