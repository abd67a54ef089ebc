package app.documents5;

/**
 * Shared singleton DocumentSource that adds no members of its own.
 */
public final class EmptyDataSource extends DocumentSource {
    public static final EmptyDataSource instance = new EmptyDataSource();
}
