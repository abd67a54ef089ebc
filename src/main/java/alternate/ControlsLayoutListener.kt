package alternate

import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the grid's pages for the grid view's controls: the page shown becomes their selected
 * index, which they save and restore. [kind] is the screen's listener kind.
 */
class ControlsLayoutListener(
    private val controls: AlternateSessionControls,
    private val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        controls.selectedIndex = position
    }
}
