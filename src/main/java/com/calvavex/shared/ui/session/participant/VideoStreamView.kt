/*
 * Renders one call participant's video cell: a ConstraintLayout whose children come from
 * ViewVideoStreamBinding, clipped to a rounded rectangle and outlined when the participant is the
 * active speaker. bind attaches the view to a VideoStreamViewModel, switches layout and scaling
 * between camera and screen-share modes, and fills the avatar, name, mic and connection overlay.
 * onDetachedFromWindow, or a later bind with another view model, detaches it again. The overlay
 * children get their visibility first, and updateCellInfoVisibility then derives the overlay
 * container's visibility from them. onSizeChanged keeps the clip path matched to the view's size,
 * and dispatchDraw uses that path both to clip and to draw the outline.
 */
package com.calvavex.shared.ui.session.participant

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dev.chrisbanes.insetter.Insetter
import app.format.ImageComposable
import app.call.ui.ParticipantViewState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.calvavex.shared.R as AppResources
import com.calvavex.shared.databinding.ViewVideoStreamBinding
import com.calvavex.telehealth.common.R
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.session.gesture.VideoGestureListener
import app.actions.ActionListener
import ui.widget.dpToPx
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType as ScalingType
import app.meeting.session.VideoStreamViewModel

class VideoStreamView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Created only in onFinishInflate, so a touch reaching onTouchEvent before inflation completes
     * would throw because this lateinit is still unset.
     */
    lateinit var gestureDetector: GestureDetector
    private val gestureListener = VideoGestureListener(this, 0)
    private val cornerRadius: Float
    /**
     * Eight entries because Path.addRoundRect takes an x and a y radius for each of the four
     * corners; all are filled with the same cornerRadius.
     */
    private val cornerRadii = FloatArray(8)
    private val bounds = RectF()
    private val clipPath = Path()
    /**
     * The stroke follows clipPath, which is also the clip when corners are rounded, so only the
     * inner half of the 8dp width stays visible in that case.
     */
    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.lemon_500)
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(8).toFloat()
    }

    var viewModel: VideoStreamViewModel? = null
        private set
    var viewState: ParticipantViewState? = null
        private set
    var binding: ViewVideoStreamBinding? = null
        private set
    private var isActiveSpeaker = false
    private var isScreenShare = false
    /**
     * The setter invalidates so the active-speaker outline in dispatchDraw appears or disappears
     * right away.
     */
    var needActiveSpeakerRendering = false
        set(needRender) {
            field = needRender
            invalidate()
        }

    private var showNameOverride = false
    var interactionListener: ActionListener? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.VideoStreamView, 0, 0
        )
        try {
            // Falls back to defaultValue (0) when the attribute is absent, and a radius of 0 turns
            // off clipping in dispatchDraw.
            cornerRadius = typedArray.getDimensionPixelSize(
                AppResources.styleable.VideoStreamView_cornerRadius,
                defaultValue
            ).toFloat()
            cornerRadii.fill(cornerRadius)
        } finally {
            typedArray.recycle()
        }
        setWillNotDraw(false)

        resources.run {
            getDimensionPixelSize(AppResources.dimen.microphone_margins)
            getDimensionPixelOffset(AppResources.dimen.mic_icon_top_margin_default)
            getDimensionPixelOffset(AppResources.dimen.mic_icon_top_margin_collapsed)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewVideoStreamBinding.bind(this)
        gestureDetector = GestureDetector(context, gestureListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel?.unbindVideoStream(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes every event, including ACTION_DOWN, so the detector receives the
        // whole gesture sequence rather than just its first event.
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Binds lazily if inflation has not bound yet; checkNotNull throws IllegalStateException with
     * the given message when the texture container is absent.
     */
    val chimeVideoSink: TextureRenderView get() {
        if (binding == null) {
            binding = ViewVideoStreamBinding.bind(this)
        }
        return checkNotNull(binding?.videoTextureContainer) {
            "missing binding class, can't find video sink"
        }
    }

    fun bind(
        viewState: ParticipantViewState,
        viewModel: VideoStreamViewModel,
        showNameOverride: Boolean
    ) {
        // The stream is unbound from the previous view model before switching, so a single view is
        // never registered with two models; the same model is left as is, but bindVideoStream
        // still runs again on each call.
        if (this.viewModel != viewModel) {
            this.viewModel?.unbindVideoStream(this)
            this.viewModel = viewModel
        }
        if (binding == null) {
            binding = ViewVideoStreamBinding.bind(this)
        }
        this.viewModel?.bindVideoStream(this, viewState.participant)
        this.showNameOverride = showNameOverride
        // Everything below, including storing viewState, only runs when the texture container
        // exists.
        binding?.videoTextureContainer?.let { videoTextureContainer ->
            // if user is screen sharing we do re-layout of video texture container
            viewState.screenSharing.let { screenSharing ->
                if (videoTextureContainer.layoutParams is ConstraintLayout.LayoutParams) {
                    videoTextureContainer.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.apply {
                            // Screen shares use WRAP_CONTENT with AspectFit on a black background,
                            // so the whole shared screen shows letterboxed; camera video uses
                            // MATCH_PARENT with AspectFill, filling the cell and cropping the
                            // overflow.
                            width =
                                if (screenSharing) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                            height =
                                if (screenSharing) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        requestLayout()
                    }
                }
                videoTextureContainer.setScalingType(if (screenSharing) ScalingType.AspectFit else ScalingType.AspectFill)
                if (screenSharing) {
                    binding?.root?.setBackgroundColor(Color.BLACK)
                } else {
                    binding?.root?.setBackgroundResource(AppResources.drawable.cell_bg_drawable)
                }
            }
            binding?.avatarView?.run {
                // Cleared first so each bind leaves exactly one avatar entry: the local string
                // resource for the local user, otherwise the initials of the display name, paired
                // with the participant's color.
                avatarsData.clear()
                avatarsData.add(
                    Pair(
                        if (viewState.local) {
                            resources.getString(AppResources.string.me)
                        } else {
                            ImageComposable.initialsOf(viewState.participantDisplayName)
                        },
                        viewState.color
                    )
                )
                invalidate()
                background?.setTint(viewState.color)
            }
            val screenSharing = viewState.screenSharing
            if (screenSharing) {
                isScreenShare = true
            } else {
                isScreenShare = false
                binding?.videoStreamConnectionStatus?.run {
                    // Only a positive sortOrder shows the icon, and ranges are tested in order, so
                    // 2.4 matches poor before average. For example, 1 gives poor, 3 gives average
                    // and 4 gives good.
                    if (viewState.sortOrder > 0) {
                        val connectionDrawable = when (viewState.sortOrder.toDouble()) {
                            0.0 -> AppResources.drawable.vd_no_connection
                            in 0 + 0.1..2.4 -> AppResources.drawable.vd_poor_connection
                            in 0 + 2.4..3.5 -> AppResources.drawable.vd_average_connection
                            else -> AppResources.drawable.vd_good_connection
                        }
                        setImageResource(connectionDrawable)
                        visibility = VISIBLE
                    } else {
                        visibility = GONE
                    }
                }
            }
            // The small mic icon shows only when audio is off on a camera stream and never during
            // a screen share.
            binding?.videoMicStatusSmall?.visibility =
                if (!viewState.audioOn && !screenSharing) VISIBLE else GONE

            val firstName = viewState.participantDisplayName
            binding?.videoStreamNameLabel?.text = when {
                screenSharing -> {
                    // Names longer than five characters are cut before formatting, for example
                    // "Alexandra" becomes "Alexa…".
                    if (firstName.length <= 5) {
                        resources.getString(AppResources.string.desktop_stream_name_format, firstName)
                    } else {
                        val substring = firstName.substring(0, 5)
                        resources.getString(
                            AppResources.string.desktop_stream_name_format,
                            "$substring\u2026"
                        )
                    }
                }
                else -> firstName
            }
            setVideoEnabled(viewState.videoOn)
            isActiveSpeaker = viewState.activeSpeaker
            // Runs after the name, mic and connection visibilities are set, because it reads them
            // to decide the overlay container's visibility.
            updateCellInfoVisibility()

            this.viewState = viewState
        }
    }

    fun setNameVisibility(isVisible: Boolean) {
        val hasMultipleAvatars = hasMultipleAvatars()
        // When hasMultipleAvatars is true, the label and connection visibilities are left
        // untouched.
        if (hasMultipleAvatars) {
            return
        }
        binding?.videoStreamNameLabel?.run {
            // For the local participant the name shows only when both showNameOverride from the
            // last bind and isVisible are true; for others isVisible alone decides.
            visibility = when (if (viewState?.local == true) showNameOverride && isVisible else isVisible) {
                true -> VISIBLE
                else -> GONE
            }
        }

        val sortOrder = viewState?.sortOrder ?: 0
        binding?.videoStreamConnectionStatus?.run {
            visibility = if (!isScreenShare && sortOrder > 0 && isVisible) VISIBLE else GONE
        }
        (binding?.videoCellInfoContainer?.background as GradientDrawable?)?.run {
            cornerRadius = when (isVisible) {
                true -> context.dpToPx(2)
                false -> context.dpToPx(20)
            }.toFloat()
        }
        updateCellInfoVisibility()
    }

    private fun setVideoEnabled(isEnabled: Boolean) {
        binding?.videoTextureContainer?.let { videoTextureContainer ->
            videoTextureContainer.visibility = if (isEnabled) VISIBLE else GONE
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (cornerRadius != 0f) {
            // Clipping before super.dispatchDraw rounds the video texture and overlays, and
            // drawing the stroke after it keeps the outline on top of the children.
            canvas.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)

        if (isActiveSpeaker && needActiveSpeakerRendering) {
            canvas.drawPath(clipPath, strokePaint)
        }
    }

    fun hasMultipleAvatars(): Boolean {
        // The elvis operator binds tighter than the comparison, so a missing binding counts as
        // zero avatars and gives false.
        val isScreenSharing = binding?.avatarView?.avatarsData?.count() ?: 0 > 1
        return isScreenSharing && viewModel == null
    }

    fun showCellInfo() {
        binding?.videoCellInfoOuterContainer?.let {
            createAnimationPair().run {
                // Applies the navigation-bar insets as margins on the outer overlay container so
                // it sits above the system bar.
                margin(windowInsetTypesOf(navigationBars = true), 15, false)
                applyToView(it)
            }
        }
    }

    fun hideCellInfo() {
        binding?.run {
            videoCellInfoOuterContainer?.let {
                createAnimationPair().run {
                    // An empty inset type set leaves no inset margin, and the bottom margin is
                    // then forced to 0; the cast throws if the layout params carry no margins.
                    margin(windowInsetTypesOf(), 8, false)
                    applyToView(it)
                }
                (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            }
        }
    }

    private fun createAnimationPair(): Insetter.Builder = Insetter.builder()

    fun updateCellInfoVisibility() {
        val hasTwoOrMoreAvatars = hasMultipleAvatars()
        val isSmallerMicVisible = binding?.videoMicStatusSmall?.visibility == VISIBLE
        val isNameVisible = binding?.videoStreamNameLabel?.visibility == VISIBLE
        val isConnectionVisible = binding?.videoStreamConnectionStatus?.visibility == VISIBLE

        val isOverlayVisibleByDefault =
            isNameVisible || isSmallerMicVisible || isConnectionVisible

        // Multiple avatars keep the overlay visible even when all three indicators are hidden.
        val isVisible = when {
            hasTwoOrMoreAvatars -> true
            else -> isOverlayVisibleByDefault
        }

        binding?.videoCellInfoContainer?.run {
            visibility = if (isVisible) VISIBLE else GONE
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height keeps the previous path. Otherwise a 300×200 view with a 16px
        // radius gets a rectangle from (0,0) to (300,200) with 16px corners.
        if (w != 0 && h != 0) {
            clipPath.reset()
            bounds.set(0f, 0f, w.toFloat(), h.toFloat())
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CCW)
            invalidate()
        }
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * Mirrors the rendered frames when the front camera is active, so the local preview looks like
     * a mirror image.
     */
    fun setVideoMirrored(isFrontCameraActive: Boolean) {
        binding?.videoTextureContainer?.setMirror(isFrontCameraActive)
    }
}
