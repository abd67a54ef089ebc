/*
 * Yes-or-no test over a string, used to accept or reject text.
 */
package text.filter;

public interface TextPredicate {
    boolean accept(String text);
}
