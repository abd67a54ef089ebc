package com.calvavex.clients.module.lock.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import keypad.PinPadAdapter
import keypad.PinPadTarget

/**
 * The PIN pad: digit keys in rows of three, cancel, zero and delete. Digits go into [mPin], shown by
 * the [indicatorDots]; the fourth digit hands the PIN to the [PinLockListener].
 */
class LockScreenPinView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    fun interface PinLockListener {
        fun onPinEntered(pin: String)
    }

    var mPin = ""
    var mIndicatorDots: LockScreenIndicatorDots? = null
    var mListener: PinLockListener? = null
    val mAdapter = PinPadTarget(this).let { PinPadAdapter(it, it, it) }

    var indicatorDots: LockScreenIndicatorDots?
        get() = mIndicatorDots
        set(dots) {
            mIndicatorDots = dots
            dots?.updateDots(mPin.length)
        }

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = mAdapter
    }

    fun setPinLockListener(listener: PinLockListener?) {
        mListener = listener
    }

    fun setCancelButtonVisible(visible: Boolean) {
        if (mAdapter.cancelVisible == visible) return
        mAdapter.cancelVisible = visible
        mAdapter.notifyItemChanged(9)
    }

    /** Clears the entered digits. */
    fun resetPinLock() = clearPin()

    fun clearPin() {
        mPin = ""
        mIndicatorDots?.updateDots(0)
        mAdapter.pinLength = 0
        mAdapter.notifyItemChanged(11)
    }
}
