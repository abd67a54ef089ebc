package app.practice

/**
 * A fixed row of the list of practices: its title ([NullTracker]) or its closing note ([DefaultTracker]).
 */
interface Tracker : PracticeEntry
