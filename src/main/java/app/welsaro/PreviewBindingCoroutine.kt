/*
 * Obtains a camera provider, creates a preview use case, attaches the activity's preview surface
 * to it, and binds it to the activity together with the camera selector. The provider is created
 * under a lock and cached. If its future is not done yet, the wait suspends rather than blocking.
 */
package app.welsaro

import D.D_2
import D.T_2
import androidx.camera.core.impl.V_2
import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.k0_2
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

class PreviewBindingCoroutine(val activity: WelsaRoActivity) {

    suspend fun run() {
        val instance = U.d_2.g
        val context = activity
        // Only the first run builds the provider. Later runs reuse instance.b, which is read under
        // the same lock.
        val provider = synchronized(instance.a_4) {
            instance.b ?: Mk.a_2.y(C.e_2(10, instance, D.w_2(context)))
                .also { provider -> instance.b = provider }
        }
        val future = R2.m_2(context, 1)
        val checkedFuture = H.j.f(provider, H6.c_2(A.i_2(future, 17), 15), Mk.a_2.u())

        // Wait for the camera provider without blocking the caller
        activity.cameraProvider = (if (checkedFuture.a.isDone) {
            try {
                U1.h_2.g(checkedFuture)
            } catch (e: ExecutionException) {
                // Rethrows the underlying failure instead of the ExecutionException wrapper.
                throw e.cause!!
            }
        } else {
            suspendCancellableCoroutine<Any?> { continuation ->
                checkedFuture.a(H.i_2(6, checkedFuture, continuation), U1.m_2.INSTANCE)
                continuation.invokeOnCancellation(Se.z_2(checkedFuture, 10))
            }
        }) as U.d_2

        //Preview Stream
        val builder = D_2(1)
        val config = k0_2(h0_2.a(builder.b))
        V_2.u(config)
        // Kept on the activity so that the surface setup, the binding below and the orientation
        // listener can reach it.
        activity.previewUseCase = T_2(config)

        //Set Surface Provider:
        activity.previewUseCase.B(
            activity.bindingPreviewActivity.systemCameraPreview.surfaceProvider)

        // Bind the preview use case to the lifecycle
        activity.cameraProvider.c(
            activity,
            activity.cameraSelector,
            activity.previewUseCase
        )

    }
}
