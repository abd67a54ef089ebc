/*
 * Provides a flat, transparent card that inflates the waiting-room entry layout into itself when
 * it is built and exposes the result through binding.
 */
package com.calvavex.shared.ui.session.ui.waitingroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.calvavex.shared.databinding.LayoutWaitingRoomEntryBinding

class WaitingRoomEntryItemView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs, 0) {

    val binding: LayoutWaitingRoomEntryBinding

    companion object {
        const val zeroIndex = 0
    }

    init {
        // A colour int of 0 has zero alpha, so the card's background is fully transparent.
        setBackgroundColor(zeroIndex)
        cardElevation = zeroIndex.toFloat()
        // Passing true attaches the inflated views as this card's children. binding is a val, so
        // it must be assigned here in init.
        binding = LayoutWaitingRoomEntryBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
