// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served here): a ViewGroup of two children, the revealed
// layer first (laid out at the right edge, behind) and the main row second; swiping the main row left reveals the layer,
// isOpened() tells whether it is open, close(animation) closes it, and the swipe listener's onOpened(view) fires each time a
// row opens.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeRevealLayout extends ViewGroup {

    /** Told when a row has opened. */
    public interface SwipeListener {
        /**
         * This stub's listener declares only onOpened. The library's SwipeListener also has
         * onClosed and onSlide, which nothing here would call.
         */
        void onOpened(SwipeRevealLayout view);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean open;
    private int mainLeft;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed to ViewGroup only. Unlike the library, this stub ignores its XML
     * attributes such as dragEdge and mode, and always reveals the first child from the right
     * edge.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    /** Whether the revealed layer is open. */
    public boolean isOpened() {
        return open;
    }

    /** Closes the row, sliding when animation is true. */
    public void close(boolean animation) {
        open = false;
        View main = mainView();
        if (main == null) return;
        if (animation) {
            dragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(getPaddingLeft() - main.getLeft());
            mainLeft = 0;
            invalidate();
        }
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private View revealedView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int revealWidth() {
        View revealed = revealedView();
        return revealed == null ? 0 : revealed.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // The main row fills the layout; the revealed layer keeps its width (at most the layout's) and takes the row's height.
        View main = mainView();
        View revealed = revealedView();
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (revealed != null) {
            revealed.measure(MeasureSpec.makeMeasureSpec(Math.min(revealed.getMeasuredWidth(), innerWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        View revealed = revealedView();
        View main = mainView();
        if (revealed != null) {
            revealed.layout(right - revealed.getMeasuredWidth(), top, right, top + revealed.getMeasuredHeight());
        }
        if (main != null) {
            mainLeft = open ? -revealWidth() : Math.max(-revealWidth(), Math.min(0, mainLeft));
            main.layout(left + mainLeft, top, left + mainLeft + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        } else if (getChildCount() == 1) {
            View only = getChildAt(0);
            only.layout(left, top, left + only.getMeasuredWidth(), top + only.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView() && revealWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(getPaddingLeft() - revealWidth(), Math.min(getPaddingLeft(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainLeft = left - getPaddingLeft();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = revealWidth();
            boolean toOpen = xvel < -dragHelper.getMinVelocity()
                    || (xvel <= dragHelper.getMinVelocity() && mainLeft < -width / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (toOpen ? width : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) return;
            boolean nowOpen = revealWidth() > 0 && mainLeft <= -revealWidth();
            boolean opened = nowOpen && !open;
            open = nowOpen;
            if (opened && swipeListener != null) swipeListener.onOpened(SwipeRevealLayout.this);
        }
    }
}
