/*
 * Handles taps on PIN pad keys, with kind choosing the key: 0 cancels, 1 deletes and any other
 * value enters a digit. Cancel ends the hosting activity with a canceled result. Delete and digit
 * edit the PIN held by the lock-screen view and refresh its indicator dots. When the PIN changes
 * between empty and non-empty, they also push the new length to the adapter and notify position
 * 11, the delete key.
 */
package keypad

import android.app.Activity
import android.view.View
import com.calvavex.clients.module.lock.view.LockScreenPinView

internal class KeypadClickListener(
  private val owner: PinPadAdapter,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val activity = owner.onCancelClickedListener.context as? Activity
        if (activity != null) {
          activity.setResult(Activity.RESULT_CANCELED)
          activity.finish()
        }
      }
      1 -> {
        val pinView = owner.onDeleteClickListener.target as LockScreenPinView
        if (pinView.mPin.length > 0) {
          val pin = pinView.mPin.substring(0, pinView.mPin.length - 1)
          pinView.mPin = pin
          pinView.mIndicatorDots?.updateDots(pin.length)
          // Removing the last digit refreshes the delete key
          if (pinView.mPin.length == 0) {
            val adapter = pinView.mAdapter
            adapter.pinLength = pinView.mPin.length
            adapter.notifyItemChanged(11)
            pinView.mPin = ""
          }
        }
      }
      else -> {
        val listener = owner.onItemClickListener
        val digit = view.tag as Int
        val pinView = listener.target as LockScreenPinView
        // At four digits, no more digits are added, and each further tap reports the same full PIN
        // to the listener again.
        if (pinView.mPin.length < 4) {
          pinView.mPin = pinView.mPin + digit
          val pin = pinView.mPin
          pinView.mIndicatorDots?.updateDots(pin.length)
          // The first digit makes the delete key active
          if (pinView.mPin.length == 1) {
            val adapter = pinView.mAdapter
            adapter.pinLength = pinView.mPin.length
            adapter.notifyItemChanged(11)
          }
          if (pinView.mPin.length == 4) {
            pinView.mListener?.onPinEntered(pinView.mPin)
          }
        } else {
          pinView.mListener?.onPinEntered(pinView.mPin)
        }
      }
    }
  }
}
