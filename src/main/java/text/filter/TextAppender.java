/*
 * Appends output for the given text to the caller's StringBuilder rather than returning a new
 * string.
 */
package text.filter;

public interface TextAppender {
    void appendTo(String text, StringBuilder builder);
}
