// Stands in for com.trendyol.bubblescrollbarlib.BubbleScrollBar (a scroll bar library served nowhere
// here): a strip beside a RecyclerView. While the list scrolls, or while a finger drags along the strip
// (which brings the matching item to the top), a bubble shows the provider's text for the item at
// the top of the list.
package com.trendyol.bubblescrollbarlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a grey text bubble over the strip with the provider's text for an item, and hides it when
 * that text is null. Scrolling places the bubble by scroll offset and uses the top child's
 * position; the list coming to rest hides it. A touch maps its height fraction to an item (half
 * way down 11 items gives 5) and scrolls that item to the top; lifting hides the bubble.
 */
public class BubbleScrollBar extends FrameLayout {

    private final TextView bubble;
    private RecyclerView recyclerView;
    private BubbleTextProvider provider;

    public BubbleScrollBar(Context context) {
        this(context, null);
    }

    public BubbleScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setPadding(24, 12, 24, 12);
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                View top = view.getChildAt(0);
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                if (top != null) {
                    showBubble(view.getChildAdapterPosition(top),
                            range > 0 ? (float) view.computeVerticalScrollOffset() / range : 0f);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    bubble.setVisibility(GONE);
                }
            }
        });
    }

    public void setBubbleTextProvider(BubbleTextProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            bubble.setVisibility(GONE);
            return true;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int position = Math.round(fraction * (adapter.getItemCount() - 1));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        showBubble(position, fraction);
        return true;
    }

    /** fraction: how far down the list is, which places the bubble along the strip. */
    private void showBubble(int position, float fraction) {
        bubble.setTranslationY(fraction * Math.max(0, getHeight() - bubble.getHeight()));
        String text = provider != null && position != RecyclerView.NO_POSITION ? provider.provideBubbleText(position) : null;
        bubble.setText(text);
        bubble.setVisibility(text != null ? VISIBLE : GONE);
    }
}
