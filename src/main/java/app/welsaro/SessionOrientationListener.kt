package app.welsaro

import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.Preview
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

class SessionOrientationListener(val activity: WelsaRoActivity) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return
        }
        // Nothing to rotate until the preview use case has been created
        val previewUseCase: Preview = try {
            activity.previewUseCase
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        // Each window is 10 degrees around 90, 180 or 270; other angles keep the configured
        // rotation.
        val targetRotation: Int = when (orientation) {
            in 85..94 -> Surface.ROTATION_270
            in 175..184 -> Surface.ROTATION_180
            in 265..274 -> Surface.ROTATION_90
            else -> previewUseCase.targetRotation
        }
        val currentRotation: Int? = activity.displayManager?.displays?.firstOrNull()?.rotation
        // Only acts once the first display already shows the target rotation; no display means no
        // change.
        if (currentRotation == null || targetRotation != currentRotation) {
            return
        }
        // The use case turns its output (and target resolution) to the new rotation.
        if (previewUseCase.targetRotation != targetRotation) {
            previewUseCase.targetRotation = targetRotation
        }
    }
}
