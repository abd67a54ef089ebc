package events

import app.messages.AppointmentAction
import app.messages.CancelPrompt
import app.messages.MessageEvent

/**
 * The document the client opened was completed meanwhile.
 */
object DocumentCompleted : MessageEvent()

/**
 * Take a photo with the device's camera to upload.
 */
object LaunchCamera : AppointmentAction

/**
 * Open the app's system settings, where a denied camera permission can be granted.
 */
object OpenAppSettings : AppointmentAction

/**
 * Pick a file to upload.
 */
object PickFromGallery : AppointmentAction

/**
 * The picked file is over the upload limit.
 */
object ShowFileTooLarge : CancelPrompt

/**
 * Offer the ways to upload a document.
 */
object ShowUploadDialog : CancelPrompt
