package base

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * The call screen's base: [requestSessionPermissions] asks for the microphone and the camera and
 * hands the answers to [onPermissionsResult].
 */
abstract class BasePermissionActivity : AppCompatActivity(), PermissionCallbacks {

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onPermissionsResult(results)
        }

    fun requestSessionPermissions() {
        permissionRequest.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
    }
}
