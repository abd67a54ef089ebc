package calendar

/** The range of days with free times, as the date picker takes it. */
typealias DateRange = CalendarInfo
