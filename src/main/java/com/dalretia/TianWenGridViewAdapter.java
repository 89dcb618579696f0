/*
 * Supplies the cells of a subcategory grid, each showing one icon and one label from the parallel
 * SkyUiSource arrays, chosen by the type code given to the constructor. The constructor fills a
 * list of maps whose size becomes the cell count. getView inflates a cell layout only for a new
 * view, caches its children in a ViewHolder, then binds icon and text by reading the SkyUiSource
 * arrays at the position. Types 1 to 6 are handled; the culture type uses its own cell layout and
 * view ids, and the others share skybaike_item.
 */
package com.dalretia;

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

import java.util.ArrayList;
import java.util.HashMap;

public class TianWenGridViewAdapter extends BaseAdapter{  

    /**
     * Set only inside a matched constructor case, together with mFilter; for an unmatched type
     * both stay null.
     */
    private Context mContext;  
    private static Context diliContext;
    private LayoutInflater mFilter;  
    /**
     * Fixed per adapter instance, so every recycled cell view of one adapter came from the same
     * layout and its tag holds a matching ViewHolder.
     */
    public int activity_type;
    private LayoutInflater diliInflater;
    
    /**
     * Each map holds "grid_image" (an icon id) and, except for the geography type, "grid_text";
     * getCount returns the list's size, while getView ignores the maps.
     */
    private ArrayList<HashMap<String, Object>> data  
            = new ArrayList<HashMap<String, Object>>(); 
    /**
     * Stored as the cell view's tag; its fields stay null until getView's first switch assigns
     * them for a handled type.
     */
    private class ViewHolder {
        TextView nameView;
        ImageView iCon;
    }  
    /**
     * Each case clears data and appends count+1 entries, because the loops run from 0 to count
     * inclusive; a type with no case, such as 7 or 8, leaves data empty, so getCount returns 0 and
     * the grid requests no cells.
     */
    public TianWenGridViewAdapter(Context pContext,int activity_type){
    	this.activity_type = activity_type;
    	switch(this.activity_type)
    	{
    	case SkyUiSource.tianwen_activtiy_type:
    		///////天文
			mContext = pContext;  
	        mFilter = LayoutInflater.from(mContext);  
	
	        data.clear();
	        // A count of 3 with <= gives indices 0 to 3, four entries, matching the length 4 of
	        // tianwen_icon and tianwen_data; a larger count would index past the arrays.
	        int count = 3;
	
	        for(int i = 0; i <= count; i++){  
	            HashMap<String, Object> temp = new HashMap<String, Object>();  
	            temp.put("grid_image", SkyUiSource.tianwen_icon[i]);  
	            temp.put("grid_text", SkyUiSource.tianwen_data[i]);
	            data.add(temp);  
	        }
	        break;
    	case SkyUiSource.dili_activtiy_type:
    		/////地理
    		mContext = pContext;  
            mFilter = LayoutInflater.from(mContext);  

            data.clear();
            // The geography loop stores only icons, yet its cells still get labels because getView
            // reads dili_data directly.
            int dili_count = 3;
            for(int i = 0; i <= dili_count; i++){  
                HashMap<String, Object> temp = new HashMap<String, Object>();  
                temp.put("grid_image", SkyUiSource.dili_icon[i]);  
                data.add(temp);  
            }
	        break;
    	case SkyUiSource.keji_activtiy_type:
    		////////科技
    		mContext = pContext;  
            mFilter = LayoutInflater.from(mContext);  

            data.clear();
            int keji_count = 3;

            for(int i = 0; i <= keji_count; i++){  
                HashMap<String, Object> temp = new HashMap<String, Object>();  
                temp.put("grid_image", SkyUiSource.keji_icon[i]);  
                temp.put("grid_text", SkyUiSource.keji_data[i]);
                data.add(temp);  
            }
    		break;
    	case SkyUiSource.shengwu_activtiy_type:
    		////////生物
    		mContext = pContext;  
    		Log.i("gene", "case4 mContext = " + mContext);
            mFilter = LayoutInflater.from(mContext);  

            data.clear();
            int shengwu_count = 3;

            for(int i = 0; i <= shengwu_count; i++){  
                HashMap<String, Object> temp = new HashMap<String, Object>();  
                temp.put("grid_image", SkyUiSource.shengwu_icon[i]);  
                temp.put("grid_text", SkyUiSource.shengwu_data[i]);
                data.add(temp);  
            }
    		break;
    	case SkyUiSource.shehui_activtiy_type:
    		////////社会
    		mContext = pContext;  
            mFilter = LayoutInflater.from(mContext);  

            data.clear();
            int shehui_count = 3;

            for(int i = 0; i <= shehui_count; i++){  
                HashMap<String, Object> temp = new HashMap<String, Object>();  
                temp.put("grid_image", SkyUiSource.shehui_icon[i]);  
                temp.put("grid_text", SkyUiSource.shehui_data[i]);
                data.add(temp);  
            }
    		break;
    	case SkyUiSource.wenhua_activtiy_type:
    		////////文化
    		mContext = pContext;  
            mFilter = LayoutInflater.from(mContext);  

            data.clear();
            // A count of 5 with <= yields six entries, indices 0 to 5, which is the length of
            // wenhua_icon and wenhua_data.
            int wenhua_count = 5;

            for(int i = 0; i <= wenhua_count; i++){  
                HashMap<String, Object> temp = new HashMap<String, Object>();  
                temp.put("grid_image", SkyUiSource.wenhua_icon[i]);  
                temp.put("grid_text", SkyUiSource.wenhua_data[i]);
                data.add(temp);  
            }
    		break;
    	}
    }
    /**
	 * 获取条目数 
	 */
    public int getCount() {  
        // The grid's cell count comes from the list built in the constructor, for example 6 for
        // the culture type.
        return data.size();  
    }  

    /**
	 * 获取条目对象 
	 */
    public Object getItem(int position) {  
        // Returns the whole HashMap for that cell; an index outside 0 to getCount()-1 makes
        // ArrayList.get throw.
        return data.get(position);  
    }  

    /**
	 * 获取条目id 
	 */
    public long getItemId(int position) {  
        return position;  
    }  

    /**
	 * 获取每个条目的视图 
	 */
    public View getView(int position, View convertView, ViewGroup parent) {  
        ViewHolder holder;  
          
        // The holder caches the two child views in the row's tag, so findViewById runs only when a
        // row is first inflated; icon and text are set below on every call.
        if (convertView == null) { 
      	  holder = new ViewHolder();
        	// Every handled type except culture inflates skybaike_item with ids grid_image and
        	// grid_text, while culture uses skywenhuaactivity_item with its own ids; a new type
        	// must pick a layout that contains the ids it looks up.
        	switch(activity_type)
        	{
        	case SkyUiSource.tianwen_activtiy_type:
        		///////天文
        		convertView = mFilter.inflate(R.layout.skybaike_item, null);  
                holder.iCon = (ImageView) convertView.findViewById(R.id.grid_image);  
                holder.nameView = (TextView) convertView.findViewById(R.id.grid_text);  
        	break;
        	case SkyUiSource.dili_activtiy_type:
        		/////地理
        		convertView = mFilter.inflate(R.layout.skybaike_item, null);  
                holder.iCon = (ImageView) convertView.findViewById(R.id.grid_image);  
                holder.nameView = (TextView) convertView.findViewById(R.id.grid_text);  
        	break;
        	case SkyUiSource.keji_activtiy_type:
        		////////科技
        		convertView = mFilter.inflate(R.layout.skybaike_item, null);  
                holder.iCon = (ImageView) convertView.findViewById(R.id.grid_image);  
                holder.nameView = (TextView) convertView.findViewById(R.id.grid_text);  
        		break;
        	case SkyUiSource.shengwu_activtiy_type:
        		/////生物
        		convertView = mFilter.inflate(R.layout.skybaike_item, null);  
                holder.iCon = (ImageView) convertView.findViewById(R.id.grid_image);  
                holder.nameView = (TextView) convertView.findViewById(R.id.grid_text);  
        		break;
        	case SkyUiSource.shehui_activtiy_type:
        		/////社会
        		convertView = mFilter.inflate(R.layout.skybaike_item, null);  
                holder.iCon = (ImageView) convertView.findViewById(R.id.grid_image);  
                holder.nameView = (TextView) convertView.findViewById(R.id.grid_text);  
        		break;
        	case SkyUiSource.wenhua_activtiy_type:
        		/////文化
        		convertView = mFilter.inflate(R.layout.skywenhuaactivity_item, null);  
                holder.iCon = (ImageView) convertView.findViewById(R.id.wenhuagrid_image);  
                holder.nameView = (TextView) convertView.findViewById(R.id.wenhuagrid_text);  
        		break;
        	}
            // Tagging lets the else branch recover the holder when the grid passes back a recycled
            // cell.
            convertView.setTag(holder);  
         }else{  
            holder = (ViewHolder) convertView.getTag();  
         }
        // A recycled cell still shows the previous position's icon and label until these calls
        // overwrite them; the values come from the SkyUiSource arrays by position, not from the
        // data maps.
        switch(activity_type)
        {
        case SkyUiSource.tianwen_activtiy_type:
            holder.iCon.setImageResource(SkyUiSource.tianwen_icon[position]);
            holder.nameView.setText(SkyUiSource.tianwen_data[position]);
            break;
        case SkyUiSource.dili_activtiy_type:
            holder.iCon.setImageResource(SkyUiSource.dili_icon[position]);
            holder.nameView.setText(SkyUiSource.dili_data[position]);
            break;
        case SkyUiSource.keji_activtiy_type:
            holder.iCon.setImageResource(SkyUiSource.keji_icon[position]);
            holder.nameView.setText(SkyUiSource.keji_data[position]);
            break;
        case SkyUiSource.shengwu_activtiy_type:
            holder.iCon.setImageResource(SkyUiSource.shengwu_icon[position]);
            holder.nameView.setText(SkyUiSource.shengwu_data[position]);
            break;
        case SkyUiSource.shehui_activtiy_type:
            holder.iCon.setImageResource(SkyUiSource.shehui_icon[position]);
            holder.nameView.setText(SkyUiSource.shehui_data[position]);
            break;
        case SkyUiSource.wenhua_activtiy_type:
            holder.iCon.setImageResource(SkyUiSource.wenhua_icon[position]);
            holder.nameView.setText(SkyUiSource.wenhua_data[position]);
            break;
        }
        // The font comes from a static field on SkyBaiKeActivity and is applied to every label,
        // whatever the type.
        holder.nameView.setTypeface(SkyBaiKeActivity.ARUDJingXiHeiE1G30_HV);
        // COMPLEX_UNIT_PX sets 58 raw pixels, so the label is not scaled by screen density or by
        // the user's font size setting.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 58);
        return convertView;
    }
}
