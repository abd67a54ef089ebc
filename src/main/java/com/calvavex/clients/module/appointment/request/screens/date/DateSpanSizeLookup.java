/*
 * Tells a GridLayoutManager how many spans each adapter position fills by looking up the item at
 * that position in the fragment's adapter.
 */
package com.calvavex.clients.module.appointment.request.screens.date;

import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem;
import com.calvavex.clients.module.appointment.request.adapter.AppointmentRequestAdapter;

public final class DateSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final AppointmentRequestDateFragment fragment;

    public DateSpanSizeLookup(AppointmentRequestDateFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Date and time items take one span, every other item takes three.
    @Override  // Lg.b_2
    public final int getSpanSize(int position) {
        // The adapter is cast to AppointmentRequestAdapter on every call, so this lookup works
        // only while the fragment's adapter is of that type.
        return (((AppointmentRequestAdapter) this.fragment.getAdapter()).getItem(position) instanceof AppointmentRequestDateTimeAdapterItem ? 1 : 3);
    }
}
