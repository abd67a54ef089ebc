/*
 * Holds one Y_2 value, built once for each holder by m_2.b with fixed arguments.
 */
package dordevik;

import fj.Y_2;
import fj.m_2;

public final class PaneChannelHolder {
    public final Y_2 channel;

    public PaneChannelHolder() {
        this.channel = m_2.b(0, 0, null, 7);
    }
}
