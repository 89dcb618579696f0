/*
 * Base LinearLayout for the TV UI. It registers itself as its own focus and key listener and
 * forwards those events, plus clicks, to optional Tv-specific listeners that receive the SkyTvView
 * itself. It posts addView and other work to the main thread through one static Handler. It also
 * carries an arbitrary tag object that typed callers read back through getObject.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SkyTvView extends LinearLayout implements View.OnFocusChangeListener, View.OnKeyListener,
        View.OnClickListener {

    /**
     * Static and bound to the main looper, so every instance posts to the same main-thread queue.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private OnTvViewFocusChangeListener tvViewFoucsChangelistener = null;

    private OnTvViewKeyListener tvViewKeyListener = null;

    private OnTvViewOnClickListener tvViewClickListener = null;

    /**
     * Untyped payload; getObject casts it back to the type the caller asks for.
     */
    private Object object = null;

    public final void setObject(Object object) {
        this.object = object;
    }

    /**
     * Adding a child is always posted, even from the main thread, so the child is attached only
     * after the current message finishes; code that needs the child attached must not rely on it
     * right after this call returns.
     */
    @Override
    public void addView(final View child) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SkyTvView.super.addView(child);

            }

        });

    };

    /**
     * Class.cast throws when the stored object is of another type; that exception is swallowed and
     * null is returned. A null object also yields null.
     */
    public final <T> T getObject(Class<T> T) {
        T ret = null;
        try {
            ret = T.cast(this.object);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Always queues the runnable and never runs it inline, even when called on the main thread.
     */
    protected static final void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public SkyTvView(Context context) {
        super(context);
        // Both constructors register the view as its own focus and key listener; if a caller
        // replaces these, the Tv-specific listeners stop firing.
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
    }

    public SkyTvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
    }

    /**
     * The Tv listeners receive this SkyTvView rather than the raw View passed to the Android
     * callback.
     */
    public interface OnTvViewFocusChangeListener {
        void onTvViewFocusChange(SkyTvView v, boolean hasFocus);
    }

    public interface OnTvViewKeyListener {
        public boolean onTvViewKey(SkyTvView v, int keyCode, KeyEvent event);
    }

    public interface OnTvViewOnClickListener {

        public void onTvViewClick(SkyTvView v);
    }

    public interface OnTvViewTouchListener {

        public boolean onTvViewTouch(SkyTvView v, MotionEvent touchEvent);
    }

    public interface OnTvViewLongClickListener {

        public boolean onTvViewLongClick(SkyTvView v);
    }

    public interface OnTvViewGenericMotionListener {
        public boolean onTvViewGenericMotion(SkyTvView v, MotionEvent event);
    }

    public interface OnTvViewHoverListener {
        public boolean onTvViewHover(SkyTvView v, MotionEvent event);
    }

    public interface OnTvViewDragListener {
        public boolean onTvViewDrag(SkyTvView v, DragEvent event);
    }

    public void setOnTvViewFocusChangeListener(OnTvViewFocusChangeListener l) {
        tvViewFoucsChangelistener = l;
    }

    public void setOnTvViewKeyListener(OnTvViewKeyListener l) {
        tvViewKeyListener = l;
    }

    public void setOnTvViewOnClickListener(OnTvViewOnClickListener l) {
        tvViewClickListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (tvViewFoucsChangelistener != null) {
            tvViewFoucsChangelistener.onTvViewFocusChange(this, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // When no key listener is set, this returns false, so the key is left unconsumed for
        // normal handling.
        return tvViewKeyListener != null ? tvViewKeyListener.onTvViewKey(this, keyCode, event)
                : false;
    }

    /**
     * Content hooks that do nothing by default; subclasses override them.
     */
    public void clearContent() {

    }

    public void resetContent() {

    }

    /**
     * Neither constructor registers this view as its own click listener, so onClick runs only when
     * this view has been passed to setOnClickListener.
     */
    @Override
    public void onClick(View v) {

        if (tvViewClickListener != null) {
            tvViewClickListener.onTvViewClick(this);
        }
    }

}
