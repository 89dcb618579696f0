/*
 * Adapts one page of the shared SkyTeachActivity.videoData map to a grid of course cells. The
 * constructor copies the page's entries by position, and getView draws each cell from its key
 * alone. A key equal to "empty" in any case shows a placeholder image with the text row hidden.
 * Any other key shows the text before its first '-', a cover image from
 * LangLangUtil.transferForVideo and a corner badge.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.VideoData;
import com.elraro.samplehome.langlang.SkyTeachActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;
import com.elraro.samplehome.utils.LangLangUtil;

import java.util.LinkedHashMap;

public class SkyVideoGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * LinkedHashMap keeps the copied entries in the order they were read. getItem and getView find
     * an entry by position through keySet().toArray().
     */
    private LinkedHashMap<String,VideoData> arrayMap = new LinkedHashMap<String,VideoData>();
    public SkyVideoGridViewAdapter(Context pContext,int i) {
        mContext = pContext;
        // Example: if PAGE_SIZE were 8, page 2 copies indices 16 to 23, stopping early at the end
        // of videoData; a page past the end gives an empty adapter.
        int start = i * SkyTeachActivity.PAGE_SIZE;
        int end = start + SkyTeachActivity.PAGE_SIZE;
        for(;start < SkyTeachActivity.videoData.size() && start < end; start++){
            // Positions follow videoData's key iteration order, so pages only line up if that
            // order stays the same between adapters.
            String key = (String) SkyTeachActivity.videoData.keySet().toArray()[start];
            VideoData value  = SkyTeachActivity.videoData.get(key);
            arrayMap.put(key,value);
        }
    }

    @Override
    public int getCount() {
        return arrayMap.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayMap.get(arrayMap.keySet().toArray()[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null) {
            mHolder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_data_teach_video,null);
            mHolder.img_teach_course = (ImageView) convertView.findViewById(R.id.img_video_course);
            mHolder.img_teach_corner = (ImageView) convertView.findViewById(R.id.img_video_corner);
            mHolder.tv_teach = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_video_teach);
            // Plain setTextSize reads 24 as sp.
            mHolder.tv_teach.setTextSize(24);
            mHolder.tv_teach.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);

            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        // ly_teach is looked up only the first time an "empty" key is shown in this view and stays
        // null until then, hence the null check below.
        String key = (String) arrayMap.keySet().toArray()[position];
        if(key.equalsIgnoreCase("empty")){
            mHolder.ly_teach= (LinearLayout) convertView.findViewById(R.id.ly_video_teach);
            mHolder.ly_teach.setVisibility(View.GONE);
            mHolder.img_teach_course.setBackgroundResource(R.drawable.empty);
            mHolder.img_teach_corner.setVisibility(View.INVISIBLE);
        }else {
            // A recycled view may still have its text row hidden from an earlier "empty" item, so
            // it is shown again here.
            if (mHolder.ly_teach != null) {
                mHolder.ly_teach.setVisibility(View.VISIBLE);
            }
            mHolder.img_teach_corner.setVisibility(View.VISIBLE);
            String [] strTmp=key.split("-");
            // When the key starts with '-', the first part is empty and the view keeps whatever
            // title it showed before.
            if(!(strTmp[0] == null || strTmp[0].isEmpty())){
                mHolder.tv_teach.setText(strTmp[0]);
            }

            mHolder.img_teach_course.setBackgroundResource(LangLangUtil.transferForVideo(key));

            // -1 means no corner icon matched the key, so course_num_1 is used instead.
            int id = SkyTeachActivity.getCornerIconFromString(key);
            if (id != -1) {
                mHolder.img_teach_corner.setBackgroundResource(id);
            }else {
                mHolder.img_teach_corner.setBackgroundResource(R.drawable.course_num_1);
            }
        }
        return convertView;
    }

    /**
     * Caches the cell's child views in the view's tag, so a recycled cell skips findViewById.
     */
    private class Holder{
        ImageView img_teach_course,img_teach_corner;
        AlwaysMarqueeTextView tv_teach;
        LinearLayout ly_teach;
    }
}
