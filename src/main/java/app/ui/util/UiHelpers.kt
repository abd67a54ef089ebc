/*
 * Gathers static helpers for a Compose-based payment and account-linking UI, alongside matrix,
 * byte, camera, phone-number and descriptor utilities. AttachPaymentScreen gets its own view model
 * and the parent one from rememberMavericksViewModel, collects state and passes it to
 * AttachPaymentScreenContent, which picks AttachPaymentError or a loading view. DialogEntries
 * shows navigator dialogs and relies on trackVisibleEntries to add and remove entries as their
 * lifecycles start and stop. mapPaymentIntentStatuses relies on filterNonNullValues to drop unset
 * specs. The only shared mutable state is the _moreVertIcon cache filled by getMoreVertIcon.
 */
package app.ui.util

import app.actions2.ActionDispatcher
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.opengl.Matrix
import android.os.Build
import android.os.LocaleList
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.savedstate.SavedStateRegistryOwner
import appointment.request.adapter.AppointmentRequestEmptyResultAdapterItem
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import attachpayment.ui.AttachPaymentState
import attachpayment.AttachPaymentViewModel
import auth.StripeAuthState
import auth.StripeAuthViewModel
import com.airbnb.mvrx.ActivityViewModelContext
import app.state.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.collectAsState
import audio.routing.AudioDevice
import audio.routing.MediaDeviceType
import errors.AccountLinkException
import formatting.formatterForCountry
import googlepay.GooglePayButtonConfig
import googlepay.GooglePayButtonView
import helpers.ScreenScaffold
import helpers.findComponentActivity
import helpers.findParentFragment
import holders.ValueHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.BufferUnderflowException
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.json.JsonItemParser
import paymentflow.IntentStatusMapping
import app.parcel.Level2
import paymentflow.NextActionSpec
import paymentflow.NoNextActionSpec
import paymentflow.RedirectNextActionSpec
import paymentflow.ValuePatterns
import paymentspecs.ConfirmCanceledSpec
import paymentspecs.ConfirmFinishedSpec
import paymentspecs.ConfirmRedirectSpec
import paymentspecs.ConfirmStatusSpec
import paymentspecs.PostConfirmCanceledSpec
import paymentspecs.PostConfirmFinishedSpec
import paymentspecs.PostConfirmStatusSpec
import paymentspecs.StatusSpecs
import phone.PhoneNumberFormatter
import phone.PhoneNumberState
import screens.AccountLinkErrorContent
import screens.ConfirmDialogButton
import screens.ConfirmationDialogText
import screens.ConfirmationDialogTitle
import screens.DismissDialogButton
import screens.LoadingContent
import screens.TopBar
import screens.UnclassifiedErrorContent
import theme.LocalAppColors
import web.StateWebChromeClient
import web.StateWebViewClient
import web.UrlContent
import web.WebContent
import web.WebViewNavigator
import web.WebViewState

abstract class UiHelpers : JsonItemParser {

	abstract fun onTypefaceFailed(reason: Int)

	abstract fun applyTypeface(
		typeface: Typeface?,
		synchronous: Boolean
	)

	/**
	 * Holds no state except the _moreVertIcon cache; each helper below works only on what it
	 * receives.
	 */
	companion object {

		// Cached "Filled.MoreVert" icon, built on first access
		@JvmField
		var _moreVertIcon: ImageVector? = null

		// Builds a Mavericks view-model context from the nearest parent fragment of LocalView if
		// there is one, otherwise from the hosting activity. It then asks
		// MavericksViewModelProvider for the view model keyed by its class name, so repeated calls
		// within the same owner get the same instance. Throws IllegalStateException if
		// LocalContext does not lead to a ComponentActivity.
		@JvmStatic
		@Composable
		fun rememberMavericksViewModel(): StripeAuthViewModel {
			val context = checkNotNull(findComponentActivity(LocalContext.current)) {
				"LocalContext is not a ComponentActivity!"
			}

			val hostActivity = checkNotNull(findComponentActivity(LocalContext.current)) {
				"Composable is not hosted in a ComponentActivity!"
			}

			val savedStateRegistry = context.savedStateRegistry
			val viewModelClass = StripeAuthViewModel::class
			val view = LocalView.current

			// The context is remembered, so it is rebuilt only when the activity or its
			// saved-state registry changes, not on every recomposition.
			val viewModel = remember(context, hostActivity, context, savedStateRegistry) {
				val root = findParentFragment(view)
				if (root != null) {
					// Fragment arguments and activity intent extras are both read under the
					// "mavericks:arg" key, so initial arguments must be stored there to reach the
					// view model.
					val args = root.arguments?.get("mavericks:arg")
					FragmentViewModelContext(hostActivity, args, root)
				} else {
					val args = hostActivity.intent.extras?.get("mavericks:arg")
					ActivityViewModelContext(hostActivity, args, context, savedStateRegistry)
				}
			}

			// Remembered on class and context, so recomposition reuses the provider result instead
			// of querying again.
			return remember(viewModelClass, viewModel) {
				MavericksViewModelProvider.get(
					viewModelClass = viewModelClass.java,
					stateClass = StripeAuthState::class.java,
					viewModelContext = viewModel,
					key = viewModelClass.java.name
				)
			}
		}

		// Rotates the matrix about the centre of the unit square
		@JvmStatic
		fun applyRotationAboutCenter(degrees: Float, matrix: FloatArray) {
			// Matrix calls post-multiply, so points are first shifted by -0.5, rotated about the z
			// axis, then shifted back. For 90 degrees, (0.5, 0.5) stays fixed and (1, 0.5) moves
			// to (0.5, 1). The matrix is changed in place at offset 0, so it needs at least 16
			// floats.
			Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
			Matrix.rotateM(
				matrix, 0,
				degrees, 0f, 0f, 1f
			)
			Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
		}

		// Mirrors the unit square top to bottom in place, mapping y to 1 - y with x unchanged:
		// points are shifted by -0.5, y is negated, then they are shifted by +0.5, so y = 0.25
		// becomes 0.75 and y = 0.5 stays.
		@JvmStatic
		fun FloatArray.flipVertically() {
			Matrix.translateM(this, 0, 0f, 0.5f, 0f)
			Matrix.scaleM(this, 0, 1f, -1f, 1f)
			Matrix.translateM(this, 0, 0f, -0.5f, 0f)
		}

		// Pulls the Application that AndroidViewModelFactory places in creation extras;
		// requireNotNull throws IllegalArgumentException when the extras lack that key.
		@JvmStatic
		fun CreationExtras.requireApplication(): Application {
			return requireNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
		}

		// Runs block on the given dispatcher and resumes the caller on its own context with the
		// result; exceptions and cancellation from block reach the caller.
		@JvmStatic
		suspend fun <T> runOn(dispatcher: CoroutineDispatcher, block: suspend () -> T): T =
			withContext(dispatcher) { block() }

		// Returns a new array of length bytes starting at offset. System.arraycopy throws
		// IndexOutOfBoundsException when offset + length passes source.size or offset is negative,
		// and a negative length fails earlier in ByteArray(length). E.g. a 10-byte source with
		// offset 8 and length 2 copies the last two bytes.
		@JvmStatic
		fun copyBytes(source: ByteArray, offset: Int, length: Int): ByteArray {
			val result = ByteArray(length)
			System.arraycopy(source, offset, result, 0, length)
			return result
		}

		// Each surface in surfaces adds one future, collected in iteration order before they are
		// combined; an empty list still goes through the same combine and timeout steps.
		@JvmStatic
		fun surfacesWithTimeout(
			surfaces: List<androidx.camera.core.impl.P_2>,
			executor: G.j,
			scheduler: G.e_2
		): U1.l_2<*> {
			val surfaceFutures = ArrayList<Any?>()
			for (surface in surfaces) {
				surfaceFutures.add(H.j.d(surface.c()))
			}
			val listFuture = H.n_2(ArrayList(surfaceFutures), false, Mk.a_2.u())
			// Fails the surface list after 5 seconds
			val timeoutFuture = Mk.a_2.y(H.f_2(listFuture, 5000L, scheduler))
			return Mk.a_2.y(F6.m_2(timeoutFuture, executor, surfaces, 6))
		}

		// Builds two maps keyed by intent status: the next action for each confirm status, and a
		// step number for statuses whose spec is finished or canceled. Null specs give two empty
		// maps. Post-confirm values go in first and confirm values after them, so when both define
		// a status the confirm value replaces it, while the key keeps its first position in the
		// LinkedHashMap.
		@JvmStatic
		fun mapPaymentIntentStatuses(paymentIntentState: StatusSpecs?): IntentStatusMapping {
			val emptyMap = emptyMap<Level2, NextActionSpec>()
			if (paymentIntentState == null) return IntentStatusMapping(emptyMap, emptyMap)

			var availableTransitions: Map<Level2, NextActionSpec> = emptyMap
			val availableTransitionSteps = LinkedHashMap<Level2, Int>()
			// Each of the six post-confirm groups is listed under its status. Null groups are
			// dropped, then canceled maps to 3 and finished to 1, so succeeded =
			// PostConfirmFinishedSpec and canceled = PostConfirmCanceledSpec add {Succeeded=1,
			// Canceled=3}.
			paymentIntentState.postConfirmSpecs?.let { groups ->
				val groupStatuses = mapOf(
					Level2.RequiresPaymentMethod to groups.requiresPaymentMethod,
					Level2.RequiresConfirmation to groups.requiresConfirmation,
					Level2.RequiresAction to groups.requiresAction,
					Level2.Processing to groups.processing,
					Level2.Succeeded to groups.succeeded,
					Level2.Canceled to groups.canceled
				)
				.filterNonNullValues()
				.mapValues { entry ->
					val group: PostConfirmStatusSpec? = entry.value
					when (group) {
						PostConfirmCanceledSpec -> 3
						PostConfirmFinishedSpec -> 1
						null -> null
					}
				}
				.filterNonNullValues()

				availableTransitionSteps.putAll(groupStatuses)
			}
			val transition = paymentIntentState.confirmSpecs
			if (transition != null) {
				// Redirect specs get no step number, so a status whose confirm spec is a redirect
				// keeps any step number its post-confirm group gave it.
				availableTransitionSteps.putAll(
					transition
					.specsByStatus()
					.mapValues { entry ->
						val t: ConfirmStatusSpec? = entry.value
						when (t) {
							ConfirmCanceledSpec -> 3
							ConfirmFinishedSpec -> 1
							is ConfirmRedirectSpec, null -> null
						}
					}
					.filterNonNullValues()
				)
			}
			if (transition != null) {
				// Unlike the step map, every confirm status appears here: redirects carry their
				// redirect and return paths, and finished or canceled statuses map to
				// NoNextActionSpec. Without confirm specs this map stays empty even if
				// post-confirm specs exist.
				availableTransitions = transition
					.specsByStatus()
					.mapValues { (_, t) ->
						when (t) {
							is ConfirmRedirectSpec -> RedirectNextActionSpec(t.redirectPath, t.returnPath)
							is ConfirmCanceledSpec, is ConfirmFinishedSpec -> NoNextActionSpec
						}
					}
			}
			return IntentStatusMapping(availableTransitions, availableTransitionSteps)
		}

		// Chooses the provider in this order: the explicit factory with extras, then the owner's
		// default factory with extras when it has one, else ViewModelProvider.create on the owner.
		// With a key the instance is stored under that key, so two keys give two instances of one
		// class in one store.
		@JvmStatic
		@Composable
		fun <T : ViewModel> obtainViewModel(
			modelClass: Class<T>,
			viewModelStoreOwner: ViewModelStoreOwner,
			key: String?,
			factory: ViewModelProvider.Factory?,
			extras: CreationExtras
		): T {
			val viewModelClass = modelClass.kotlin
			val provider = if (factory != null) {
				ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
			} else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
				ViewModelProvider(
					viewModelStoreOwner.viewModelStore,
					viewModelStoreOwner.defaultViewModelProviderFactory,
					extras
				)
			} else {
				ViewModelProvider.create(viewModelStoreOwner)
			}
			return if (key != null) provider[key, viewModelClass] else provider[viewModelClass]
		}

		// Keeps the extra HTTP headers only when the receiver is already UrlContent; any other
		// content yields a UrlContent with no headers.
		@JvmStatic
		fun WebContent.withUrl(url: String): UrlContent =
			if (this is UrlContent) UrlContent(url, additionalHttpHeaders) else UrlContent(url, emptyMap())

		// Shows an error only when one of the two loads has failed. payload is checked before
		// linkPaymentAccount, so a payload failure wins when both failed. Every other state,
		// including success, shows the loading content.
		@JvmStatic
		@Composable
		fun AttachPaymentScreenContent(
			payload: Async<*>,
			linkPaymentAccount: Async<*>,
			onSelectAnotherBank: () -> Unit,
			onEnterDetailsManually: () -> Unit,
			onCloseClick: () -> Unit,
			onCloseFromErrorClick: (Throwable) -> Unit
		) {
			ScreenScaffold(
				topBar = { TopBar(onCloseClick = onCloseClick) },
				content = {
					when {
						payload is Fail -> AttachPaymentError(
							payload.error,
							onSelectAnotherBank,
							onEnterDetailsManually,
							onCloseFromErrorClick
						)
						linkPaymentAccount is Fail -> AttachPaymentError(
							linkPaymentAccount.error,
							onSelectAnotherBank,
							onEnterDetailsManually,
							onCloseFromErrorClick
						)
						else -> LoadingContent()
					}
				}
			)
		}

		// Gets its own view model scoped to the current lifecycle owner and the parent auth view
		// model from rememberMavericksViewModel, then collects state and forwards the async fields
		// and callbacks to AttachPaymentScreenContent. Throws IllegalStateException unless the
		// lifecycle owner is both a ViewModelStoreOwner and a SavedStateRegistryOwner and the
		// context leads to a ComponentActivity.
		@JvmStatic
		@Composable
		fun AttachPaymentScreen() {
			val lifecycleOwner = LocalLifecycleOwner.current
			val activity = checkNotNull(findComponentActivity(LocalContext.current)) {
				"Composable is not hosted in a ComponentActivity!"
			}
			val viewModelStoreOwner = checkNotNull(lifecycleOwner as? ViewModelStoreOwner) {
				"LifecycleOwner must be a ViewModelStoreOwner!"
			}
			val savedStateRegistryOwner = checkNotNull(lifecycleOwner as? SavedStateRegistryOwner) {
				"LifecycleOwner must be a SavedStateRegistryOwner!"
			}
			val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
			val viewModelClass = AttachPaymentViewModel::class
			val view = LocalView.current

			val viewModelContext = remember(lifecycleOwner, activity, viewModelStoreOwner, savedStateRegistry) {
				// The lifecycle owner itself is used when it is a Fragment, otherwise the fragment
				// found from the view; with neither, the context is built from the activity and
				// its extras.
				val parentFragment = lifecycleOwner as? Fragment ?: findParentFragment(view)
				if (parentFragment != null) {
					val args = parentFragment.arguments?.get("mavericks:arg")
					FragmentViewModelContext(activity, args, parentFragment)
				} else {
					val args = activity.intent.extras?.get("mavericks:arg")
					ActivityViewModelContext(activity, args, viewModelStoreOwner, savedStateRegistry)
				}
			}

			// Keyed by the class name in the owner's store, so recompositions and later calls in
			// the same owner share one instance.
			val viewModel: AttachPaymentViewModel = remember(viewModelClass, viewModelContext) {
				MavericksViewModelProvider.get(
					viewModelClass = viewModelClass.java,
					stateClass = AttachPaymentState::class.java,
					viewModelContext = viewModelContext,
					key = viewModelClass.java.name
				)
			}
			val parentViewModel = rememberMavericksViewModel()
			val state = viewModel.collectAsState()
			// Back presses are swallowed on this screen
			BackHandler(enabled = true) {}
			// Bank-selection and manual-entry actions go to this screen's view model, while
			// closing, whether from the top bar or from an error, goes to the parent view model.
			AttachPaymentScreenContent(
				payload = state.value.payload,
				linkPaymentAccount = state.value.linkPaymentAccount,
				onSelectAnotherBank = viewModel::onSelectAnotherBank,
				onEnterDetailsManually = viewModel::onEnterDetailsManually,
				onCloseClick = { parentViewModel.onCloseClick() },
				onCloseFromErrorClick = parentViewModel::onCloseFromErrorClick
			)
		}

		@JvmStatic
		@Composable
		fun ConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
			// The Int overload of RoundedCornerShape takes a percentage, so corners are rounded by
			// 8 percent of the dialog size.
			val shape = RoundedCornerShape(8)
			val colors = LocalAppColors.current
			// Dismissing by back press or an outside tap calls onDismiss, the same callback as the
			// dismiss button.
			AlertDialog(
				onDismissRequest = onDismiss,
				confirmButton = { ConfirmDialogButton(onClick = onConfirm) },
				dismissButton = { DismissDialogButton(onClick = onDismiss) },
				title = { ConfirmationDialogTitle() },
				text = { ConfirmationDialogText() },
				shape = shape,
				backgroundColor = colors.backgroundSurface
			)
		}

		// Renders each dialog destination on the navigator's back stack. The shown list starts
		// with entries already at least STARTED and is then kept current by trackVisibleEntries,
		// so an entry appears once it starts and disappears once it stops.
		@JvmStatic
		@Composable
		fun DialogEntries(dialogNavigator: DialogNavigator) {
			val saveableStateHolder = rememberSaveableStateHolder()
			val backStack = dialogNavigator.backStack.collectAsState()
			val transitionsInProgress = backStack.value
			// Only entries that have reached STARTED are shown
			val visibleEntries = remember(transitionsInProgress) {
				SnapshotStateList<NavBackStackEntry>().apply {
					addAll(transitionsInProgress.filter { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) })
				}
			}
			visibleEntries.trackVisibleEntries(backStack.value)
			for (entry in visibleEntries) {
				// Entries of this navigator carry its Destination type, which supplies the dialog
				// properties and the content to render.
				val destination = entry.destination as DialogNavigator.Destination
				Dialog(
					onDismissRequest = { dialogNavigator.dismiss(entry) },
					properties = destination.dialogProperties
				) {
					// LocalOwnersProvider gives the content the entry's own lifecycle, view model
					// store and saved state, with saveable state held per entry by
					// saveableStateHolder.
					entry.LocalOwnersProvider(saveableStateHolder) { destination.content(entry) }
				}
			}
		}

		// Hosts the pay button view in Compose and creates it once per composition slot. The
		// update lambda is rebuilt only when enabled, config or onPressed changes; AndroidView
		// calls it after creation and on recompositions to rebind the view.
		@JvmStatic
		@Composable
		fun renderGooglePayButton(
			config: GooglePayButtonConfig,
			enabled: Boolean,
			onPressed: ActionDispatcher,
			modifier: Modifier
		) {
			val taggedModifier = modifier.testTag("google-pay-button")
			val update: (GooglePayButtonView) -> Unit = remember(enabled, config, onPressed) {
				{ button -> button.bind(config, onPressed, enabled) }
			}
			AndroidView(
				factory = { context -> GooglePayButtonView(context) },
				modifier = taggedModifier,
				update = update
			)
		}

		// Keeps the list in sync with the lifecycle of each entry
		@JvmStatic
		@Composable
		fun SnapshotStateList<NavBackStackEntry>.trackVisibleEntries(
			transitionsInProgress: List<NavBackStackEntry>
		) {
			for (entry in transitionsInProgress) {
				// Adds one observer per entry, keyed by its lifecycle, and removes it on dispose.
				// Adding an observer replays events up to the current state, so an entry that has
				// already started gets ON_START at once, and the contains check keeps it from
				// being added twice.
				DisposableEffect(entry.lifecycle) {
					val observer = LifecycleEventObserver { _, event ->
						if (event == Lifecycle.Event.ON_START && !this@trackVisibleEntries.contains(entry)) {
							this@trackVisibleEntries.add(entry)
						}
						// Stopping removes the entry, so its dialog stops rendering even while the
						// entry is still on the back stack.
						if (event == Lifecycle.Event.ON_STOP) {
							this@trackVisibleEntries.remove(entry)
						}
					}
					entry.lifecycle.addObserver(observer)
					onDispose { entry.lifecycle.removeObserver(observer) }
				}
			}
		}

		// Hosts a WebView through AndroidView and keeps it linked to state and navigator. The
		// created view is stored in webView, which drives back handling, navigation events and
		// disposal.
		@JvmStatic
		@Composable
		fun WebViewContainer(
			state: WebViewState,
			modifier: Modifier,
			captureBackPresses: Boolean = true,
			navigator: WebViewNavigator = rememberCoroutineScope().let { scope ->
				remember(scope) { WebViewNavigator(scope) }
			},
			onCreated: (WebView) -> Unit,
			onDispose: (WebView) -> Unit = {},
			client: StateWebViewClient = remember { StateWebViewClient() },
			chromeClient: StateWebChromeClient = remember { StateWebChromeClient() },
			factory: ((Context) -> WebView)? = null
		) {
			val webView = remember { mutableStateOf<WebView?>(null) }
			// Back presses are taken only while captureBackPresses is true and the navigator
			// reports history; otherwise they fall through to outer handlers.
			BackHandler(captureBackPresses && navigator.canGoBack) {
				webView.value?.goBack()
			}
			// Restarts whenever the view or navigator changes, so navigation requests are handled
			// against the current view; before the view exists it does nothing.
			LaunchedEffect(webView.value, navigator) {
				webView.value?.let { navigator.handleNavigationEvents(it) }
			}
			// rememberUpdatedState lets the dispose effect call the latest onDispose passed in
			// without restarting when only the lambda changes.
			val currentOnDispose by rememberUpdatedState(onDispose)
			webView.value?.let { view ->
				DisposableEffect(view) {
					onDispose { currentOnDispose(view) }
				}
			}
			// Assigned on every recomposition, so the clients report into the current state and
			// navigator even when the caller passes new ones.
			client.state = state
			client.navigator = navigator
			chromeClient.state = state
			val runningInPreview = LocalInspectionMode.current
			BoxWithConstraints(modifier) {
				// The factory runs once per AndroidView. onCreated sees the view before the
				// clients are attached, and in inspection mode the clients are never attached.
				AndroidView(
					factory = { context ->
						val view = factory?.invoke(context) ?: WebView(context)
						onCreated(view)
						if (!runningInPreview) {
							view.webChromeClient = chromeClient
							view.webViewClient = client
						}
						webView.value = view
						view
					}
				)
			}
		}

		// Account-link errors get the content that offers another bank or manual entry; any other
		// throwable gets the generic content along with the close callback that takes the error.
		@JvmStatic
		@Composable
		fun AttachPaymentError(
			error: Throwable,
			onSelectAnotherBank: () -> Unit,
			onEnterDetailsManually: () -> Unit,
			onCloseFromErrorClick: (Throwable) -> Unit
		) {
			if (error is AccountLinkException) {
				AccountLinkErrorContent(error, onSelectAnotherBank, onEnterDetailsManually)
			} else {
				UnclassifiedErrorContent(error, onCloseFromErrorClick)
			}
		}

		@JvmStatic
		fun createValueHolder(value: Any?): ValueHolder {
			// Wraps value in a new holder; a null value is stored as is.
			val holder = ValueHolder()
			holder.value = value
			return holder
		}

		@JvmStatic
		fun composeAnnotations(first: Annotations, second: Annotations): Annotations {
			// Avoids a composite wrapper when either side is empty: if first is empty the result
			// is second, even when that is empty too; otherwise both are combined in this order.
			if (first.isEmpty()) return second
			if (second.isEmpty()) return first
			return CompositeAnnotations(first, second)
		}

		// Concatenates the arrays, skipping null ones
		@JvmStatic
		fun concat(vararg arrays: ByteArray?): ByteArray {
			// OutputStream declares IOException on write, so it is caught and rethrown as
			// IllegalStateException. With no arrays or only nulls the result is empty; [1,2],
			// null, [3] gives [1,2,3].
			try {
				val stream = ByteArrayOutputStream()
				for (array in arrays) {
					if (array != null) {
						stream.write(array)
					}
				}
				return stream.toByteArray()
			} catch (e: IOException) {
				throw IllegalStateException(e.message, e)
			}
		}

		/**
		 * @param emptyDataTitleMessage title shown when [dataFromServer] is empty
		 * @param emptyDataMessage message shown when [dataFromServer] is empty
		 *
		 * @param action function that should return a list of classes that can be processed by an @[AppointmentRequestItemAdapter].
		 * It will only be invoked if [dataFromServer] is not empty.
		 */
		@JvmStatic
		fun listOrDefault(
			dataFromServer: List<Any>,
			emptyDataTitleMessage: String,
			emptyDataMessage: String,
			action: () -> List<Any>
		): List<Any> {
			// Empty input yields a section header followed by an empty-result item built from the
			// two messages, without calling action. Non-empty input returns whatever action
			// builds, and the data itself is not used.
			return if (dataFromServer.isEmpty()) listOf(
				AppointmentRequestSectionHeaderAdapterItem(emptyDataTitleMessage),
				AppointmentRequestEmptyResultAdapterItem(emptyDataMessage)
			) else {
				action()
			}
		}

		@JvmStatic
		fun phoneNumberState(number: String, countryCode: String?): PhoneNumberState {
			val hasPlusPrefix = number.startsWith("+")
			var formatter: PhoneNumberFormatter? = null
			if (countryCode == null && hasPlusPrefix) {
				// Tries prefixes of growing length (up to 4 characters) until one maps to a known region
				var prefixLength = 1
				// prefixLength is raised before use, so the prefixes tried have lengths 2, 3 and
				// 4: "+353861234567" tries "+3", "+35" and "+353". The loop also stops short of
				// the number's last index, so "+12" tries only "+1" and "+1" tries nothing.
				while (prefixLength < number.lastIndex && prefixLength < 4) {
					prefixLength++
					val prefix = number.substring(0, prefixLength)
					// The locale order decides which region wins when several metadata entries
					// share the same prefix.
					val locales = LocaleListCompat.wrap(LocaleList.getAdjustedDefault())
					val regions = PhoneNumberFormatter.allMetadata
						.filterValues { it.prefix == prefix }
						.map { it.value.regionCode }
						.ifEmpty { null }
					val region = if (regions != null) {
						// Prefers a region matching one of the user's locales
						var preferred: String? = null
						for (index in 0 until locales.size()) {
							val locale = locales.get(index)!!
							if (regions.contains(locale.country)) {
								preferred = locale.country
								break
							}
						}
						// Falls back to the first matching region in metadata iteration order when
						// no locale country matches.
						preferred ?: regions.first()
					} else {
						null
					}
					// The first prefix length that yields any region ends the search, so shorter
					// prefixes win over longer ones.
					if (region != null) {
						formatter = formatterForCountry(region)
						break
					}
				}
			} else if (countryCode != null) {
				formatter = formatterForCountry(countryCode)
			}
			return if (formatter != null) {
				val prefix = formatter.prefix
				// The prefix is stripped before formatting and again from the output. With a
				// formatter prefix of "+44" and input "+447700900123", only "7700900123" is
				// formatted and the stored text never starts with "+44".
				val formatted = formatter.format(number.removePrefix(prefix))
				PhoneNumberState(12, formatted.removePrefix(prefix), formatter.countryCode, false)
			} else {
				PhoneNumberState(12, number, countryCode, false)
			}
		}

		@JvmStatic
		fun toDescriptorVisibility(visibility: ProtoBuf.Visibility?): DescriptorVisibility = when (visibility) {
			ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
			ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
			ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
			ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
			ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
			ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
			else -> DescriptorVisibilities.PRIVATE
		}

		// Where this companion's members are in scope, this takes precedence over the standard
		// Pair-building to for two Ints: 1 to 1 gives true and 1 to 2 gives false.
		@JvmStatic
		infix fun Int.to(other: Int) = this == other

		@JvmStatic
		fun isSameValue(value: Int, other: Int): Boolean = value == other

		@JvmStatic
		fun <K, V : Any> Map<K, V?>.filterNonNullValues(): Map<K, V> =
			mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

		@JvmStatic
		fun digestFor(name: String): Xj.l_2 {
			if (name == "SHA-256") {
				return ak.a_2.a
			}
			if (name == "SHA-512") {
				return ak.a_2.c
			}
			if (name == "SHAKE128") {
				return ak.a_2.g
			}
			if (name != "SHAKE256") {
				throw IllegalArgumentException("unrecognized digest: $name")
			}
			return ak.a_2.h
		}

		@JvmStatic
		fun getMoreVertIcon(): ImageVector {
			_moreVertIcon?.let { return it }

			val builder = ImageVector.Builder(
				name = "Filled.MoreVert",
				defaultWidth = 24.dp,
				defaultHeight = 24.dp,
				viewportWidth = 24.0f,
				viewportHeight = 24.0f,
				autoMirror = false
			)
			val path = PathBuilder()
			path.moveTo(12.0f, 8.0f)
			path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
			path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
			path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
			path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
			path.close()

			path.moveTo(12.0f, 10.0f)
			path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
			path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
			path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
			path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
			path.close()

			path.moveTo(12.0f, 16.0f)
			path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
			path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
			path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
			path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
			path.close()

			builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
			return builder.build().also { _moreVertIcon = it }
		}

		@JvmStatic
		fun isFlashAvailable(characteristics: r4.i_2): Boolean {
			val available: Boolean? = try {
				(characteristics.b as x.j).a(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
			} catch (e: BufferUnderflowException) {
				if (z.a_2.a.o(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
					a.a_2.l(
						"FlashAvailability",
						String.format(
							"Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
							Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
						)
					)
				} else {
					a.a_2.o(
						"FlashAvailability",
						String.format(
							"Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
							Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
						),
						e
					)
				}
				false
			}
			// Logged only when the read succeeded but returned null; the exception path already
			// yields false and skips this.
			if (available == null) {
				a.a_2.W(
					"FlashAvailability",
					"Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
				)
			}
			return available ?: false
		}

		@JvmStatic
		fun matchesPattern(value: String): Boolean {
			// matches() requires the whole string to fit ValuePatterns.PATTERN, not just part of
			// it.
			return ValuePatterns.PATTERN.matcher(value).matches()
		}

		@JvmStatic
		fun listCameraDevices(cameraManager: CameraManager): ArrayList<AudioDevice> {
			val cameraIdList = cameraManager.cameraIdList
			val devices = ArrayList<AudioDevice>(cameraIdList.size)
			for (cameraId in cameraIdList) {
				val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
				val lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
				val device = if (lensFacing != null) {
					val type = when (lensFacing) {
						CameraCharacteristics.LENS_FACING_FRONT -> MediaDeviceType.VIDEO_FRONT_CAMERA
						CameraCharacteristics.LENS_FACING_BACK -> MediaDeviceType.VIDEO_BACK_CAMERA
						CameraCharacteristics.LENS_FACING_EXTERNAL -> MediaDeviceType.VIDEO_EXTERNAL_CAMERA
						else -> MediaDeviceType.OTHER
					}
					AudioDevice("$cameraId ($type)", type, cameraId)
				} else {
					AudioDevice("$cameraId (${MediaDeviceType.OTHER})", MediaDeviceType.OTHER, cameraId)
				}
				devices.add(device)
			}
			return devices
		}

		@JvmStatic
		fun toMemberKind(kind: ProtoBuf.MemberKind?): CallableMemberDescriptor.Kind = when (kind) {
			ProtoBuf.MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
			ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
			ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
			ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
			else -> CallableMemberDescriptor.Kind.DECLARATION
		}
	}
}
