/*
 * Lists the four kinds a callable member descriptor reports from getKind.
 */
package descriptors;

public enum CallableKind {
    DECLARATION,
    FAKE_OVERRIDE,
    DELEGATION,
    SYNTHESIZED;
}
