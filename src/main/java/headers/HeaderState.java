package headers;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import conversation.header.ConversationStickyHeaderIdProvider;
import rendering.CanvasState;

/**
 * Where the headers of a sticky-header list go: which positions start a new header group, and
 * which child is the first not hidden under the pinned header.
 */
public final class HeaderState {
    public Object tempRect;
    public Object headerMargins;
    public Object adapter;
    public Object headerProvider;
    public y0_2 orientationHelper;
    public y0_2 dimensionHelper;

    public HeaderState(int unused) {
    }

    /** The first item of the list, or an item whose header differs from the one before it. */
    public boolean hasNewHeader(int position, boolean reverseLayout) {
        ConversationStickyHeaderIdProvider provider = (ConversationStickyHeaderIdProvider) adapter;
        int count = provider.getAdapter().getItemCount();
        if (position < 0 || position >= count) {
            return false;
        }
        long headerId = provider.getItemId(position);
        if (headerId < 0) {
            return false;
        }
        int previous = position + (reverseLayout ? 1 : -1);
        long previousId = previous >= 0 && previous < count ? provider.getItemId(previous) : -1L;
        int first = reverseLayout ? count - 1 : 0;
        return position == first || headerId != previousId;
    }

    /** The first child, in layout order, that the pinned header does not cover. */
    public View firstViewUnderHeader(View header, RecyclerView parent) {
        boolean reverse = ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
        int step = reverse ? -1 : 1;
        int from = reverse ? parent.getChildCount() - 1 : 0;
        for (int i = from; i >= 0 && i < parent.getChildCount(); i += step) {
            View child = parent.getChildAt(i);
            if (!isCovered(parent, child, header)) {
                return child;
            }
        }
        return null;
    }

    private boolean isCovered(RecyclerView parent, View item, View header) {
        Rect margins = new Rect();
        y0_2.j(margins, header);
        int position = parent.getChildAdapterPosition(item);
        if (position == RecyclerView.NO_POSITION || ((CanvasState) headerProvider).getHeader(parent, position) != header) {
            return false;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        boolean clip = parent.getLayoutManager().getClipToPadding();
        if (y0_2.i(parent) == RecyclerView.VERTICAL) {
            int top = item.getTop() - params.topMargin;
            return top < (clip ? parent.getPaddingTop() : 0) + header.getBottom() + margins.bottom + margins.top;
        }
        int left = item.getLeft() - params.leftMargin;
        return left < (clip ? parent.getPaddingLeft() : 0) + header.getRight() + margins.right + margins.left;
    }
}
