package app.meeting2

import kotlin.random.Random

class RandomUnusedNumberPicker(private val numbers: List<Int>) {
    // Once every number has been used, any number may be picked again
    fun pickRandomUnused(used: ArrayList<Int>): Int {
        return if (used.size >= numbers.size) {
            numbers.random(Random.Default)
        } else {
            // Below that count, the first value not in used is returned; the choice is not random.
            numbers.first { !used.contains(it) }
        }
    }
}
