/*
 * Shows the call's chat as a full-height bottom sheet, with a single header row above the message
 * list. onCreateView stores the view binding, and onViewCreated wires the list, the send action,
 * the close button and the insets listener to it. The chat view model is scoped to the activity,
 * is attached to the call and feeds the list through LiveData. The dialog marks the view model as
 * foreground while it exists and clears that mark on dismiss. The lazy fields are built by
 * ChatDialogLazyProvider, and the insets one reads the binding, so it must first be used while the
 * view exists.
 */
package chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvavex.shared.R
import com.calvavex.shared.databinding.FragmentChatDialogBinding
import com.calvavex.shared.providers.TelehealthViewModelFactory
import com.calvavex.shared.repo.TelehealthRepository
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import chat.ChatViewModel
import chat.attachToCallOf
import ui.util.DimensionUtils
import ui.util.ListSpacingDecoration

public class ChatDialogFragment : BottomSheetDialogFragment(), DIAware {
	
	
	/**
	 * Kodein container found from the nearest host, and the instance() delegates below resolve
	 * from it.
	 */
	override val di: DI by closestDI()
	
	/**
	 * Non-null only between onCreateView and onDestroyView. The !! reads here and in
	 * ChatDialogLazyProvider rely on that window.
	 */
	internal var binding: FragmentChatDialogBinding? = null
	
	/**
	 * Kind 0 builds a WindowInsetsControllerCompat over the activity window and this binding's
	 * root. Lazy caches it, so it keeps the root seen on first access.
	 */
	val insetsController = lazy(ChatDialogLazyProvider(this, 0))
	
	internal val preferencesRepo: TelehealthRepository by instance()
	
	internal val sessionViewModelFactory: TelehealthViewModelFactory by instance()
	
	/**
	 * Kind 1 builds a ViewModelProvider for the activity using the injected factory.
	 */
	val viewModelProviderLazy = lazy(ChatDialogLazyProvider(this, 1))
	
	/**
	 * Scoped to the host activity rather than this fragment, so it outlives each dialog instance.
	 */
	val chatViewModel: ChatViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { sessionViewModelFactory })
	
	/**
	 * Kind 3 fetches a BaseTelehealthViewModel keyed by the repository's session key.
	 */
	val sessionHandlerLazy = lazy(ChatDialogLazyProvider(this, 3))
	
	private lateinit var listAdapter: ChatMessageAdapter
	
	override
	fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		val i1 = R.style.ChatDialogStyle
		if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
			Log.d("FragmentManager", "Setting style and theme for DialogFragment $this to 0, $i1")
		}
		// setStyle only takes effect before the dialog is created, which is why it runs in
		// onCreate ahead of onCreateDialog.
		if (i1 != 0) {
			setStyle(STYLE_NORMAL, i1)
		}
	}
	
	override
	fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
		val root = FragmentChatDialogBinding.inflate(inflater, group, false).also { binding = it }.root
		return root
	}
	
	override
	fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	
	override
	fun onViewCreated(view: View, bundle: Bundle?) {
		val h1 = binding!!
		val chatList = h1.chatList
		listAdapter = ChatMessageAdapter()
		// ConcatAdapter puts the one header row ahead of every message row.
		chatList.adapter = ConcatAdapter(ChatHeaderAdapter(), listAdapter)
		chatList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		// The 4 dp spacing is converted to pixels for the decoration.
		val i = DimensionUtils.dpToPx(requireContext(), 4)
		chatList.addItemDecoration(ListSpacingDecoration(i, 0))
		val h11 = binding!!
		// On a successful send, the listener clears the input and posts a FragmentRunnable to the
		// list.
		h11.chatInput.root.setOnSendButtonClickListener(ChatDialogInsetsListener(this))
		chatViewModel.attachToCallOf(requireActivity(), sessionViewModelFactory)
		// submitList diffs each new list against the previous one, using the adapter's callback.
		chatViewModel.messagesLiveData.observe(this) { listAdapter.submitList(it) }
		val h12 = binding!!
		h12.chatClose.setOnClickListener {
			// Allowing state loss lets the close button work even after the activity has saved its
			// state.
			dismissAllowingStateLoss()
		}
		val h13 = binding!!
		val root = h13.root
		// While the keyboard is visible, each insets pass posts a FragmentRunnable to the list.
		ViewCompat.setOnApplyWindowInsetsListener(root, ChatDialogInsetsListener(this))
	}
	
	public override
	fun onCreateDialog(bundle: Bundle?): Dialog {
		val dialog = super.onCreateDialog(bundle)
		val behavior = (dialog as BottomSheetDialog).behavior
		// State 3 is BottomSheetBehavior's expanded state, so the sheet opens expanded, and
		// skipCollapsed makes hiding skip the collapsed step.
		behavior.skipCollapsed = true
		behavior.setState(3)
		dialog.setOnShowListener(ChatDialogShowListener(dialog))
		
		// Stays true until onDismiss resets it.
		chatViewModel.isInForeground = true
		return dialog
	}
	
	override
	fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		chatViewModel.isInForeground = false
		(insetsController.value as WindowInsetsControllerCompat).hide(WindowInsetsCompat.Type.ime())
	}
}
