/*
 * Stand-in for the SlidingMenu library (not served by any registry here): a small working
 * replacement that lays the menu over the activity's content, on the left, and toggles it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;

    private int behindOffset = 0;
    private OnOpenListener openListener = null;
    private OnCloseListener closeListener = null;

    public SlidingMenu(Activity activity) {
        super(activity);
        setVisibility(GONE);
    }

    /** Only LEFT is offered. */
    public void setMode(int mode) {
    }

    /** The part of the content that stays uncovered while the menu shows. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setFadeDegree(float degree) {
    }

    /**
     * slideStyle is ignored and the menu is simply laid over the content, unlike the library,
     * which slides the content or the window.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        View menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        addView(menu, params);
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows or hides the menu at once with no slide, unlike the library, which animates the
     * toggle.
     */
    public void toggle() {
        if (isMenuShowing()) {
            setVisibility(GONE);
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else {
            setVisibility(VISIBLE);
            if (openListener != null) {
                openListener.onOpen();
            }
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
