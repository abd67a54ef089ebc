package activity

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity of the call's screens that asks for the camera and microphone: [requestPermissions]
 * asks for those not yet granted and hands the answers to [onPermissionsResult]; a permission the
 * user refused for good is told to [onPermissionDenied].
 */
abstract class DiActivity : AppCompatActivity() {

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            results.filterValues { granted -> !granted }.keys
                .filter { permission -> !shouldShowRequestPermissionRationale(permission) }
                .forEach { permission -> onPermissionDenied(permission) }
            onPermissionsResult(results)
        }

    abstract fun onPermissionsResult(results: Map<String, Boolean>)

    abstract fun onPermissionDenied(permission: String)

    fun requestPermissions() {
        permissionRequest.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
    }
}
