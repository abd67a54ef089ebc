/*
 * Abstract base extending Throwable directly, adding no fields or methods.
 */
package analytics.core;

public abstract class AnalyticsError extends Throwable {
}
