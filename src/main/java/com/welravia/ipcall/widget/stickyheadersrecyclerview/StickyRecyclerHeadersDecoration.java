/*
 * Reserves room above the first row of each section and draws section headers over the list.
 * Header ids come from the adapter, and one header holder per id is created on first use. Each
 * holder is rebound and remeasured every time it is needed, so its height always matches the
 * current row. getItemOffsets makes the gaps and onDrawOver fills them; the top child's header is
 * pinned at the top instead.
 */
package com.welravia.ipcall.widget.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the section headers of a vertical list (see StickyRecyclerHeadersAdapter): room is made
 * above the first row of each section, and the current section's header stays at the top,
 * pushed up by the next one.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter mAdapter;
    /**
     * Holders are keyed by header id and are never removed, so one holder is kept for each id the
     * list has shown.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> mHeaders = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfSection(position)) {
            // The gap is exactly the header's measured height, so in onDrawOver the header fits
            // between the previous row and this one.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Ids below zero are skipped before this is compared, so Long.MIN_VALUE never matches a
        // real id; it only keeps a section's header from being drawn twice in one pass.
        long drawn = Long.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mAdapter.getHeaderId(position) < 0) {
                continue;
            }
            long id = mAdapter.getHeaderId(position);
            if (id == drawn || !(i == 0 || isFirstOfSection(position))) {
                continue;
            }
            drawn = id;
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                top = 0;
                // The top header is pushed up by the next section's first row.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPos = parent.getChildAdapterPosition(next);
                    if (nextPos != RecyclerView.NO_POSITION && mAdapter.getHeaderId(nextPos) != id) {
                        // With a 40 px header and the next section's row top at 70, its header
                        // fills 30 to 70, so this header moves to -10, and its bottom meets that
                        // header's top.
                        top = Math.min(top, next.getTop() - 2 * header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            // The header was measured to the width inside the padding and laid out at x 0, so the
            // left padding shift lines it up with the rows.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isFirstOfSection(int position) {
        long id = mAdapter.getHeaderId(position);
        return id >= 0 && (position == 0 || mAdapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaders.get(id);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mHeaders.put(id, holder);
        }
        mAdapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed layout-params height is kept exactly; otherwise the header takes the height it
        // asks for.
        int childHeight = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : heightSpec;
        header.measure(widthSpec, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
