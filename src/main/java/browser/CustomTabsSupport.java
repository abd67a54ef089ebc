/*
 * Enum with exactly two constants, CustomTabs and Unknown, declared in that order.
 */
package browser;

public enum CustomTabsSupport {
    CustomTabs, Unknown
}
