package app.telehealth.waitingroom

/**
 * The session code's name for the participants' provider it builds: [TelehealthWaitingRoomViewModel].
 */
typealias DefaultChatProvider = TelehealthWaitingRoomViewModel
