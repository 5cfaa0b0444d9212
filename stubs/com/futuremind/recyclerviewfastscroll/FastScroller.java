// Stand-in for recyclerview-fastscroll's FastScroller: a handle along the side of a RecyclerView that follows its scrolling; dragging it scrolls the list, with a bubble showing the section title when the adapter is a SectionTitleProvider.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {

    private static final int DEFAULT_COLOR = Color.GRAY;

    private final TextView mBubble;
    private final View mHandle;
    private RecyclerView mRecyclerView;
    /** -1 while not set */
    private int mHandleColor = -1;
    private int mBubbleColor = -1;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (!mHandle.isSelected()) {
                int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                setHandlePosition(range <= 0 ? 0f : recyclerView.computeVerticalScrollOffset() / (float) range);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        float density = getResources().getDisplayMetrics().density;
        mBubble = new TextView(context);
        mBubble.setTextColor(Color.WHITE);
        mBubble.setGravity(Gravity.CENTER);
        mBubble.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        mBubble.setVisibility(INVISIBLE);
        // Handle and bubble are fixed plain views here; the library builds them through a
        // ScrollerViewProvider that setViewProvider can replace.
        mHandle = new View(context);
        addView(mBubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mHandle, new LayoutParams((int) (6 * density), (int) (40 * density)));
        applyColors();
    }

    /** the list this scroller moves and follows */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    public int getHandleColor() {
        return mHandleColor;
    }

    public void setHandleColor(int color) {
        mHandleColor = color;
        applyColors();
    }

    public int getBubbleColor() {
        return mBubbleColor;
    }

    public void setBubbleColor(int color) {
        mBubbleColor = color;
        applyColors();
    }

    private void applyColors() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable handle = new GradientDrawable();
        handle.setCornerRadius(3 * density);
        handle.setColor(mHandleColor == -1 ? DEFAULT_COLOR : mHandleColor);
        mHandle.setBackground(handle);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(16 * density);
        bubble.setColor(mBubbleColor == -1 ? DEFAULT_COLOR : mBubbleColor);
        mBubble.setBackground(bubble);
    }

    /** proportion 0 (top) to 1 (bottom) */
    private void setHandlePosition(float proportion) {
        float y = proportion * (getHeight() - mHandle.getHeight());
        mHandle.setY(y);
        mBubble.setY(Math.max(0f, y + mHandle.getHeight() / 2f - mBubble.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches are taken on the whole scroller at any height, so a press from one
                // handle width left of the handle jumps the list there; the library listens on the
                // handle alone, so only grabbing the handle scrolls.
                if (event.getX() < mHandle.getX() - mHandle.getWidth()) {
                    return false;
                }
                mHandle.setSelected(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float proportion = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                setHandlePosition(proportion);
                int count = mRecyclerView.getAdapter().getItemCount();
                int position = Math.max(0, Math.min(count - 1, (int) (proportion * (count - 1))));
                mRecyclerView.scrollToPosition(position);
                if (mRecyclerView.getAdapter() instanceof SectionTitleProvider && count > 0) {
                    mBubble.setText(((SectionTitleProvider) mRecyclerView.getAdapter()).getSectionTitle(position));
                    // The bubble appears and hides at once; the library animates it in and out
                    // through its view provider.
                    mBubble.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandle.setSelected(false);
                mBubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
