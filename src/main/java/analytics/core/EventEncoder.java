/*
 * Turns an analytics event into its string form and exposes a shared companion.
 */
package analytics.core;

public interface EventEncoder {

    public static final EventEncoderCompanion Companion = EventEncoderCompanion.INSTANCE;

    public String encode(AnalyticsEvent event);

}
