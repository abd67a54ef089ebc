// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

interface DataMessageObserver {
    fun onDataMessageReceived(dataMessage: DataMessage)
}
