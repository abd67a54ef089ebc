/*
 * Builds and caches one measured header view per header id for a sticky-header decoration.
 * getHeader asks the provider for the position's id and returns the view cached in positionCache
 * when there is one. Otherwise it inflates a view, sets its title, measures it, lays it out and
 * caches it. clipBounds is a public Rect for the caller to fill.
 */
package rendering;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.core.celladapter.HeaderItem;
import com.calvavex.clients.databinding.MessagingConversationTimeHeaderBinding;

import collections.HeaderPositionCache;
import conversation.header.ConversationStickyHeaderIdProvider;

/**
 * The header views of a sticky-header list, one per header id, built from the provider's layout
 * with the item's header title and measured to the list; without a provider it holds only the
 * clip bounds the decoration draws in.
 */
public final class CanvasState {
    public final Rect clipBounds = new Rect();
    private final ConversationStickyHeaderIdProvider provider;
    public final HeaderPositionCache positionCache = new HeaderPositionCache();

    public CanvasState(y0_2 orientation) {
        this.provider = null;
    }

    public CanvasState(ConversationStickyHeaderIdProvider provider, y0_2 orientation) {
        this.provider = provider;
    }

    public View getHeader(RecyclerView parent, int position) {
        // Positions with the same id share one cached view, so the title comes from the first
        // position built for that id.
        long headerId = provider.getItemId(position);
        View header = positionCache.get(headerId);
        if (header == null) {
            MessagingConversationTimeHeaderBinding binding =
                    MessagingConversationTimeHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The item at this position must be a HeaderItem, or the cast throws
            // ClassCastException.
            binding.sectionTitleTextView.setText(((HeaderItem) provider.getAdapter().getItem(position)).getHeaderTitle());
            header = binding.getRoot();
            // The measuring below reads these params, so a layout without any gets wrap-content.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec;
            int heightSpec;
            // In a vertical list the width is fixed to the list's and the height is left free; a
            // horizontal list swaps the two.
            if (y0_2.i(parent) == RecyclerView.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // The list's padding is subtracted: with 16 px left and right padding, a match-parent
            // header in a 1080-px vertical list measures exactly 1048 px wide.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // The view was inflated unattached, so it is laid out here at the origin with its
            // measured size.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            positionCache.put(headerId, header);
        }
        return header;
    }
}
