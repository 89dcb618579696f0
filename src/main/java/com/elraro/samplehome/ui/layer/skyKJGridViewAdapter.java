/*
 * Adapts one page of SkyKJUpgradeActivity.kjData, a map from key to drawable resource id, to a
 * grid of images. The constructor copies up to PAGE_SIZE entries by position, starting at
 * page*PAGE_SIZE. getView sets each cell's image from the value and a corner badge from the key.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyKJUpgradeActivity;

public class skyKJGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * android.util.ArrayMap keeps keys sorted by hash code, so keyAt positions follow hash order,
     * not the order kjData was filled. The copy sorts the same way, so its order matches the
     * source page.
     */
    private ArrayMap<String,Integer> arrayMap = new ArrayMap<String, Integer>();


    public skyKJGridViewAdapter(Context pContext,int i) {
        Log.d(SkyKJUpgradeActivity.TAG,"传进来的i值是什么:"+i);
        mContext = pContext;
        int start = i * SkyKJUpgradeActivity.PAGE_SIZE;
        int end = start + SkyKJUpgradeActivity.PAGE_SIZE;
        // Stops at PAGE_SIZE entries or the end of kjData, whichever comes first; a page index
        // past the end leaves the adapter empty.
        for(;start < SkyKJUpgradeActivity.kjData.size() && start < end; start++){
            String key = SkyKJUpgradeActivity.kjData.keyAt(start);
            Log.d(SkyKJUpgradeActivity.TAG,"存入的key:"+key);
            int value = SkyKJUpgradeActivity.kjData.get(key);
            Log.d(SkyKJUpgradeActivity.TAG,"存入的value:"+value);
            arrayMap.put(key,value);
        }
    }

    @Override
    public int getCount() {
        return arrayMap.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the drawable resource id as an Integer.
        return arrayMap.valueAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder mHolder;

        if (view == null){
            mHolder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_data_kj,null);

            mHolder.imgKj = (ImageView) view.findViewById(R.id.img_kj);
            mHolder.imgCornerKj = (ImageView) view.findViewById(R.id.img_corner_kj);
            view.setTag(mHolder);
        }else {
            mHolder = (Holder) view.getTag();
        }
        String key = arrayMap.keyAt(i);
        mHolder.imgKj.setBackgroundResource(arrayMap.get(key));

        int id = SkyKJUpgradeActivity.getCornerIconFromString(key);
        // Keys containing "幼小" get no corner badge; resource 0 also clears a badge left on a
        // recycled cell.
        if (!key.contains("幼小")){
            if(id != -1){
                mHolder.imgCornerKj.setBackgroundResource(id);
            }else {
                mHolder.imgCornerKj.setBackgroundResource(R.drawable.course_num_1);
            }
        }else {
            mHolder.imgCornerKj.setBackgroundResource(0);
        }

        return view;
    }

    private static class Holder{//存放控件
        ImageView imgKj,imgCornerKj;
    }


}
