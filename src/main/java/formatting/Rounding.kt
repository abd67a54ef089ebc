package formatting

import kotlin.math.round

/**
 * The value rounded to two decimal places (ties to even, as kotlin.math.round), e.g. 1.236 as 1.24.
 */
fun Double.roundToTwoPlaces(): Double = round(this * 100) / 100
