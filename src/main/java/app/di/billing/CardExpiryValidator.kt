/*
 * Checks a card expiry string read as MMYY after normalize(). The two-digit year is placed in the
 * current century, shifted by one near a century boundary. The date is valid when the month is 1
 * to 12 and the month/year is the current month or later.
 */
package app.di.billing

import formatting.normalize
import java.util.Calendar

object CardExpiryValidator {
    fun isExpiryDateValid(expiryDate: String): Boolean {
        val normExpiryDate = expiryDate.normalize()
        if (normExpiryDate.length < 4) return false
        val expiryMonth = normExpiryDate.take(2).toInt()
        val expiryYear = normExpiryDate.drop(2).take(2).toInt()
        var year: Int = Calendar.getInstance().get(Calendar.YEAR)
        var century: Int = year / 100
        val lastCenturyYear = year % 100
        // In case expiry year is in the next/last century, adjust century
        when {
            // Example: in 2095 the input "0102" gives century 21, so the year becomes 2102 rather
            // than 2002.
            lastCenturyYear > 80 && expiryYear < 20 -> century++
            lastCenturyYear < 20 && expiryYear > 80 -> century--
        }
        year = century * 100 + expiryYear
        val currentDate = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the +1, so a card stays valid through its own
        // expiry month: in March 2025, "0325" passes.
        return expiryMonth in 1..12 &&
            year in 0..9980 &&
            (year > currentDate.get(Calendar.YEAR) ||
                ((year == currentDate.get(Calendar.YEAR) &&
                    expiryMonth >= currentDate.get(Calendar.MONTH) + 1)))
    }
}
