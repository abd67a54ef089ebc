/*
 * Abstract base for a screen that lists appointment requests in a RecyclerView. Subclasses supply
 * the child view model and register any extra cells through setupAdapter. The view is inflated in
 * onCreateView and wired in onViewCreated. onResume either starts the first load or redisplays the
 * current search, and each new screen state reaching onStateChanged is pushed into the adapter as
 * list items. The binding is non-null only between onCreateView and onDestroyView, so every
 * binding!! access depends on that window.
 */
package requestfragment

import app.di5.BaseViewModelFragment
import appointment.request.AppointmentRequestChildScreenData
import appointment.request.adapter.AppointmentRequestEmptyResultAdapterItem
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentAppointmentRequestChildBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestEmptyResultBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestSectionHeaderBinding
import com.calvavex.clients.module.appointment.request.adapter.AppointmentRequestAdapter
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestEmptyResultCell
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestSectionHeaderCell
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestChildViewModel
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ui.widget.GridSpacingDecoration
import app.spacing.SpacingItemDecoration

abstract class AppointmentRequestChildFragment : BaseViewModelFragment<AppointmentRequestChildScreenData, AppointmentRequestChildViewModel>() {

    /**
     * Scoped to the parent fragment, so child fragments under the same parent share one
     * AppointmentRequestViewModel instance.
     */
    val viewModel2: AppointmentRequestViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Cleared in onDestroyView so the fragment does not keep the view hierarchy after teardown;
     * reads use !! and throw if made outside the view's lifetime.
     */
    var binding: FragmentAppointmentRequestChildBinding? = null
    /**
     * Lazily created once per fragment instance, so the same adapter is reattached when the view
     * is recreated.
     */
    private val adapter by lazy { AppointmentRequestAdapter() }

    abstract override fun getViewModel(): AppointmentRequestChildViewModel
    abstract fun setupAdapter(adapter: AppointmentRequestAdapter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppointmentRequestChildBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding!!.root.requestLayout()
        val vm = getViewModel()
        // On first display the state is advanced and requests load asynchronously in the view
        // model's scope, so the load is tied to the view model rather than to this view; later
        // resumes only reapply the stored search term.
        if (vm.isInitialState()) {
            vm.updateState()
            vm.viewModelScope.launch { vm.loadRequests() }
        } else {
            vm.displayData(vm.searchTerm)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.registerCell(
            AppointmentRequestSectionHeaderAdapterItem::class.java,
            ItemAppointmentRequestSectionHeaderBinding::class.java,
            AppointmentRequestSectionHeaderCell::class.java
        )
        adapter.registerCell(
            AppointmentRequestEmptyResultAdapterItem::class.java,
            ItemAppointmentRequestEmptyResultBinding::class.java,
            AppointmentRequestEmptyResultCell::class.java
        )
        // Runs after the two shared cell types are registered, so the subclass adds its own cells
        // to the same adapter.
        setupAdapter(adapter)

        // Both decorations are added before the adapter is attached, with spacing read from
        // dimension resources as pixel sizes.
        binding!!.rvInfo.addItemDecoration(
            GridSpacingDecoration(
                binding!!.rvInfo.resources.getDimensionPixelSize(R.dimen.appointment_request_items_horizontal_margin),
                binding!!.rvInfo.resources.getDimensionPixelSize(R.dimen.appointment_request_items_vertical_margin),
                1,
                true
            )
        )

        binding!!.rvInfo.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                R.dimen.appointment_request_child_header_top_margin
            )
        )
        binding!!.rvInfo.layoutManager = LinearLayoutManager(binding!!.rvInfo.context)
        binding!!.rvInfo.adapter = adapter
    }

    override fun onStateChanged(state: AppointmentRequestChildScreenData) {
        adapter.displayData(state.listItems)
    }

    override fun isBackHandled(): Boolean {
        // Clears the search term and reports the back press as handled instead of passing it on.
        getViewModel().searchTerm = ""
        return true
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
