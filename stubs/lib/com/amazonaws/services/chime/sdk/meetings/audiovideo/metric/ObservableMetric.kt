// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric

/** Media metrics; with no media the stand-in reports none, so it names none. */
enum class ObservableMetric
