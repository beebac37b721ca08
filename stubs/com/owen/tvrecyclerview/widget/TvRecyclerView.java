package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the TvRecyclerView of com.owen:tv-recyclerview (not served): a RecyclerView for
 * remote-control focus. It reports which item gains and loses focus, clicks on items (the OK key
 * or a tap), and D-pad keys that would move focus out of the list; it keeps a selected position
 * and can scroll to and focus an item.
 */
public class TvRecyclerView extends RecyclerView {
    public OnItemListener onItemListener;
    public OnInBorderKeyEventListener onInBorderKeyEventListener;
    public int selectedPosition = 0;
    private View focusedItem;
    private final GestureDetector tapDetector;

    public TvRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                clickItem(findChildViewUnder(e.getX(), e.getY()));
                return false;
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        this.onItemListener = listener;
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        this.onInBorderKeyEventListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The item that takes focus when the list next gets it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Scrolls to the item and gives it focus.
     */
    public void setSelection(int position) {
        setSelection(position, true, false, 0);
    }

    /**
     * Scrolls (smoothly or at once) so that the item is offset pixels from the start, then
     * selects it, and gives it focus when requestFocus is set.
     */
    public void setSelection(final int position, final boolean requestFocus, boolean smooth, int offset) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        selectedPosition = position;
        LayoutManager layoutManager = getLayoutManager();
        if (smooth) {
            smoothScrollToPosition(position);
        } else if (layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
        if (requestFocus) {
            post(() -> {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            });
        }
    }

    /**
     * Space between items: vertical above and below, horizontal left and right, halved between
     * neighbours.
     */
    public void setSpacing(final int vertical, final int horizontal) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
            }
        });
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        if (!child.isFocusable()) {
            child.setFocusable(true);
        }
    }

    /**
     * A tap on an item is its click; the item's own click listener, if any, runs too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void clickItem(View child) {
        if (onItemListener != null && child != null && child.getParent() == this) {
            onItemListener.onItemClick(this, child, getChildLayoutPosition(child));
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        View previous = focusedItem;
        super.requestChildFocus(child, focused);
        if (child == previous) {
            return;
        }
        focusedItem = child;
        int position = getChildLayoutPosition(child);
        if (position >= 0) {
            selectedPosition = position;
        }
        if (onItemListener != null) {
            if (previous != null && previous.getParent() == this) {
                onItemListener.onItemPreSelected(this, previous, getChildLayoutPosition(previous));
            }
            onItemListener.onItemSelected(this, child, position);
        }
    }

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusLeaves = (oldFocus, newFocus) -> {
        View item = focusedItem;
        if (item != null && !isDescendant(newFocus)) {
            focusedItem = null;
            if (onItemListener != null && item.getParent() == this) {
                onItemListener.onItemPreSelected(this, item, getChildLayoutPosition(item));
            }
        }
    };

    private boolean isDescendant(View view) {
        for (ViewParent parent = view == null ? null : view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusLeaves);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusLeaves);
        super.onDetachedFromWindow();
    }

    /**
     * Focus coming into the list goes to the selected item when it is on screen.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && holder.itemView.requestFocus(direction)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && isConfirmKey(event.getKeyCode())) {
            clickItem(getFocusedChild());
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && onInBorderKeyEventListener != null) {
            int direction = focusDirection(event.getKeyCode());
            View focused = findFocus();
            if (direction != 0 && focused != null
                    && FocusFinder.getInstance().findNextFocus(this, focused, direction) == null) {
                return onInBorderKeyEventListener.onInBorderKeyEvent(direction, focused);
            }
        }
        return false;
    }

    private static boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    private static int focusDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            default:
                return 0;
        }
    }

    /**
     * Focus and clicks on the list's items; each method does nothing unless overridden.
     */
    public interface OnItemListener {
        /**
         * The item at position is losing focus.
         */
        default void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        }

        default void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        }

        default void onItemClick(TvRecyclerView parent, View itemView, int position) {
        }
    }

    public interface OnInBorderKeyEventListener {
        /**
         * A D-pad key in direction (View.FOCUS_*) finds no next item in the list; true consumes
         * it.
         */
        boolean onInBorderKeyEvent(int direction, View focused);
    }
}
