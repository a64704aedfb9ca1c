/*
 * An EditText that tells an optional listener when the back key is released, using onKeyPreIme,
 * which sees key events before the input method does; the event is then handled as usual.
 */
package com.android.workoutapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackAwareEditText extends EditText {

    private BackPressedListener backPressedListener;

    public BackAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP half of the back key counts, so one press notifies the listener once
        // and not on both down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (backPressedListener != null) {
                backPressedListener.onBackPressed();
            }
        }
        // The event then goes on as usual, so notifying the listener does not consume the back key.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Passing null stops notifications, since onKeyPreIme checks for null before calling.
     */
    public void setBackPressedListener(BackPressedListener listener) {
        backPressedListener = listener;
    }

    public interface BackPressedListener {
        void onBackPressed();
    }
}
