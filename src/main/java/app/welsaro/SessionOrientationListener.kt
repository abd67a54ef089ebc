package app.welsaro

import D.D_2
import D.T_2
import android.hardware.SensorManager
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.impl.V_2
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlin.math.abs
import analytics.core.J_2

class SessionOrientationListener(val activity: WelsaRoActivity) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return
        }
        // Nothing to rotate until the preview use case has been created
        val previewUseCase: T_2 = try {
            activity.previewUseCase
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        // Each window is 10 degrees around 90, 180 or 270; other angles keep the configured
        // rotation, default 0.
        val targetRotation: Int = when (orientation) {
            in 85..94 -> Surface.ROTATION_270
            in 175..184 -> Surface.ROTATION_180
            in 265..274 -> Surface.ROTATION_90
            else -> (previewUseCase.f as V_2).I(0)
        }
        val currentRotation: Int? = activity.displayManager?.displays?.firstOrNull()?.rotation
        // Only acts once the first display already shows the target rotation; no display means no
        // change.
        if (currentRotation == null || targetRotation != currentRotation) {
            return
        }
        val preview = activity.previewUseCase
        val useCaseTargetRotation = (preview.f as V_2).I(-1)
        // -1 marks an unset rotation, which always counts as needing an update.
        if (useCaseTargetRotation == -1 || useCaseTargetRotation != targetRotation) {
            val builder = preview.j(preview.e) as D_2
            val mVar = builder.o() as V_2
            val configTargetRotation = mVar.I(-1)
            if (configTargetRotation == -1 || configTargetRotation != targetRotation) {
                // Kind 0 sets only V_2.t; other kinds set V_2.u as well.
                when (builder.a) {
                    0 -> builder.b.m(V_2.t, targetRotation)
                    else -> {
                        builder.b.m(V_2.t, targetRotation)
                        builder.b.m(V_2.u, targetRotation)
                    }
                }
            }
            // A change of 90 modulo 180, such as 0 to 90, swaps the target resolution's width and
            // height; 90 to 270 keeps it.
            if (configTargetRotation != -1 && targetRotation != -1 && configTargetRotation != targetRotation) {
                val oldRotationDegrees = J_2.Q(configTargetRotation)
                val newRotationDegrees = J_2.Q(targetRotation)
                if (abs(oldRotationDegrees - newRotationDegrees) % 180 == 90) {
                    val targetResolution = mVar.j(V_2.w, null) as Size?
                    targetResolution?.let {
                        val swappedSize = Size(targetResolution.height, targetResolution.width)
                        builder.b.m(V_2.w, swappedSize)
                    }
                }
            }
            // Rebuilt after the edits so the new rotation and size take effect.
            preview.e = builder.o()
            val camera = preview.b()
            // Without a camera, the rebuilt config is used without further merging.
            preview.f = if (camera == null) {
                preview.e
            } else {
                preview.l(camera.p(), preview.d, preview.h)
            }
            preview.A()
        }
    }
}
