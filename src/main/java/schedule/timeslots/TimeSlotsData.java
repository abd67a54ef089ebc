/*
 * Value type pairing a date string with its list of slots; equals, hashCode and toString all use
 * both fields.
 */
package schedule.timeslots;

import java.util.List;

/**
 * Time slots available on a date.
 */
public final class TimeSlotsData {
    public final String date;
    public final Object slots;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TimeSlotsData)) {
                return false;
            } else {
                TimeSlotsData other = (TimeSlotsData) obj;
                // Both fields must be non-null, since equals and hashCode call methods on them
                // directly.
                if (!this.date.equals(other.date)) {
                    return false;
                }
                if (!this.slots.equals(other.slots)) {
                    return false;
                }
            }
        }
        return true;
    }
    public int hashCode() {
        // For example, a date hash of 2 and a slots hash of 5 give 2*31+5 = 67.
        return (this.date.hashCode() * 31 + this.slots.hashCode());
    }
    public String toString() {
        return "TimeSlotsData(date=" + this.date + ", slots=" + this.slots + ")";
    }
    public TimeSlotsData(String date, List slots) {
        super();
        this.date = date;
        this.slots = slots;
    }
}
