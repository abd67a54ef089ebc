package app.payments.mapping;

import app.appointments.AppointmentStatus;

/** Case indexes for switches over {@link AppointmentStatus}. */
public abstract class ConnectionStatusMapping {
    /**
     * Indexed by AppointmentStatus ordinal; each listed constant gets a case number from 1 to 6,
     * and any other constant stays 0.
     */
    public static final int[] $SwitchMap$app$appointments$AppointmentStatus;

    static {
        int[] is = new int[AppointmentStatus.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // slot at 0 and class initialization still succeeds.
        try {
            is[AppointmentStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AppointmentStatus.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AppointmentStatus.CLINICIAN_CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AppointmentStatus.LATE_CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AppointmentStatus.NO_SHOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[AppointmentStatus.CONFIRMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$appointments$AppointmentStatus = is;
    }
}
