/*
 * Shows a pre-call waiting room built from the connection information in the launching intent. It
 * formats the appointment's start time and keeps joining disabled until ten minutes before that
 * time. Taps and text edits go to PreviewViewModel, while coroutines started in onCreate collect
 * its flows and telehealthViewModel's state to redraw the screen. The front camera preview is
 * bound in onStart and unbound in onDestroy. When the view state reports a joined meeting,
 * renderJoin starts one SessionLaunchJob per response, and a join error opens a single dialog.
 */
package com.calvavex.shared.ui.waitingroom

import activity.DiActivity
import android.Manifest
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivityStreamPreviewBinding
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.providers.TelehealthViewModelFactory
import compat.makeDaVinciCompatible
import dialogs.LoadingDialog
import extensions.isLandscape
import extensions.setDrawables
import navigation.PreviewNavigator
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import app.welsaro.PreviewViewModel
import app.welsaro.SessionOrientationListener
import systemui.setSystemBarsVisible
import app.welsaro.WaitingRoomClinicianViewModel
import authdialog.AuthDialogFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelsaRoActivity : DiActivity(), DIAware {

  override val di: DI by closestDI()

  /**
   * Injected from the DI container above, and used to build both view models the first time each
   * is accessed.
   */
  private val viewModelFactory: TelehealthViewModelFactory by instance()

  lateinit var bindingPreviewActivity: ActivityStreamPreviewBinding

  private val previewViewModel by viewModels<PreviewViewModel> { viewModelFactory }

  /** The waiting room's state as the session's launch refreshes it. */
  val appointmentState: PreviewViewModel get() = previewViewModel

  private val loadingDialog by lazy { LoadingDialog(this) }

  private val navigator by lazy { PreviewNavigator(this) }

  private val telehealthViewModel by viewModels<WaitingRoomClinicianViewModel> { viewModelFactory }

  /**
   * Assigned in startCamera's coroutine just before previewUseCase, so wherever previewUseCase is
   * initialized this is initialized too.
   */
  private lateinit var cameraProvider: ProcessCameraProvider

  lateinit var previewUseCase: Preview

  // Front-facing camera used for the self preview
  private val useCaseGroup = CameraSelector.Builder()
      .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
      .build()

  /**
   * Registered as a field so it exists before the activity starts; whatever result comes back, it
   * reloads the connection information.
   */
  val permissionLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadConnectionInfo() }

  private var previewJob: Job? = null

  /**
   * Enabled in onStart, disabled in onStop and dropped in onDestroy.
   */
  private var orientationListener: SessionOrientationListener? = null

  var displayManager: DisplayManager? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // System bars are hidden before super.onCreate and before any layout is inflated.
    setSystemBarsVisible(window, false)
    displayManager = getSystemService()
    super.onCreate(savedInstanceState)
    orientationListener = SessionOrientationListener(this)
    bindingPreviewActivity = ActivityStreamPreviewBinding.inflate(layoutInflater)
    setContentView(bindingPreviewActivity.root)

    // Without this extra the activity can't work, so a missing value throws IllegalStateException.
    val roomJoinCredentials = intent.getParcelableExtra<BaseConnectionInformation>(ROOM_JOIN_CREDENTIALS)
        ?: error("appointment start date not provided")

    val appointmentStartTimeFormatted = roomJoinCredentials.appointmentStartTime
    // The pattern needs a numeric zone offset after the seconds; text that doesn't match makes
    // parse throw ParseException.
    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(appointmentStartTimeFormatted)
    val calendar = Calendar.getInstance()
    calendar.time = date
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    // Ordinal suffix for the day of month; 11th to 13th always take "th"
    val suffix = if (dayOfMonth in 11..13) {
      "th"
    } else {
      when (dayOfMonth % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
      }
    }
    // The suffix is put in quotes so the formatter prints it as literal text, and the same goes
    // for the "@".
    val formattedStartTime = SimpleDateFormat("MMM d'$suffix' '@' hh:mm a zzz", Locale.getDefault()).format(date)
    val now = Date()
    val joinWindowMillis = TimeUnit.MINUTES.toMillis(10L)
    // If the start is 25 minutes away, the gap is over the 10-minute window, so the flag is true
    // and the coroutine below waits 15 minutes.
    val isTooEarlyToJoin = date.time - now.time > joinWindowMillis
    previewViewModel.setState(
        previewViewModel.state.copy(formattedStartTime = formattedStartTime, isTooEarlyToJoin = isTooEarlyToJoin)
    )
    if (isTooEarlyToJoin) {
      // This runs in the view model's scope, so joining becomes possible at the window's start
      // without reopening the screen.
      previewViewModel.viewModelScope.launch {
        delay(date.time - now.time - joinWindowMillis)
        previewViewModel.setState(previewViewModel.state.copy(isTooEarlyToJoin = false))
      }
    }

    // True only if stored credentials exist and their userId equals the appointment's clinicianId;
    // no credentials means false.
    val credentials = previewViewModel.authRepository.credentialsStore.getCredentials()
    previewViewModel.setState(
        previewViewModel.state.copy(
            isCurrentClinician = credentials != null && credentials.userId == roomJoinCredentials.clinicianId
        )
    )

    telehealthViewModel.clinicianId = roomJoinCredentials.clinicianId
    // The state is updated only when it already holds a value; a null value stays null and keeps
    // the avatar label hidden.
    with(telehealthViewModel.state) {
      this.value?.let {
        this.value = it.copy(isCurrentClinician = (it.clinicianId == roomJoinCredentials.clinicianId))
      }
    }

    with(bindingPreviewActivity) {
      cameraControlButton.setOnClickListener { previewViewModel.onCameraSwitch() }
      micControlButton.setOnClickListener { previewViewModel.onAudioSwitch() }
      joinAppointmentButton.setOnClickListener { previewViewModel.onPreviewReady() }
      previewConnectionTestLabel.setOnClickListener { previewViewModel.onConnectionTest() }
      previewBackButton.setOnClickListener { previewViewModel.onPreviewExit() }
      telehealthNameEdittext.doAfterTextChanged { previewViewModel.onDisplayNameClick(it?.toString().orEmpty()) }
      previewRoot.setOnClickListener { previewViewModel.onUserInteraction() }
      clinicianAvatarLabel.setOnClickListener {
        previewViewModel.onClinicianLabelClick()
        // The view model is told about the tap before the auth dialog is shown; the class name
        // serves as the fragment tag.
        AuthDialogFragment().show(supportFragmentManager, AuthDialogFragment::class.simpleName)
      }

      previewBackButton.makeDaVinciCompatible { top = true }
      // In landscape, two more views get the same call: the avatar label with top and the info
      // container with bottom.
      if (root.isLandscape()) {
        clinicianAvatarLabel.makeDaVinciCompatible { top = true }
        previewInfoContainer.makeDaVinciCompatible { bottom = true }
      }
    }

    lifecycleScope.launch {
      // renderJoin sets this button too, and also disables it while a join is in progress.
      previewViewModel.viewState.collect { state ->
        bindingPreviewActivity.joinAppointmentButton.isEnabled = !state.isTooEarlyToJoin
      }
    }
    lifecycleScope.launch {
      previewViewModel.viewState.collect { state -> renderJoin(state) }
    }
    lifecycleScope.launch {
      // Only a true emission closes the screen.
      previewViewModel.exitRequested.collect { exit -> if (exit) navigator.close() }
    }
    lifecycleScope.launch {
      previewViewModel.isCameraEnabled.collect { isEnabled -> showCameraPreview(isEnabled) }
    }
    lifecycleScope.launch {
      previewViewModel.isMicEnabled.collect { isEnabled ->
        bindingPreviewActivity.micControlButton.isSelected = isEnabled
      }
    }
    lifecycleScope.launch {
      telehealthViewModel.state.collect { clinician ->
        bindingPreviewActivity.clinicianAvatarLabel.isVisible = clinician != null
      }
    }

    // Back finishes the activity directly and doesn't go through onPreviewExit.
    onBackPressedDispatcher.addCallback(this) {
      finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The preview is unbound only if startCamera's coroutine finished, and that also means
    // cameraProvider was set.
    if (::previewUseCase.isInitialized) {
      previewUseCase.setSurfaceProvider(null)
      cameraProvider.unbind(previewUseCase)
    }
    orientationListener = null
    // The error dialog is closed with the activity so it doesn't outlive its window.
    joinErrorDialog?.dismiss()
    joinErrorDialog = null
  }

  override fun onResume() {
    super.onResume()
    // Each time the screen returns to the foreground, the connection information is reloaded and
    // the state refreshed.
    loadConnectionInfo()
    previewViewModel.viewModelScope.launch { previewViewModel.refreshState() }
  }

  override fun onStart() {
    super.onStart()
    // If camera permission is missing, requestPermissions is called and the camera starts once
    // onPermissionsResult is reached.
    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      startCamera()
    } else {
      requestPermissions()
    }
    orientationListener?.enable()
  }

  override fun onStop() {
    super.onStop()
    orientationListener?.disable()
  }

  override fun onPermissionsResult(results: Map<String, Boolean>) {
    // The results map isn't read; the preview is bound through startCamera.
    startCamera()
  }

  /**
   * A denial changes nothing here.
   */
  override fun onPermissionDenied(permission: String) = Unit

  private fun showCameraPreview(isCameraOn: Boolean) {
    with(bindingPreviewActivity) {
      // With the camera off, a label with the camera-off drawable replaces the preview; with it
      // on, the label is hidden.
      if (!isCameraOn) {
        videoPreviewOffLabel.visibility = View.VISIBLE
        videoPreviewOffLabel.setText(R.string.camera_is_off)
        videoPreviewOffLabel.setDrawables(
            top = ContextCompat.getDrawable(this@WelsaRoActivity, R.drawable.vd_camera_off)
        )
        systemCameraPreview.visibility = View.GONE
      } else {
        videoPreviewOffLabel.visibility = View.GONE
        systemCameraPreview.visibility = View.VISIBLE
      }
    }
  }

  private fun startCamera() {
    // The first call gets the provider asynchronously and builds the Preview. Later calls, such as
    // onStart after onStop, rebind the existing use case.
    if (!::previewUseCase.isInitialized) {
      lifecycleScope.launch {
        cameraProvider = ProcessCameraProvider.getInstance(this@WelsaRoActivity).await()
        previewUseCase = Preview.Builder().build().also {
          it.setSurfaceProvider(bindingPreviewActivity.systemCameraPreview.surfaceProvider)
        }
        // Binding to the activity's lifecycle lets CameraX start and stop the front camera along
        // with the activity.
        cameraProvider.bindToLifecycle(this@WelsaRoActivity, useCaseGroup, previewUseCase)
      }
    } else {
      cameraProvider.bindToLifecycle(this, useCaseGroup, previewUseCase)
    }
  }

  private fun loadConnectionInfo() {
    // The extra is read as nullable here, and nothing loads if it is missing.
    val roomJoinCredentials = intent.getParcelableExtra<BaseConnectionInformation>(ROOM_JOIN_CREDENTIALS)

    if (roomJoinCredentials != null) {
      lifecycleScope.launch {
        previewViewModel.loadConnectionInformation(roomJoinCredentials)
      }
    }
  }

  /**
   * The appointment's time, the name, the join's progress and what refused it: a full session gets
   * the participant limit dialog; a join the server accepted is said so.
   */
  private fun renderJoin(state: app.welsaro.PreviewViewState) {
    with(bindingPreviewActivity) {
      appointmentStartTime.text = state.formattedStartTime
      earlyJoinersWarning.isVisible = state.isTooEarlyToJoin
      earlyJoinersIcon.isVisible = state.isTooEarlyToJoin
      // The stored username is filled in only while the field is empty, so typed text isn't
      // overwritten. Setting it triggers doAfterTextChanged, which passes the name back to the
      // view model.
      if (telehealthNameEdittext.text.isNullOrEmpty() && state.username.isNotEmpty()) {
        telehealthNameEdittext.setText(state.username)
      }
      telehealthNameLayout.isErrorEnabled = state.nameError != null
      // REQUIRED and TOO_LONG each map to a message string; null clears the error.
      telehealthNameLayout.error = when (state.nameError) {
        app.validation.NameError.REQUIRED -> getString(R.string.field_required)
        app.validation.NameError.TOO_LONG -> getString(R.string.username_too_long_error)
        null -> null
      }
      joinButtonProgress.isVisible = state.isJoining
      // The button is enabled only when joining is allowed by time and no join is already running.
      joinAppointmentButton.isEnabled = !state.isTooEarlyToJoin && !state.isJoining
      joinAppointmentButton.setText(if (state.joinedMeeting != null) R.string.telehealth_joined else R.string.join_appointment)
    }
    // The meeting joined: the call screen opens with the link's connection information, once per join
    val information = previewViewModel.connectionInformation
    // The check compares by reference, so one response object starts the call screen once. A new
    // response object starts it again even if it holds equal data. Connection information must
    // already be loaded.
    if (state.joinedMeeting != null && launchedJoin !== state.joinedMeeting && information != null) {
      launchedJoin = state.joinedMeeting
      lifecycleScope.launch { app.welsaro.SessionLaunchJob(this@WelsaRoActivity, information)() }
    }
    val error = state.joinError
    // At most one error dialog shows at a time, and both OK and cancel report a user interaction
    // to the view model.
    if (error != null && joinErrorDialog?.isShowing != true) {
      val builder = androidx.appcompat.app.AlertDialog.Builder(this)
      if (error == errors.ParticipantLimitError) {
        builder.setTitle(R.string.telehealth_participant_limit_title)
        builder.setMessage(R.string.telehealth_participant_limit_message)
      } else if (error == errors.NoConnectionError) {
        builder.setMessage(R.string.no_connection)
      } else {
        builder.setMessage(R.string.telehealth_join_failed)
      }
      joinErrorDialog = builder.setPositiveButton(android.R.string.ok) { _, _ -> previewViewModel.onUserInteraction() }
          .setOnCancelListener { previewViewModel.onUserInteraction() }
          .show()
    }
  }

  /**
   * Kept so that a second error doesn't stack another dialog and so that onDestroy can dismiss it.
   */
  private var joinErrorDialog: androidx.appcompat.app.AlertDialog? = null

  /**
   * The response object whose session launch has already started; renderJoin compares against it.
   */
  private var launchedJoin: com.calvavex.shared.network.model.StartMeetingRoomResponse? = null

  companion object {
    /**
     * The intent extra key, read by both onCreate and loadConnectionInfo.
     */
    const val ROOM_JOIN_CREDENTIALS = "roomJoinCredentials"
  }
}
