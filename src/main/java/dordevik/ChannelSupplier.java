/*
 * Supplier whose get builds a new PaneChannelHolder on each call, so two calls never return the
 * same holder.
 */
package dordevik;

import qh.d_2;

public final class ChannelSupplier implements d_2 {
    @Override
    public final Object get() {
        PaneChannelHolder holder;
        holder = new PaneChannelHolder();
        return holder;
    }
}
