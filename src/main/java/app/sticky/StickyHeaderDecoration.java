/*
 * Draws section headers over a RecyclerView that must use a LinearLayoutManager, keeping the
 * header of the leading item pinned. getItemOffsets reserves room before each item for which
 * HeaderState.hasNewHeader is true, sized to the header plus the two values y0_2.j puts on the
 * layout axis. onDrawOver walks the visible children and keeps those at the leading edge with a
 * non-negative item id, plus those that start a new header. For each one it computes a header
 * rect, moves a pinned header back when the next header comes close, and draws it on a saved,
 * clipped and translated canvas. The renderer, HeaderState and y0_2 objects are shared by both
 * passes, and their Rects are overwritten on each use.
 */
package app.sticky;

import conversation.header.ConversationStickyHeaderIdProvider;

import headers.HeaderState;

import rendering.CanvasState;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies item ids and the item count through getAdapter(); the same object is also handed to
     * HeaderState and the header renderer.
     */
    public final ConversationStickyHeaderIdProvider adapter;
    /**
     * Maps each adapter position to the Rect of its most recently drawn header; entries are
     * created on first draw, reused after that, and not removed by this class.
     */
    public final SparseArray headerCache;
    /**
     * Only its clipBounds rect is used, as the clip region when the layout manager clips to
     * padding.
     */
    public final CanvasState headerOffsetCalc;
    /**
     * Returns the header view for an adapter position; it is also HeaderState's headerProvider, so
     * both give the same header views.
     */
    public final CanvasState headerRenderer;
    public final y0_2 orientationHelper;
    public final y0_2 startHelper;
    public final HeaderState decorationState;
    /**
     * Filled by y0_2.j from the header on each getItemOffsets call, so it keeps no value between
     * calls.
     */
    public final Rect tempRect = new Rect();

    /**
     * The same orientation y0_2 object is shared by the clip state, the renderer and HeaderState,
     * and dimensions serves both HeaderState and startHelper.
     */
    public StickyHeaderDecoration(ConversationStickyHeaderIdProvider adapter) {
        this.headerCache = new SparseArray();
        y0_2 orientation = new y0_2();
        y0_2 dimensions = new y0_2();
        CanvasState clipState = new CanvasState(orientation);
        CanvasState renderer = new CanvasState(adapter, orientation);
        // HeaderState's fields are set directly here; onDrawOver later overwrites its tempRect and
        // headerMargins on each pass.
        HeaderState headerState = new HeaderState(0);
        headerState.tempRect = new Rect();
        headerState.headerMargins = new Rect();
        headerState.adapter = adapter;
        headerState.headerProvider = renderer;
        headerState.orientationHelper = orientation;
        headerState.dimensionHelper = dimensions;
        this.adapter = adapter;
        this.headerRenderer = renderer;
        this.orientationHelper = orientation;
        this.headerOffsetCalc = clipState;
        this.startHelper = dimensions;
        this.decorationState = headerState;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        recyclerView.getClass();
        // -1 is RecyclerView.NO_POSITION: a view with no adapter position gets no extra offset.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition == -1) {
            return;
        }
        this.orientationHelper.getClass();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager makes this throw IllegalStateException on the first offset
        // query, since reverse layout can only be read from a LinearLayoutManager.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }

        boolean reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
        HeaderState headerState = this.decorationState;
        // Only items that start a new header get extra space; all others keep the offsets set by
        // super.
        if (headerState.hasNewHeader(childAdapterPosition, reverseLayout)) {
            View header = this.headerRenderer.getHeader(recyclerView, childAdapterPosition);
            int orientation = y0_2.i(recyclerView);
            this.startHelper.getClass();
            Rect rect2 = this.tempRect;
            // Example on the vertical path: a header 48 high with rect2.top 8 and rect2.bottom 4
            // gives rect.top = 60.
            y0_2.j(rect2, header);
            // When y0_2.i returns 1 the top inset is set from the height, otherwise the left inset
            // from the width; the other sides keep the values super set.
            if (orientation == 1) {
                rect.top = header.getHeight() + rect2.top + rect2.bottom;
            } else {
                rect.left = header.getWidth() + rect2.left + rect2.right;
            }
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        // Nothing is drawn when there are no children or the adapter has no items.
        if (childCount > 0 && this.adapter.getAdapter().getItemCount() > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                if (childAdapterPosition == -1) {
                    continue;
                }
                int orientation = y0_2.i(recyclerView);
                HeaderState headerState = this.decorationState;
                Rect margins = (Rect) headerState.tempRect;
                // margins is HeaderState's tempRect; it is filled here for the child and
                // overwritten further down for the header and the next header.
                y0_2.j(margins, childAt);
                int childStart;
                int marginStart;
                if (orientation == 1) {
                    childStart = childAt.getTop();
                    marginStart = margins.top;
                } else {
                    childStart = childAt.getLeft();
                    marginStart = margins.left;
                }
                // An item at the leading edge keeps its header pinned if it has one.
                boolean sticky = childStart <= marginStart
                        && ((ConversationStickyHeaderIdProvider) headerState.adapter).getItemId(childAdapterPosition) >= 0L;
                // Children that are not pinned are drawn only if they start a new header, which
                // needs the same LinearLayoutManager check as getItemOffsets.
                if (!sticky) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
                    }
                    if (!headerState.hasNewHeader(childAdapterPosition, ((LinearLayoutManager) layoutManager).getReverseLayout())) {
                        continue;
                    }
                }
                View header = this.headerRenderer.getHeader(recyclerView, childAdapterPosition);
                SparseArray sparseArray = this.headerCache;
                Rect headerRect = (Rect) sparseArray.get(childAdapterPosition);
                // Reusing the cached Rect avoids allocating a new one for each position on every
                // frame.
                if (headerRect == null) {
                    headerRect = new Rect();
                    sparseArray.put(childAdapterPosition, headerRect);
                }
                int headerOrientation = y0_2.i(recyclerView);
                y0_2.j(margins, header);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int leftMargin = 0;
                int topMargin = 0;
                // Layout params without margins count as zero margins.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    leftMargin = marginLayoutParams.leftMargin;
                    topMargin = marginLayoutParams.topMargin;
                }

                int left;
                int top;
                // Example on the vertical path: child top 30, topMargin 0, header 48 high,
                // margins.bottom 2, clipped top padding 16 and margins.top 4 give max(-20, 20) =
                // 20, so the header stops at the padded top.
                if (headerOrientation == 1) {
                    left = childAt.getLeft() - leftMargin + margins.left;
                    top = Math.max(childAt.getTop() - topMargin - header.getHeight() - margins.bottom,
                            (recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingTop() : 0) + margins.top);
                } else {
                    // Horizontal path: the header sits left of the child but no further left than
                    // the left padding, used only when clipping to padding, plus the left margin
                    // value.
                    top = childAt.getTop() - topMargin + margins.top;
                    left = Math.max(childAt.getLeft() - leftMargin - header.getWidth() - margins.right,
                            (recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingLeft() : 0) + margins.left);
                }
                // The rect keeps the header's measured size at the computed origin.
                headerRect.set(left, top, header.getWidth() + left, header.getHeight() + top);
                if (sticky) {
                    // For a pinned header, find the child under it and check whether that child
                    // starts the next header.
                    View firstView = headerState.firstViewUnderHeader(header, recyclerView);
                    int firstPosition = recyclerView.getChildAdapterPosition(firstView);
                    if (firstPosition != -1) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (!(layoutManager instanceof LinearLayoutManager)) {
                            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
                        }
                        boolean reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
                        // Position 0 is excluded, so the first item never pushes the header.
                        if (firstPosition > 0 && headerState.hasNewHeader(firstPosition, reverseLayout)) {
                            CanvasState renderer = (CanvasState) headerState.headerProvider;
                            View nextHeader = renderer.getHeader(recyclerView, firstPosition);
                            y0_2.j(margins, nextHeader);
                            Rect headerMargins = (Rect) headerState.headerMargins;
                            y0_2.j(headerMargins, header);
                            boolean overlaps;
                            // The header overlaps when the gap left before the next header, after
                            // its size and margins, is smaller than the pinned header's far edge
                            // plus padding and its own margins.
                            if (y0_2.i(recyclerView) == 1) {
                                int space = firstView.getTop() - margins.bottom - nextHeader.getHeight() - margins.top;
                                overlaps = space < header.getBottom() + recyclerView.getPaddingTop() + headerMargins.top + headerMargins.bottom;
                            } else {
                                int space = firstView.getLeft() - margins.right - nextHeader.getWidth() - margins.left;
                                overlaps = space < header.getRight() + recyclerView.getPaddingLeft() + headerMargins.left + headerMargins.right;
                            }
                            // The next header pushes the pinned one out of the way.
                            if (overlaps) {
                                // margins now belongs to the pushing header, while headerMargins
                                // is refilled for the pinned header.
                                View pushingView = headerState.firstViewUnderHeader(header, recyclerView);
                                View pushingHeader = renderer.getHeader(recyclerView, recyclerView.getChildAdapterPosition(pushingView));
                                int pushOrientation = y0_2.i(recyclerView);
                                y0_2.j(margins, pushingHeader);
                                y0_2.j(headerMargins, header);
                                if (pushOrientation == 1) {
                                    int limit = (recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingTop() : 0) + headerMargins.top
                                            + headerMargins.bottom;
                                    int offset = pushingView.getTop() - pushingHeader.getHeight() - margins.bottom - margins.top
                                            - header.getHeight() - limit;
                                    // Example: pushing view top 70, pushing header 48 high, zero
                                    // margins and padding, pinned header 48 high give offset -26,
                                    // so the header moves up 26 pixels.
                                    if (offset < limit) {
                                        headerRect.top += offset;
                                    }
                                } else {
                                    int limit = (recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingLeft() : 0) + headerMargins.left
                                            + headerMargins.right;
                                    int offset = pushingView.getLeft() - pushingHeader.getWidth() - margins.right - margins.left
                                            - header.getWidth() - limit;
                                    if (offset < limit) {
                                        // Horizontal path: a negative offset moves the pinned
                                        // header left by the same amount.
                                        headerRect.left += offset;
                                    }
                                }
                            }
                        }
                    }
                }
                CanvasState canvasState = this.headerOffsetCalc;
                // save and restore keep this header's clip and translation from carrying over to
                // later headers.
                canvas.save();
                // The clip applies only when the layout manager clips to padding; it covers the
                // padded area, less clip.right on the vertical path or clip.bottom on the
                // horizontal path, after y0_2.j fills clip from the header.
                if (recyclerView.getLayoutManager().getClipToPadding()) {
                    Rect clip = (Rect) canvasState.clipBounds;
                    y0_2.j(clip, header);
                    if (y0_2.i(recyclerView) == 1) {
                        clip.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), (recyclerView.getWidth() - recyclerView.getPaddingRight()) - clip.right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                    } else {
                        clip.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getWidth() - recyclerView.getPaddingRight(), (recyclerView.getHeight() - recyclerView.getPaddingBottom()) - clip.bottom);
                    }
                    canvas.clipRect(clip);
                }
                // The header draws at its own origin, so translating to headerRect places it on
                // screen.
                canvas.translate(headerRect.left, headerRect.top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
