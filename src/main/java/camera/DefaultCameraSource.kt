package camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import audio.routing.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import timber.log.Timber

/**
 * The device's camera as the call's local video source, on CameraX. It holds the camera only
 * between [start] and [stop]: it is its own lifecycle owner, so the camera follows the publisher
 * rather than whichever screen is shown. Frames are captured at the camera's pace and handed on
 * (the meeting's media layer draws them; the stand-in SDK drops them).
 */
class DefaultCameraSource(private val context: Context) : CameraCaptureSource, LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /** The frames of the chosen camera; the latest is kept when frames come faster than they are taken. */
    private val capture = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
        .apply { setAnalyzer(ContextCompat.getMainExecutor(context)) { frame -> frame.close() } }

    private var provider: ProcessCameraProvider? = null

    /** The open camera, once CameraX has bound it; null while stopped or with no such camera. */
    var camera: Camera? = null
        private set

    /** The lens captured from: the front camera first, as a video call shows its user. */
    var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
        private set

    val isStarted: Boolean get() = lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)

    override val device: MediaDevice?
        get() = camera?.let {
            if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                MediaDevice("Front camera", MediaDeviceType.VIDEO_FRONT_CAMERA)
            } else {
                MediaDevice("Back camera", MediaDeviceType.VIDEO_BACK_CAMERA)
            }
        }

    /** Opens the camera: CameraX's provider comes asynchronously, and binds once it is there. */
    override fun start() {
        if (isStarted) return
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        val known = provider
        if (known != null) {
            bind(known)
            return
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val cameraProvider = runCatching { future.get() }
                .onFailure { Timber.w(it, "No camera provider") }
                .getOrNull() ?: return@addListener
            provider = cameraProvider
            bind(cameraProvider)
        }, ContextCompat.getMainExecutor(context))
    }

    /** Closes the camera: the capture is unbound and the source's lifecycle goes back to created. */
    override fun stop() {
        provider?.unbind(capture)
        camera = null
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    /** Captures from the other lens; an open camera is bound again to it. */
    override fun switchCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
        provider?.let { bind(it) }
    }

    private fun bind(cameraProvider: ProcessCameraProvider) {
        // Stopped before the provider came: nothing is opened.
        if (!isStarted) return
        cameraProvider.unbind(capture)
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        camera = runCatching { cameraProvider.bindToLifecycle(this, selector, capture) }
            .onFailure { Timber.w(it, "The camera could not be opened") }
            .getOrNull()
    }
}
