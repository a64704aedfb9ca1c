/*
 * Pins the header by translating it down by how far the scroll has passed its top. On each layout
 * the header's top within the content and its height go to HeaderState.updateOffsets, and every
 * layout and scroll then compares the scroll position with HeaderState's topOffset. HeaderState
 * also holds the pinned, overflowed and animating values the HeaderListener methods change.
 * Pinning moves the header by translation only, while height changes go through layout params.
 */
package com.android.workoutapplication.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.android.workoutapplication.AppAttributes;
import com.android.workoutapplication.stickyheader.contract.StickyMarker;
import com.android.workoutapplication.stickyheader.listener.HeaderListener;
import com.android.workoutapplication.stickyheader.state.HeaderState;

/**
 * A ScrollView whose header view (attribute index 0 of its StickyScrollView attributes) stays
 * pinned at the top once it would scroll out of sight. Without a header attribute it is a plain
 * ScrollView.
 */
public class StickyScrollView extends ScrollView implements HeaderListener, StickyMarker {

    private final HeaderState state;
    private final int headerId;
    private View header;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are recycled only after both HeaderState and headerId have read what they
        // need.
        TypedAttributes attributes = new TypedAttributes(context, attrs, AppAttributes.AttributeIds.StickyScrollView);
        state = new HeaderState(this, new DisplayInfo(context), attributes);
        headerId = attributes.getResourceId(0);
        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (headerId != 0) {
            header = findViewById(headerId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // The header's top within the scrolled content.
            int top = 0;
            // Adding getTop from the header up to this view gives its offset inside the scroll
            // content even when it is nested. For example, a header at top 40 in a child at top
            // 100 gives 140. The null check ends the walk if the header is not under this view.
            for (View view = header; view != this && view != null; view = (View) view.getParent()) {
                top += view.getTop();
            }
            state.updateOffsets(top, header.getHeight());
            // Pinning is applied again after every layout, so a new header position or height
            // takes effect without waiting for a scroll.
            pinHeader(getScrollY());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (header != null) {
            pinHeader(t);
        }
    }

    private void pinHeader(int scrollY) {
        // With topOffset 140, a scroll of 200 pins the header and translates it by 60, holding it
        // at the visible top. A scroll of 140 or less, or an overflowed state, releases a pinned
        // header.
        if (scrollY > state.topOffset && !state.overflowed) {
            state.pinned = true;
            setHeaderOffset(scrollY - state.topOffset);
        } else if (state.pinned) {
            clearHeader();
        }
    }

    @Override
    public void setHeaderTop(int position) {
        // The header is taller than the room below it: it is never pinned.
        state.pendingOffset = position;
    }

    @Override
    public void setHeaderOffset(int offset) {
        header.setTranslationY(offset);
        header.setTranslationZ(1f);
    }

    @Override
    public void clearHeader() {
        state.pinned = false;
        header.setTranslationY(0);
        header.setTranslationZ(0);
    }

    @Override
    public void expandHeader() {
        state.animating = false;
        setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void scrollTo(int position) {
        // This one-argument form comes from HeaderListener, not View.scrollTo(int, int). It
        // animates to the vertical position, with x fixed at 0.
        smoothScrollTo(0, position);
    }

    @Override
    public void setHeaderHeight(int pendingHeight) {
        // setLayoutParams requests a new layout, which runs onLayout again and so re-measures the
        // header offsets.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = pendingHeight;
        header.setLayoutParams(params);
    }
}
