/*
 * Shows one page of course entries from SkyTeachActivity.teachData in a grid. The constructor
 * copies the page's name/CourseData pairs into an ordered map. getView draws each cell from its
 * name: a placeholder for "empty", otherwise a course image from LangLangUtil.transfer and a
 * corner badge. When type is 0 and the course is not installed, it also shows an install overlay.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.CourseData;
import com.elraro.samplehome.langlang.SkyTeachActivity;
import com.elraro.samplehome.utils.LangLangUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class SkyCourseGridViewAdapter extends BaseAdapter {
	private final String TAG = "langlang";
	private Context mContext;
	private Map<String, CourseData> arrayMap = new LinkedHashMap<String, CourseData>();
	/**
	 * Only the value 0 enables the not-installed overlay in getView.
	 */
	private int type = 0;

	public SkyCourseGridViewAdapter(Context pContext, int page, int type) {
		mContext = pContext;
		this.type = type;
		// Position i here follows the iteration order of teachData's key set, which is converted
		// to an array again on every pass.
		for (int i = page * SkyTeachActivity.PAGE_SIZE, j = i + SkyTeachActivity.PAGE_SIZE; i < SkyTeachActivity.teachData.size() && i < j; i++) {
			String key = (String) SkyTeachActivity.teachData.keySet()
					.toArray()[i];
			CourseData value = SkyTeachActivity.teachData.get(key);
			arrayMap.put(key, value);
		}
	}

	public Map<String, CourseData> getArrayMap() {
		return arrayMap;
	}

	@Override
	public int getCount() {
		return arrayMap.size();
	}

	@Override
	public Object getItem(int position) {
		// Finds the position's key by converting the key set to an array, so each call takes time
		// proportional to the page size.
		return arrayMap.get(arrayMap.keySet().toArray()[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_data_teach_course, null);
			holder.img_teach_course = (ImageView) convertView.findViewById(R.id.img_teach_course);
			holder.img_teach_corner = (ImageView) convertView.findViewById(R.id.img_teach_corner);
			holder.rl_teach_installed = (RelativeLayout) convertView.findViewById(R.id.layout_teach_course_uninstall);
			holder.img_teach_installed = (ImageView) convertView.findViewById(R.id.img_teach_course_uninstall);
			holder.img_teach_loading = (ImageView) convertView.findViewById(R.id.img_teach_course_loading);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		String key = (String)arrayMap.keySet().toArray()[position];
		// A case-insensitive "empty" key draws the placeholder with no corner badge or overlay. It
		// returns before any CourseData lookup, so such entries need no value.
		if (key.equalsIgnoreCase("empty")) {
			holder.img_teach_course.setBackgroundResource(R.drawable.empty);
			holder.img_teach_corner.setVisibility(View.INVISIBLE);
			holder.rl_teach_installed.setVisibility(View.GONE);
			return convertView;
		}
		
		// Keys that contain the kinder string resource hide the corner badge. The branches below
		// still set its background image.
		if (key.contains(mContext.getString(R.string.kinder))) {
			holder.img_teach_corner.setVisibility(View.INVISIBLE);
		} else {
			holder.img_teach_corner.setVisibility(View.VISIBLE);
		}
		
		// The overlay shows its install marker and hides the loading image. The else branch hides
		// the whole overlay, so a recycled cell from an uninstalled course does not keep it.
		if (type == 0 && !arrayMap.get(key).isInstalled()) {
			holder.rl_teach_installed.setVisibility(View.VISIBLE);
			holder.img_teach_installed.setVisibility(View.VISIBLE);
			holder.img_teach_loading.setVisibility(View.GONE);
			holder.img_teach_course.setBackgroundResource(LangLangUtil.transfer(key));
			// getCornerIconFromString returns -1 when no badge matches, and the cell then falls
			// back to teach_course_drawing_reading.
			int corner = SkyTeachActivity.getCornerIconFromString(key);
			if (corner != -1) {
				holder.img_teach_corner.setBackgroundResource(corner);
			} else {
				holder.img_teach_corner.setBackgroundResource(R.drawable.teach_course_drawing_reading);
			}
		} else {
			holder.rl_teach_installed.setVisibility(View.GONE);
			holder.img_teach_course.setBackgroundResource(LangLangUtil.transfer(key));
			int corner = SkyTeachActivity.getCornerIconFromString(key);
			if (corner != -1) {
				holder.img_teach_corner.setBackgroundResource(corner);
			} else {
				holder.img_teach_corner.setBackgroundResource(R.drawable.teach_course_drawing_reading);
			}
		}

		return convertView;
	}

	private class Holder {
		ImageView img_teach_course;
		ImageView img_teach_corner;
		RelativeLayout rl_teach_installed;
		ImageView img_teach_loading;
		ImageView img_teach_installed;
	}
}
