/*
 * Binds a profile row that expands in place. Each sync fills in the title and unread count,
 * rebuilds one text view for each profile that is not selected, closes the list and sets the row's
 * tap to toggle it. Whether the list is open is kept only in view visibility, so every sync closes
 * it again.
 */
package com.calvavex.clients.module.dashboard.ui.adapter.cell

import android.view.View
import android.widget.TextView
import app.ui.model.ProfileSection
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemDashboardSelectedProfileBinding

/**
 * The selected profile's row. Tapping it opens the list of the practice's other profiles on this
 * device, with how many of them have something new; tapping one of those picks it.
 */
class DashboardSelectedProfileCell(binding: ItemDashboardSelectedProfileBinding) :
    Cell<ProfileSection, ItemDashboardSelectedProfileBinding, DashboardSelectedProfileCellClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemDashboardSelectedProfileBinding) {
        item?.let { item ->
            binding.tvSelectedProfile.text = item.title
            binding.tvNotificationCount.text = item.notificationCount.toString()
            // The count is hidden at zero or below.
            binding.tvNotificationCount.visibility = if (item.notificationCount > 0) View.VISIBLE else View.GONE

            // The selected profile is left out, so only the ones that can be switched to are
            // listed.
            val others = item.profiles.filterNot { it.isSelected }
            binding.ivChevron.visibility = if (others.isEmpty()) View.GONE else View.VISIBLE
            // Clears the views added by the previous sync; without this, the list would grow each
            // time the cell is bound.
            binding.llAnotherProfiles.removeAllViews()
            others.forEach { profile ->
                binding.llAnotherProfiles.addView(TextView(context).apply {
                    text = profile.name
                    // setPadding takes raw pixels, not dp.
                    setPadding(48, 24, 48, 24)
                    // The unread dot goes on the end side of the text, which follows the layout
                    // direction.
                    if (profile.hasNewContent) setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.circle_unread_indicator, 0)
                    setOnClickListener { listener?.onSelectedProfileClicked(profile.id) }
                })
            }
            showOthers(binding, false)
            binding.profileLayout.setOnClickListener {
                // The tap checks the list's current visibility to toggle it, and does nothing when
                // there are no other profiles.
                if (others.isNotEmpty()) showOthers(binding, binding.llAnotherProfiles.visibility != View.VISIBLE)
            }
        }
    }

    private fun showOthers(binding: ItemDashboardSelectedProfileBinding, show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.llAnotherProfiles.visibility = visibility
        binding.divider.visibility = visibility
        // The chevron is turned 180 degrees while the list is open.
        binding.ivChevron.rotation = if (show) 180f else 0f
    }
}
