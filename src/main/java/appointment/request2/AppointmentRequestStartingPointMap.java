/*
 * Fills a table indexed by AppointmentRequestStartingPoint ordinal once, at class load, for switch
 * statements to branch on: DASHBOARD gives 1, VIEW_ALL gives 2, and every other slot stays 0.
 */
package appointment.request2;

import com.calvavex.clients.module.appointment.request.AppointmentRequestStartingPoint;

/**
 * Maps AppointmentRequestStartingPoint ordinals to switch case numbers.
 */
public abstract class AppointmentRequestStartingPointMap {
    public static final int[] $SwitchMap$com$calvavex$clients$module$appointment$request$AppointmentRequestStartingPoint;

    static {
        int[] map = new int[AppointmentRequestStartingPoint.values().length];
        // Catching the error for each entry separately keeps the other entry and class
        // initialization intact.
        try {
            map[AppointmentRequestStartingPoint.DASHBOARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            // constant missing at runtime
        }
        try {
            map[AppointmentRequestStartingPoint.VIEW_ALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            // constant missing at runtime
        }
        $SwitchMap$com$calvavex$clients$module$appointment$request$AppointmentRequestStartingPoint = map;
    }
}
