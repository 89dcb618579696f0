/*
 * Adapts one page of the shared activity list in SkyAppListActivity.datas for a grid. The
 * constructor copies up to eight consecutive entries, starting at page times eight. getView
 * inflates a new cell or reuses a recycled one, then fills it with that entry's icon and label
 * from the package manager.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyAppListActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.util.ArrayList;
import java.util.List;

public class AppListGridViewAdapter extends BaseAdapter {
    private LayoutInflater mFilter;
    private Context mContext;
    /**
     * Holds only this page's entries, so the positions given to getCount, getItem and getView
     * count from 0 within the page.
     */
    private List<ActivityInfo> page_datas = new ArrayList<ActivityInfo>();

    public AppListGridViewAdapter(Context pContext, int page) {
        mContext = pContext;
        mFilter = LayoutInflater.from(mContext);
        // Page 2 covers source indexes 16 to 23. The size check stops early on the last page, so a
        // 19-entry list gives that page three items, and a page past the end gives none.
        for (int i = page * 8, j = i + 8; i < SkyAppListActivity.datas.size()
                && i < j; i++) {
            page_datas.add(SkyAppListActivity.datas.get(i));
        }
    }

    @Override
    public int getCount() {
        return page_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return page_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // child views are cached in a ViewHolder tag. Otherwise the cached views are reused and
        // only rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mFilter.inflate(R.layout.applist_gridview_item, null);
            holder.iCon = (ImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityInfo info = page_datas.get(position);
        // Icon and label are reloaded on every bind because a recycled cell still shows the
        // previous entry.
        holder.iCon.setBackground(info.loadIcon(mContext.getPackageManager()));
        holder.nameView.setText(info.loadLabel(mContext.getPackageManager()));
        holder.nameView
                .setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        // The size is in raw pixels, so it does not scale with screen density.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
        return convertView;
    }

    private class ViewHolder {
        ImageView iCon;
        TextView nameView;
    }

}
