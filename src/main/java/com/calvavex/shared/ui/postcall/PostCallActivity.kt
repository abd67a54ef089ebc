/*
 * Runs the screen where a user rates a finished call and, for low ratings, picks issues. Tapping a
 * star calls back into onRated, which reveals the submit button and animates a swap between the
 * rating question and the issues grid. Submitting sends the stars, the chosen issue names and the
 * identifiers from the intent extra, then closes the screen. The chosen stars and issues are saved
 * to the instance bundle and restored before the next draw. onCreate must build the binding and
 * both adapters before any other member touches them.
 */
package com.calvavex.shared.ui.postcall

import app.adapter.IssuesAdapter
import adapter.RatingAdapter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.transition.TransitionManager
import com.calvavex.shared.R as AppResources
import com.calvavex.shared.analytic.AnalyticsManager
import com.calvavex.shared.databinding.ActivityPostCallRatingBinding
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.network.model.RatingRequest
import com.calvavex.telehealth.common.R
import events.ScreenEvent
import androidx.appcompat.app.AppCompatActivity as l_2
import insets.makeFullScreenTransparent
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import transition.FadeTransition
import transition.SwapTransition
import ui.widget.GridSpacingDecoration
import ui.dpToPx

// region PostCallActivity class
/** Shows a screen where the call can be rated */
class PostCallActivity : l_2(), DIAware {
  // endregion

  // region Properties
  override val di by closestDI()

  /**
   * The binding and both adapters are lateinit and set only in onCreate, so any earlier use
   * throws.
   */
  lateinit var binding: ActivityPostCallRatingBinding
  private val analyticsManager: AnalyticsManager by instance()
  private val ratingSender: RatingSender by instance()
  private lateinit var ratingAdapter: RatingAdapter
  private lateinit var issuesAdapter: IssuesAdapter
  // endregion

  // region Helper methods
  private fun showSubmitButton() {
    val ratingSubmitButton = binding.ratingSubmitButton
    val transition = FadeTransition().apply { addTarget(ratingSubmitButton) }
    // The transition has to start before the visibility change so the framework can animate it;
    // changing visibility first would make the button appear without fading.
    TransitionManager.beginDelayedTransition((ratingSubmitButton.parent as ViewGroup), transition)
    ratingSubmitButton.visibility = View.VISIBLE
  }

  private fun setAnonymous(isAnonymous: Boolean) {
    val transition = SwapTransition(isAnonymous).apply {
      addTarget(binding.ratingAnswersGrid)
      addTarget(binding.ratingAnswersHeader)
      addTarget(binding.ratingStarsList)
      addTarget(binding.ratingQuestionTitle)
      addTarget(binding.ratingAnonymousLabel)
    }
    TransitionManager.beginDelayedTransition((binding.root as ViewGroup), transition)
    // When isAnonymous is true, the label and title hide and the issues header and grid show; when
    // false, the reverse.
    binding.ratingAnonymousLabel.visibility = if (isAnonymous) View.GONE else View.VISIBLE
    binding.ratingQuestionTitle.visibility = if (isAnonymous) View.GONE else View.VISIBLE
    binding.ratingAnswersHeader.visibility = if (isAnonymous) View.VISIBLE else View.GONE
    binding.ratingAnswersGrid.visibility = if (isAnonymous) View.VISIBLE else View.GONE
  }

  /** A rating below 3 stars asks what could have been better; 3 or more keeps no issues. */
  private fun onRated(rating: Int) {
    // Only the first rating fades the button in; later ratings find it already visible and skip
    // the transition.
    if (binding.ratingSubmitButton.visibility != View.VISIBLE) showSubmitButton()
    // A rating of 2 shows the issues grid, while a rating of 4 hides it again.
    setAnonymous(rating < 3)
    if (rating >= 3) {
      issuesAdapter.selectionTracker.clear()
      // The full refresh redraws every item so that cleared selections no longer look checked.
      issuesAdapter.notifyDataSetChanged()
    }
  }

  /** Sends the stars and the issues picked, for the call the session's extras name. */
  private fun sendRating() {
    // If the extra is missing, the request is sent with a null room id and a null appointment id.
    val call = intent.getParcelableExtra<BaseConnectionInformation>("roomJoinCredentials")
    // The selected issues are resource ids, and each one is sent as its resource entry name.
    val issues = issuesAdapter.selectedIssues().map { resources.getResourceEntryName(it) }
    ratingSender.send(RatingRequest(call?.roomId, call?.appointmentId, ratingAdapter.selectedRating, issues))
  }
  // endregion

  // region Lifecycle methods
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPostCallRatingBinding.inflate(layoutInflater)
    setContentView(binding.root)
    analyticsManager.track(ScreenEvent.POST_CALL_RATING)

    // Each star tap is passed to onRated through this callback.
    ratingAdapter = RatingAdapter(::onRated)
    binding.ratingStarsList.adapter = ratingAdapter
    issuesAdapter = IssuesAdapter()
    binding.ratingAnswersGrid.apply {
      adapter = issuesAdapter
      addItemDecoration(GridSpacingDecoration(dpToPx(this@PostCallActivity, 16), dpToPx(this@PostCallActivity, 8),
          this@PostCallActivity.resources.getInteger(AppResources.integer.post_call_grid_span_count)))
    }
    val rating = getString(AppResources.string.what_could_be_better)
    val question = SpannableStringBuilder()
        .append(rating, TypefaceSpan("roboto"), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)
        .append("\n")
        .append(
            getString(AppResources.string.select_all_that_apply),
            ForegroundColorSpan(getColor(R.color.smoke_500)), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)
    // The 16sp size, converted to pixels, covers only the first line (0 until rating.length); the
    // second line keeps the view's default size.
    question.setSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources?.displayMetrics).toInt().let { AbsoluteSizeSpan(it) }, 0, rating.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    binding.ratingAnswersHeader.text = question
    // The rating is sent before finish so the send starts while the activity still exists.
    binding.ratingSubmitButton.setOnClickListener {
      sendRating()
      finish()
    }
    binding.ratingClose.setOnClickListener { finish() }
    binding.root.makeFullScreenTransparent { }
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Restore the selections once the list has been laid out
    binding.ratingStarsList.doOnPreDraw {
      ratingAdapter.selectedRating = savedInstanceState.getInt("currentRatingSelected")
      // If the array is absent, no issue is marked selected.
      savedInstanceState.getIntArray("adapterState")?.forEach { issuesAdapter.selectionTracker[it] = true }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt("currentRatingSelected", ratingAdapter.selectedRating)
    // Only the entries whose value is true are saved; any entry marked false is left out.
    val selectedItems = issuesAdapter.selectionTracker.filterValues { it }.keys
    outState.putIntArray("adapterState", selectedItems.toIntArray())
  }
  // endregion
}
// endregion
