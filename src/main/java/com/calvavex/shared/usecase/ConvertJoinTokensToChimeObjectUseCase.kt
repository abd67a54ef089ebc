package com.calvavex.shared.usecase

/**
 * Turns the join tokens into the Chime SDK's meeting session configuration: the tree's
 * [app.meeting2.ChimeSessionConfigMapper] under the name the meeting controller uses.
 */
typealias ConvertJoinTokensToChimeObjectUseCase = app.meeting2.ChimeSessionConfigMapper
