/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no package
 * registry serves. Only the members that com.zalvaza.Menu calls: the menu layout is inflated into
 * this view, laid over the activity's content, and toggle() shows or hides it, calling
 * OnClosedListener.onClosed() when it closes. Modes and touch modes are accepted and not used.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnClosedListener {
        void onClosed();
    }

    private OnClosedListener mOnClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * Ignores the mode, where the library uses it to choose the side the menu opens from.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setMenu(int res) {
        LayoutInflater.from(getContext()).inflate(res, this, true);
    }

    /**
     * The content stays visible on this many pixels at the right of the open menu.
     */
    public void setBehindOffset(int offset) {
        setPadding(0, 0, offset, 0);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows or hides the menu at once, where the library slides it open or shut.
     */
    public void toggle() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            mOnClosedListener.onClosed();
        } else {
            setVisibility(VISIBLE);
        }
    }
}
