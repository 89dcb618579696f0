/*
 * Builds one page of settings cells, each an icon resource plus a label. The constructor walks
 * SkySettingActivity.setting_icons over the page's index range and looks up each icon in
 * settingData to get its label. It stores each pair in an insertion-ordered map keyed by icon.
 * getView and getItem reach the pair at a position by walking that map through getNkey and
 * getNvalue.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkySettingActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SettingGridViewAdapter extends BaseAdapter {
    private LayoutInflater mFilter;
    private Context mContext;
    /**
     * Keyed by icon resource id in the order added, so position i is the i-th icon stored for this
     * page.
     */
    private LinkedHashMap<Integer, String> page_datas = new LinkedHashMap<Integer, String>();
    private static final int GET_KEY = 0;
    private static final int GET_VALUE = 1;

    public SettingGridViewAdapter(Context pContext, int page) {
        mContext = pContext;
        page_datas.clear();
        Log.v("setting", "new adapter " + page);
        mFilter = LayoutInflater.from(mContext);
        // The range is bounded by settingData.size(), not by the length of setting_icons, so
        // setting_icons must have an entry for every index up to that size. Page 1 starts at index
        // PAGE_SIZE.
        for (int i = page * SkySettingActivity.PAGE_SIZE, j = i + SkySettingActivity.PAGE_SIZE; i < SkySettingActivity.settingData
                .size() && i < j; i++) {
            Log.v("setting", "i = " + i + " key ="
                    + SkySettingActivity.setting_icons[i] + " value = "
                    + SkySettingActivity.settingData
                    .get(SkySettingActivity.setting_icons[i]));
            // An icon id already in the map keeps its slot and takes the new label, so duplicate
            // icons shrink the page.
            page_datas.put(SkySettingActivity.setting_icons[i],
                    SkySettingActivity.settingData
                            .get(SkySettingActivity.setting_icons[i]));
        }
    }

    @Override
    public int getCount() {
        return page_datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the label String, not the icon id.
        return getNvalue(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mFilter.inflate(R.layout.setting_gridview_item, null);
            holder.iCon = (ImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The map key is used directly as a drawable resource id.
        holder.iCon.setImageResource(getNkey(position));
        holder.nameView.setText(getNvalue(position));
        holder.nameView
                .setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
        return convertView;
    }

    private class ViewHolder {
        ImageView iCon;
        TextView nameView;
    }

    /**
     * Walks index+1 entries so pair lands on the 0-based index-th entry. An index past the end
     * yields the last entry.
     */
    private int getNkey(int index) {
        @SuppressWarnings("rawtypes")
        Map.Entry pair = null;
        Iterator<Map.Entry<Integer, String>> pairs = page_datas.entrySet()
                .iterator();
        for (int i = 0; pairs.hasNext() && i <= index; i++) {
            pair = pairs.next();
        }
        return (Integer) pair.getKey();
    }

    /**
     * Walks the map the same way as getNkey but returns the label instead of the icon id.
     */
    private String getNvalue(int n) {
        @SuppressWarnings("rawtypes")
        Map.Entry pair = null;
        Iterator<Map.Entry<Integer, String>> pairs = page_datas.entrySet()
                .iterator();
        for (int i = 0; pairs.hasNext() && i <= n; i++) {
            pair = pairs.next();
        }
        return (String) pair.getValue();
    }

}
