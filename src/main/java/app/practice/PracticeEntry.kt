package app.practice

/**
 * A row of the list of practices to show or hide.
 */
interface PracticeEntry
