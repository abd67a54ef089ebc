/*
 * Lookup table from a ConfirmationStatus ordinal to a case number from 1 to 6, filled once when
 * the class loads. Any constant not listed keeps the value 0.
 */
package app.payments.mapping;

import app.appointment3.ConfirmationStatus;

/** Case indexes for switches over {@link AppointmentStatus}. */
public abstract class ConnectionStatusMapping {
    public static final int[] $SwitchMap$app$appointments$AppointmentStatus;

    static {
        // The array is sized by the enum's constant count at run time, so every ordinal is a valid
        // index.
        int[] is = new int[ConfirmationStatus.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) skips only that entry; e.g. if CANCELLED were absent, PENDING still
        // maps to 1 and CONFIRMED to 6.
        try {
            is[ConfirmationStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConfirmationStatus.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConfirmationStatus.CLINICIAN_CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConfirmationStatus.LATE_CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConfirmationStatus.NO_SHOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConfirmationStatus.CONFIRMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$appointments$AppointmentStatus = is;
    }
}
