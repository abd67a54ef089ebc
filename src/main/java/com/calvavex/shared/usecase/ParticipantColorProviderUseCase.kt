package com.calvavex.shared.usecase

/**
 * Picks a participant's avatar colour among the personalized avatar colours, one the other
 * participants don't use while any is left: the waiting room's name for
 * [app.meeting2.RandomUnusedNumberPicker].
 */
typealias ParticipantColorProviderUseCase = app.meeting2.RandomUnusedNumberPicker
