/*
 * Draws a focus frame around a target rectangle from eight bitmaps, four corners and four edges,
 * and animates it between rectangles. Three rects carry the state: srcRect is where an animation
 * starts, desRect is its target and drawRect is what onDraw paints. setScreenRect creates these
 * rects, so it must run before the first draw or any setFocusRect call. Each setFocusRect overload
 * resolves a target into desRect and starts an animation. onDraw advances that animation through
 * updateRect and keeps invalidating until the time runs out, while performPressDown and
 * performPressUp briefly move the target as a press effect.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.SkyPosPreference;

import java.util.Date;

public class FocusFrame extends View {

    public interface OnSetFocuseLister {
        void onFocuseChanage(int l, int t, int r, int b);
        void onFocuseChanage(View view);
    }

    /**
     * These values equal Android's KeyEvent DPAD key codes (UP 19 to CENTER 23), so a key code can
     * be passed straight to performPressDown.
     */
    public static final int UP = 19;
    public static final int DOWN = 20;
    public static final int LEFT = 21;
    public static final int RIGHT = 22;
    public static final int CENTER = 23;

    /**
     * The press effect moves the frame by 3% of the target's size, and by at least minPressDelta
     * pixels. Example: a 300x200 target gives dw 9 and dh 6.
     */
    private static double pressEffectPercent = 0.03;
    private static int minPressDelta = 4;

    /**
     * outRectLength is how far the frame reaches outside the target and inRectLength how far
     * inside it. Both are static, so setDiv changes them for every instance, but bitmaps already
     * scaled by initializeFocusFrame keep their size.
     */
    private static int outRectLength = SkyLauncherActivity.calculateDiv(52);
    private static int inRectLength =SkyLauncherActivity.calculateDiv(44);
    private Context mContext = null;
    /**
     * Static and overwritten by setScreenRect; only desRect and viewRect use them there.
     */
    public static int SCREEN_WIDTH = 1920;
    public static int SCREEN_HEIGHT =1080;

    //Four corners
    private Bitmap image_lt;
    private Bitmap image_rt;
    private Bitmap image_lb;
    private Bitmap image_rb;

    //Four lines
    private Bitmap image_l;
    private Bitmap image_r;
    private Bitmap image_t;
    private Bitmap image_b;

    //assistant rects
    private Rect srcRect;
    private Rect desRect;
    private Rect drawRect;
    private Rect viewRect;
    /**
     * Reused by onDraw on every frame as the source and destination rects for the edge bitmaps.
     */
    private Rect tempsRect = new Rect(0, 0, 0, 0);
    private Rect tempdRect = new Rect(0, 0, 0, 0);

    public boolean isPressed = false;
    /**
     * Filled by getLocationOnScreen or getLocationInWindow in the View overloads.
     */
    private int[] location = new int[2];
    /**
     * Copied from animTimeTotal when each animation starts, so changing animTimeTotal afterwards
     * leaves a running animation unchanged.
     */
    private long timeTotal;
    private long animStart;
    private float mDiv = 1.0f;

    private long animTimeTotal = 120;
    private long animPressTimeTotal = 50;     //设置按压特效动画总时间
    private long timePassed = 0;
    /**
     * When false, onDraw jumps straight to desRect on the first frame instead of interpolating.
     */
    private boolean isAnimOn = true;
    private boolean isAnimPlaying = false;

    private Rect mDefaultRect = null;

    private SkyBaseItem.OnAppItemClickListener mClickListener;
    private boolean isFirst = true;
    /**
     * Every constructor loads the bitmaps, but drawing still needs setScreenRect to create the
     * rects.
     */
    public FocusFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initializeFocusFrame();
    }

    public FocusFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initializeFocusFrame();
    }
    public FocusFrame(Context context) {
        super(context);
        mContext = context;
        initializeFocusFrame();
    }

    /**
     * Corners are scaled to a square of outRectLength+inRectLength, so each one covers both the
     * outer margin and the inner overlap. Edges stay unscaled here; onDraw stretches a 1-pixel
     * slice of each.
     */
    private void initializeFocusFrame() {
        Resources res = getResources();
        image_lt = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.focus_lt), (outRectLength + inRectLength), (outRectLength + inRectLength),true);
        image_rt = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.focus_rt), (outRectLength + inRectLength), (outRectLength + inRectLength),true);
        image_lb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.focus_lb), (outRectLength + inRectLength), (outRectLength + inRectLength),true);
        image_rb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.focus_rb), (outRectLength + inRectLength), (outRectLength + inRectLength),true);

        image_l = BitmapFactory.decodeResource(res, R.drawable.focus_l);
        image_r = BitmapFactory.decodeResource(res, R.drawable.focus_r);
        image_t = BitmapFactory.decodeResource(res, R.drawable.focus_t);
        image_b = BitmapFactory.decodeResource(res, R.drawable.focus_b);
    }

    public SkyBaseItem.OnAppItemClickListener getClickListener() {
        return mClickListener;
    }
    public void setClickListener(SkyBaseItem.OnAppItemClickListener l) {
        this.mClickListener = l;
    }
    /**
     * Multiplies the static lengths by div on every call and truncates, so two calls with 0.5
     * quarter them.
     */
    public void setDiv(float div) {
        mDiv = div;
        outRectLength = calculateDiv(outRectLength);
        inRectLength = calculateDiv(inRectLength);
    }

    private int calculateDiv(int xy) {
        return (int) (xy * mDiv);
    }

    public void setDefaultRect(Rect rect) {
        mDefaultRect = rect;
    }

    /**
     * The start rect is the focus rect saved in SkyPosPreference, or else 1920x1080 scaled by
     * mDiv. desRect and viewRect start as the whole screen grown by inRectLength on each side.
     * invalidate then draws the frame at the start rect, since no animation is running.
     */
    public void setScreenRect(int width, int height) {
        SCREEN_HEIGHT = height;
        SCREEN_WIDTH = width;
        Rect r = SkyPosPreference.getInstance(mContext).getFocusRect();
        if(r == null) {
            drawRect = new Rect(calculateDiv(0), calculateDiv(0), calculateDiv(1920),calculateDiv(1080));
            srcRect = new Rect(calculateDiv(0), calculateDiv(0), calculateDiv(1920), calculateDiv(1080));
        } else {
            drawRect = new Rect(r.left, r.top, r.right, r.bottom);
            srcRect = new Rect(r.left, r.top, r.right, r.bottom);
        }

        desRect = new Rect(-inRectLength, -inRectLength, (SCREEN_WIDTH + inRectLength), (SCREEN_HEIGHT + inRectLength));
        viewRect = new Rect(-inRectLength, -inRectLength, (SCREEN_WIDTH + inRectLength), (SCREEN_HEIGHT + inRectLength));
        invalidate();

    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (isAnimPlaying) {
            if (isAnimOn)
                updateRect();
            else {
                drawRect.set(desRect);
                srcRect.set(drawRect);
                isAnimPlaying = false;
            }
        }
        //draw four corners
        canvas.drawBitmap(image_lt, drawRect.left - outRectLength, drawRect.top - outRectLength, null);
        canvas.drawBitmap(image_rt, drawRect.right - inRectLength, drawRect.top - outRectLength, null);
        canvas.drawBitmap(image_lb, drawRect.left - outRectLength, drawRect.bottom - inRectLength, null);
        canvas.drawBitmap(image_rb, drawRect.right - inRectLength, drawRect.bottom - inRectLength, null);

        //draw four borders

        tempsRect.set(0, 0, outRectLength + inRectLength, 1);
        tempdRect.set(drawRect.left - outRectLength, drawRect.top + inRectLength, drawRect.left + inRectLength,
                drawRect.bottom - inRectLength);
        canvas.drawBitmap(image_l, tempsRect, tempdRect, null);

        tempdRect.set(drawRect.right - inRectLength, drawRect.top + inRectLength, drawRect.right + outRectLength,
                drawRect.bottom - inRectLength);
        canvas.drawBitmap(image_r, tempsRect, tempdRect, null);

        // The top and bottom edges stretch a 1-pixel-wide column from left+in to right-in.
        tempsRect.set(0, 0, 1, outRectLength + inRectLength);
        tempdRect.set(drawRect.left + inRectLength, drawRect.top - outRectLength, drawRect.right - inRectLength,
                drawRect.top + inRectLength);
        canvas.drawBitmap(image_t, tempsRect, tempdRect, null);
        tempdRect.set(drawRect.left + inRectLength, drawRect.bottom - inRectLength, drawRect.right - inRectLength,
                drawRect.bottom + outRectLength);
        canvas.drawBitmap(image_b, tempsRect, tempdRect, null);

        // Schedules the next frame until updateRect or the no-animation branch clears
        // isAnimPlaying.
        if (isAnimPlaying)
            invalidate();
        super.onDraw(canvas);
    }

    /**
     * Interpolates linearly from srcRect to desRect by pp, the elapsed share of timeTotal.
     * Example: 60 ms into 120 ms with left going from 0 to 200 gives pp 0.5 and left 100. At pp >=
     * 1 the frame snaps to desRect, which becomes the next start.
     */
    private void updateRect() {
        long now = new Date().getTime();
        timePassed = now - animStart;
        double pp = (double) timePassed / (double) timeTotal;
        if (pp >= 1.0) {
            isAnimPlaying = false;
            drawRect.set(desRect);
            srcRect.set(drawRect);
        } else {
            int nl = (int) ((desRect.left - srcRect.left) * pp);
            int nt = (int) ((desRect.top - srcRect.top) * pp);
            int nr = (int) ((desRect.right - srcRect.right) * pp);
            int nb = (int) ((desRect.bottom - srcRect.bottom) * pp);
            drawRect.set(srcRect.left + nl, srcRect.top + nt, srcRect.right + nr, srcRect.bottom + nb);
        }
    }

    public void setFocusRect(Rect rect) {
        setFocusRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Starts animating the focus frame towards the given rect.
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setFocusRect(int left, int top, int right, int bottom) {
        Log.d("lucky", left + " ," + top + " ," + right + " ," + bottom);
        if (mDefaultRect != null) {
            Log.d("lucky", "defaultRect:" + mDefaultRect.left + " ," + mDefaultRect.top + " ," + mDefaultRect.right + " ," + mDefaultRect.bottom);
        }
        // Starting from the drawn rect lets a new target taken mid-animation continue from the
        // current position instead of jumping.
        srcRect.set(drawRect);
        // An all-zero rect falls back to mDefaultRect when one is set. A rect at 0,0 with a
        // default present gets fixed coordinates chosen by MyApplication.xmlName. With no default,
        // the given values are used as they are.
        if (left == 0 && top == 0 && right == 0 && bottom == 0 && mDefaultRect!= null) {
            desRect.set(mDefaultRect.left, mDefaultRect.top, mDefaultRect.right, mDefaultRect.bottom);
        } else {
            if (left == 0 && top == 0 && mDefaultRect!= null) {
                if( "MainPageLocalXml.xml".equals( MyApplication.xmlName ) ){
                    desRect.set(284, 284, 584, 584);
                }else{
                    desRect.set(284, 284, 584, 884);
                }
            } else {
                Log.d("YM", ">YM OEM HOME< desRect set-->"+ left +"##"+ top +"##"+ right +"##"+ bottom);
                desRect.set(left, top, right, bottom);
            }
        }
        // The duration is taken here, so callers may reset animTimeTotal right after this call, as
        // the press methods do.
        timeTotal = animTimeTotal;
        timePassed = 0;
        animStart = new Date().getTime();
        startFocus();
    }





    public void setFocusRect(View v) {
        if (v != null) {
            Log.d("YM", ">YM OEM HOME setFocusRect<"+ v.getWidth() +";;"+ v.getHeight());
        }
        // v is cast to SkyAppItem for its block size, so any other non-null view throws
        // ClassCastException. viewRect keeps the result for performPressUp, and a null view falls
        // back to mDefaultRect if one is set.
        if (v != null) {
            v.getLocationOnScreen(location);
            int width = ((SkyAppItem) v).getBockWidth();
            int heigth =((SkyAppItem) v).getBockHeigth();
            Log.d("lucky", "--setFocusRect-->>" + width + " " + heigth);
            viewRect.set(location[0], location[1], location[0] + width, location[1] + heigth);
            setFocusRect(viewRect);
        } else if (mDefaultRect != null)
            setFocusRect(mDefaultRect);
    }

    /**
     * Takes the size from the caller instead of the item and does nothing for a null view.
     */
    public void setFocusRect(View v, int width, int height) {
        if (v != null) {
            v.getLocationOnScreen(location);
            Log.d("lucky", "--location--->>>" + location[0] + " " + location[1]);
            viewRect.set(location[0], location[1], location[0] + width, location[1] + height);
            setFocusRect(viewRect);
        }
    }

    /**
     * With animOn false, v must be non-null. It uses the window position, not the screen position
     * the animated path uses, and sets all three rects equal so onDraw draws the frame still.
     */
    public void setFocusRect(View v, boolean animOn) {
        if (animOn)
            setFocusRect(v);
        else {
            v.getLocationInWindow(location);
            viewRect.set(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
            srcRect.set(viewRect);
            drawRect.set(viewRect);
            desRect.set(viewRect);
            invalidate();
        }
    }

    private void startFocus() {
        isAnimPlaying = true;
        invalidate();
    }

    /**
     * Ignored while an animation runs or a press is active. The target moves dw or dh toward the
     * direction and its far side moves twice as far. Example: UP with dh 6 moves top up 6 and
     * bottom up 12, so the frame shifts and gets 6 shorter, while CENTER insets every side. Other
     * direction values move nothing but still set isPressed, so only performPressUp allows the
     * next press.
     */
    public void performPressDown(int direction) {
        if (!isAnimPlaying && !isPressed) {
            isPressed = true;
            int dw = (int) (desRect.width() * pressEffectPercent);
            int dh = (int) (desRect.height() * pressEffectPercent);
            if (dw < minPressDelta)
                dw = minPressDelta;
            if (dh < minPressDelta)
                dh = minPressDelta;
            // The press runs with animPressTimeTotal, and the old duration is put back at once
            // because setFocusRect has already copied it into timeTotal.
            long time = getAnimTimeTotal();
            setAnimTimeTotal(animPressTimeTotal);
            switch (direction) {
                case UP:
                    setFocusRect(desRect.left, desRect.top - dh, desRect.right, desRect.bottom - dh - dh);
                    break;
                case DOWN:
                    setFocusRect(desRect.left, desRect.top + dh + dh, desRect.right, desRect.bottom + dh);
                    break;
                case LEFT:
                    setFocusRect(desRect.left - dw, desRect.top, desRect.right - dw - dw, desRect.bottom);
                    break;
                case RIGHT:
                    setFocusRect(desRect.left + dw + dw, desRect.top, desRect.right + dw, desRect.bottom);
                    break;
                case CENTER:
                    setFocusRect(desRect.left + dw, desRect.top + dh, desRect.right - dw, desRect.bottom - dh);
                    break;
            }
            setAnimTimeTotal(time);
        }
    }

    public void performPressDown() {
        performPressDown(CENTER);
    }


    /**
     * Always clears isPressed, but moves back to viewRect, the last rect set by setScreenRect or a
     * View overload, only when no animation is running.
     */
    public void performPressUp() {
        isPressed = false;
        if (!isAnimPlaying) {
            long time = getAnimTimeTotal();
            setAnimTimeTotal(animPressTimeTotal);
            setFocusRect(viewRect);
            setAnimTimeTotal(time);
        }
    }

    public long getAnimTimeTotal() {
        return animTimeTotal;
    }

    public void setAnimTimeTotal(long time) {
        animTimeTotal = time;
    }

    public boolean isAnimOn() {
        return isAnimOn;
    }

    public void setAnimOn(boolean isAnimOn) {
        this.isAnimOn = isAnimOn;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * @return the desRect
     */
    public Rect getdesRect() {
        // Returns the live target rect, not a copy, so changing it alters the current animation
        // target.
        return desRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
    }
}
