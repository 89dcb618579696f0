/*
 * Adapts one page of SkyJiaocanIndexActivity's entries to a text-only grid. The constructor copies
 * the page's key/number pairs into an insertion-ordered map, and getView shows each key as the
 * cell label. getNkey and getNvalue turn a position into a map entry by walking the map's iterator
 * from the start.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyJiaocanIndexActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JiaocanIndexGridViewAdapter extends BaseAdapter {
    private LayoutInflater mFilter;
    private Context mContext;
    /**
     * Insertion order lets a position map back to the same pair. A repeated key from the source
     * overwrites the earlier value but keeps its first slot, so the page has fewer items.
     */
    private LinkedHashMap<String, Integer> page_datas = new LinkedHashMap<String, Integer>();
    private static final int GET_KEY = 0;
    private static final int GET_VALUE = 1;

    public JiaocanIndexGridViewAdapter(Context pContext, int page) {
        mContext = pContext;
        page_datas.clear();
        Log.v("setting", "new adapter " + page);
        mFilter = LayoutInflater.from(mContext);
        // Page n reads source indexes from n*PAGE_SIZE up to the lesser of the next page's start
        // and the source size.
        for (int i = page * SkyJiaocanIndexActivity.PAGE_SIZE, j = i + SkyJiaocanIndexActivity.PAGE_SIZE; i < SkyJiaocanIndexActivity.datas
                .size() && i < j; i++) {
            page_datas.put(SkyJiaocanIndexActivity.getNkey(i),
                    SkyJiaocanIndexActivity.getNvalue(i));
        }
    }

    @Override
    public int getCount() {
        return page_datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Looks up the key at this position, so the object returned is its Integer value.
        return page_datas.get(getNkey(position));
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
            convertView = mFilter.inflate(R.layout.jiaocanindex_gridview_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(getNkey(position));
        holder.nameView
                .setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }

    /**
     * Advances the iterator index+1 times, so pair ends on the entry at index; for index 2 it
     * stops after the third entry. An index past the end stops when entries run out and returns
     * the last entry. On an empty map pair stays null, and getKey throws NullPointerException.
     */
    public String getNkey(int index) {
        @SuppressWarnings("rawtypes")
        Map.Entry pair = null;
        Iterator<Map.Entry<String, Integer>> pairs = page_datas.entrySet()
                .iterator();
        for (int i = 0; pairs.hasNext() && i <= index; i++) {
            pair = pairs.next();
        }
        return (String) pair.getKey();
    }

    /**
     * Walks the map the same way as getNkey but returns the entry's value, unboxed to int on
     * return.
     */
    public int getNvalue(int n) {
        Map.Entry<String, Integer> pair = null;
        Iterator<Map.Entry<String, Integer>> pairs = page_datas.entrySet()
                .iterator();
        for (int i = 0; pairs.hasNext() && i <= n; i++) {
            pair = pairs.next();
        }
        return pair.getValue();
    }

}
