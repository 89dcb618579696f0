/*
 * Popup window listing twelve lesson checkboxes, where each tick or untick rebuilds the selection
 * and reports it. Every box shares one listener, which appends or removes the box's text in
 * mSelList. It then sends the whole list to the IOnClassesSelect callback as one string, with each
 * entry followed by ";". setSelected ticks boxes programmatically, and each box it newly checks
 * goes through the same listener. Set the callback first if those ticks should be reported.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.elraro.samplehome.R;

import java.util.ArrayList;

public class UsingLessonPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private  CheckBox mLesson1;
    private  CheckBox mLesson2;
    private  CheckBox mLesson3;
    private  CheckBox mLesson4;
    private  CheckBox mLesson5;
    private  CheckBox mLesson6;
    private  CheckBox mLesson7;
    private  CheckBox mLesson8;
    private  CheckBox mLesson9;
    private  CheckBox mLesson10;
    private  CheckBox mLesson11;
    private  CheckBox mLesson12;

    /**
     * Holds box texts in the order the boxes were checked. setChecked(true) on a box that is
     * already checked fires no change, so a text is not added twice that way.
     */
    private ArrayList mSelList = new ArrayList();

    private Context mContext;
    private int mTag;

    /**
     * init needs mContext, so the context is stored before init runs.
     */
    public UsingLessonPopWindow(Context context) {
            super(context);
        mContext = context;

        init();
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public void setItemListener(IOnClassesSelect listener) {
        mOnClassedSelect = listener;
    }

    /**
     * Ticks the boxes of the lessons in selected ("A;B;"), in that order.
     */
    public void setSelected(String selected) {
        // Built on each call because the fields are only assigned in init.
        CheckBox[] boxes = { mLesson1, mLesson2, mLesson3, mLesson4, mLesson5, mLesson6, mLesson7, mLesson8,
                mLesson9, mLesson10, mLesson11, mLesson12 };
        // "A;B;".split(";") gives ["A","B"], since split drops trailing empty strings. Each
        // checked box then reaches setSelValue in token order, so the callback fires once per
        // newly checked box. Boxes not named are left as they are, and a null argument throws.
        for (String lesson : selected.split(";")) {
            for (CheckBox box : boxes) {
                if (box.getText().toString().equals(lesson)) {
                    box.setChecked(true);
                }
            }
        }
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.using_lesson_window_layout, null);
        this.setContentView(view);

        // Only the height is set here; the width is left at the PopupWindow default.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(true);

        mLesson1 = (CheckBox) view.findViewById(R.id.lesson_1);
        mLesson1.setOnCheckedChangeListener(this);

        mLesson2 = (CheckBox) view.findViewById(R.id.lesson_2);
        mLesson2.setOnCheckedChangeListener(this);

        mLesson3 = (CheckBox) view.findViewById(R.id.lesson_3);
        mLesson3.setOnCheckedChangeListener(this);

        mLesson4 = (CheckBox) view.findViewById(R.id.lesson_4);
        mLesson4.setOnCheckedChangeListener(this);

        mLesson5 = (CheckBox) view.findViewById(R.id.lesson_5);
        mLesson5.setOnCheckedChangeListener(this);

        mLesson6 = (CheckBox) view.findViewById(R.id.lesson_6);
        mLesson6.setOnCheckedChangeListener(this);

        mLesson7 = (CheckBox) view.findViewById(R.id.lesson_7);
        mLesson7.setOnCheckedChangeListener(this);

        mLesson8 = (CheckBox) view.findViewById(R.id.lesson_8);
        mLesson8.setOnCheckedChangeListener(this);

        mLesson9 = (CheckBox) view.findViewById(R.id.lesson_9);
        mLesson9.setOnCheckedChangeListener(this);

        mLesson10 = (CheckBox) view.findViewById(R.id.lesson_10);
        mLesson10.setOnCheckedChangeListener(this);

        mLesson11 = (CheckBox) view.findViewById(R.id.lesson_11);
        mLesson11.setOnCheckedChangeListener(this);

        mLesson12 = (CheckBox) view.findViewById(R.id.lesson_12);
        mLesson12.setOnCheckedChangeListener(this);

        /**设置弹出窗体可获取焦点*/
        this.setFocusable(true);

        // The alpha byte is zero, so the background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00fafafa);
        /**点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作*/
        this.setBackgroundDrawable(dw);
    }

    /**
     * Unchecking removes the first entry equal to value, and checking appends it. The callback
     * then gets the full list as one string. For example, check "X", check "Y", then uncheck "X":
     * the list is [Y] and the callback gets "Y;". An empty list gives "".
     */
    private void setSelValue (String value, boolean isChecked) {

        Log.d("test","value = " + value);
        Log.d("test","isChecked = " + isChecked);

        if (!isChecked) {//isChecked == false
            for (int i = 0; i< mSelList.size(); i++) {
                if (mSelList.get(i).equals(value)) {
                    mSelList.remove(i);
                    break;
                }
            }
        } else {
            mSelList.add(value);
        }

        String resValue = "";
        for (int j = 0; j< mSelList.size(); j++) {
            resValue += mSelList.get(j);
            resValue += ";";
        }

        // The callback is optional; with none set, the list still changes but nothing is reported.
        if (mOnClassedSelect != null) {
            mOnClassedSelect.onClassedSelect(resValue);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box label is the stored value, which is why setSelected can match boxes by the same
        // text.
        setSelValue(buttonView.getText().toString(), isChecked);
    }

    /**
     * Set through setItemListener and read only in setSelValue.
     */
    private IOnClassesSelect mOnClassedSelect;
    public interface IOnClassesSelect {
        void onClassedSelect(String selected);
    }

}
