/*
 * Shows the stored messages as a list under a status bar, reading them from SkyMsgManager and
 * reloading when a "com.langlang.message.update" broadcast arrives or the activity resumes.
 * Tapping a row opens its url in SkyBrowserActivity, marks it read in memory and in the database,
 * then sends that same broadcast. The receiver turns the broadcast into message 1000 on mHandler,
 * which re-queries and refreshes the adapter. The adapter reads the activity's listData field
 * directly, so replacing that field and calling notifyDataSetChanged is all a refresh needs. The
 * receiver and the status data set up in onCreate are released in onDestroy.
 */
package com.elraro.samplehome.langlang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.SkyMsgData;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkyMsgActivity extends BaseActivity{
	
	private RelativeLayout mMainLayout = null;
	private Context mContext = null;
	
	private ListView listView;
	private TextView page_name;
	private ImageView back_btn;
	private MyListViewAdapter adapter;
	
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	
	/**
	 * Static, so it outlives any one instance; it is set in initData and read again by
	 * query(View).
	 */
	private static SkyMsgManager skyMsgManager = null;
	/**
	 * Reassigned to a fresh list on every query; the adapter reads this field on each call, so it
	 * must stay non-null once the adapter is attached.
	 */
	private ArrayList<SkyMsgData> listData = new ArrayList<SkyMsgData>();
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	 	
		mContext = SkyMsgActivity.this;
		// The layout must be set before any findViewById below, and addStatusBar runs after
		// mMainLayout is looked up so the bar joins the inflated main layout.
		setContentView(R.layout.msg_activity);
		mMainLayout = (RelativeLayout) findViewById(R.id.main);
		addStatusBar();
		
		// initData attaches the adapter with the first query result; the receiver is registered
		// last, so no refresh can arrive before the adapter exists.
		initData();
		initUI();

        registerReceiver();
	}
	
	// 添加一条status到main这个layout当中去，main不存在时先创建
	private void addStatusBar()
	{
		mStatusBar = new SkyStatusBar(this, 54, 56);
		RelativeLayout.LayoutParams params 
			= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					                          SkyLauncherActivity.calculateDiv(86));
		mStatusBar.setLayoutParams(params);
		 
		if(mMainLayout == null)
		{
			mMainLayout = new RelativeLayout(this);
		}
		mMainLayout.addView(mStatusBar);
		 
		// The status data is built around the bar just added; onDestroy later unregisters it and
		// removes the bar.
		mStatusData = new SkyStatusData(mStatusBar, this);
	}

	/**
	 * Created while the activity is constructed on the main thread; the receiver posts what 1000
	 * here so updateListView runs from the message queue rather than inside onReceive.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				Log.v("msg","update listView");
				updateListView();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
			Log.v("msg","action = " + action);
            if (action.equals("com.langlang.message.update")) {
				mHandler.sendEmptyMessage(1000);
            }
        }
    };
	
	private void registerReceiver(){
		IntentFilter intentFilter = new IntentFilter("com.langlang.message.update");
        registerReceiver(mReceiver, intentFilter);
	}
	
	private void initData(){
		skyMsgManager = SkyMsgManager.getInstance(mContext);
		// This first query fills the list the adapter below will show; later reloads go through
		// updateListView.
		listData = skyMsgManager.query();
		
		listView = (ListView) findViewById(R.id.list);
		adapter = new MyListViewAdapter(mContext);
		listView.setAdapter(adapter);
		// A fully transparent colour (alpha 0) with height 1 leaves a one-pixel blank gap between
		// rows instead of a visible line.
		listView.setDivider(new ColorDrawable(0x00000000));
		listView.setDividerHeight(1);
	}
	public void updateListView(){
		// A new list object replaces the old one; because the adapter reads listData on each call,
		// notifyDataSetChanged alone makes the ListView redraw from it.
		listData = SkyMsgManager.getInstance(mContext).query();
		adapter.notifyDataSetChanged();
	}
	
	private void initUI() {
		
		page_name = (TextView) findViewById(R.id.notification_text);
		page_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		page_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,40);
		
		back_btn = (ImageView) findViewById(R.id.back_icon);
		back_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Hands RESULT_CANCELED back to the caller and closes; the intent only names
				// SkyLauncherActivity as its class and carries no extras.
				Intent intent = new Intent();
				intent.setClass(SkyMsgActivity.this, SkyLauncherActivity.class);
				SkyMsgActivity.this.setResult(RESULT_CANCELED, intent);
				SkyMsgActivity.this.finish();
			}
		});
	}

	/**
	 * Binds listData rows to msg_listview rows, reusing row views through a ViewHolder kept in
	 * each view's tag.
	 */
	public class MyListViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyListViewAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// 决定ListView有多少行
		public int getCount() {
			Log.v("msg","getCount = " + listData.size());
			return listData.size();
		}

		// 指定索引指向的数据项
		public Object getItem(int position) {
			return listData.get(position);
		}

		// 取得用于一个列表的View的ID(行号)
		public long getItemId(int position) {
			// The row position doubles as the id, so ids change whenever a reload shifts the rows.
			return position;
		}

		// 处理每一行数据的内容
		// 参数position代表当前要处理第几行
		// 参数convertView代表当前行的对象view
		public View getView(final int position, View convertView,ViewGroup parent) {
			ViewHolder holder;
			// convertView is null only when the ListView has no recycled row to reuse; then the
			// layout is inflated once and its child views cached in a holder, otherwise the holder
			// is taken back from the tag.
			if (convertView == null) {
				Log.v("msg","contentView = null");
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.msg_listview,null);
				
				holder.title = (TextView) convertView.findViewById(R.id.msg_title);
				holder.time = (TextView) convertView.findViewById(R.id.msg_time);
				holder.rl = (RelativeLayout) convertView.findViewById(R.id.line_view);
				holder.msg_item = (RelativeLayout) convertView.findViewById(R.id.msg_item);
				
				holder.label_time = (TextView) convertView.findViewById(R.id.label_time);
				// 一次保存多个控件的全局变量，用Tag
				convertView.setTag(holder);
			} else {
				// 取得这个ViewHolder对象
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 把要显示的文字填入标题参数
			Log.v("msg","position = " + position);
			
			holder.title.setText(listData.get(position).getTitle());
			holder.title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,30);
			
			// A readFlag of "1" means read and picks the read colour for title and time; any other
			// value, such as the "0" new messages are stored with, picks the unread colours.
			if(listData.get(position).getReadFlag().equalsIgnoreCase("1"))
			{
				Log.v("msg","position = " + position +" set color read !!!!");
				holder.title.setTextColor(mContext.getResources().getColor(R.color.msg_read));
				holder.time.setTextColor(mContext.getResources().getColor(R.color.msg_read));
			}
			else
			{
				Log.v("msg","position = " + position +" set color not read !!!!");                
				holder.title.setTextColor(mContext.getResources().getColor(R.color.msg_title_unread));
		        holder.time.setTextColor(mContext.getResources().getColor(R.color.msg_time_unread));
			}

			// Row text is month-day and the header label is year.month, both taken from the
			// message at this position.
			holder.time.setText(listData.get(position).getMonth() + "-" + listData.get(position).getDay());
			holder.time.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
			holder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX,28);

			holder.label_time.setText(listData.get(position).getYear() + "." + listData.get(position).getMonth());
			holder.label_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,28);
			holder.label_time.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
			
			// The month header shows on the first row and on any row whose year or month differs
			// from the row above.
			if(position == 0)
			{
				Log.v("msg","position = 0 !! show !!!");
				holder.rl.setVisibility(View.VISIBLE);
			}
			else
			{
				Log.v("msg","position = " + position +"listData.get(position).getMonth() =" + listData.get(position).getMonth() +
					"listData.get(position - 1).getMonth() =  " + listData.get(position - 1).getMonth());
				// Year and month are compared ignoring case; if rows 3 and 4 match on both, row 4
				// hides its header, and row 5 shows one only if either field changes.
				if(listData.get(position).getMonth().equalsIgnoreCase(listData.get(position - 1).getMonth())
						&& listData.get(position).getYear().equalsIgnoreCase(listData.get(position - 1).getYear()))
				{
					holder.rl.setVisibility(View.GONE);
					Log.v("msg","hide !!!! position = " + position);
				}
				else
				{
					holder.rl.setVisibility(View.VISIBLE);
					Log.v("msg","show !!!! position = " + position);
				}
			}

			// A new listener is set on every bind so a recycled row always acts on its current
			// position, captured by the final parameter.
			holder.msg_item.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0) {
					Log.v("msg","click !");
					
					Intent intent = new Intent();
					Uri content_url = Uri.parse(listData.get(position).getUrl());
					intent.setData(content_url);
					intent.setClass(mContext, SkyBrowserActivity.class);
					startActivity(intent);
					
					Log.v("msg","click ! start OK ");
							
					// The in-memory flag is set first so updateReadFlag writes "1"; the database
					// matches by date string, so every row sharing that date is marked read.
					listData.get(position).setReadFlag("1");
					SkyMsgManager.getInstance(mContext).updateReadFlag(listData.get(position));
					
					Log.v("msg","click ! start OK  write OK ");
							
					// This broadcast reaches this activity's own receiver, which reloads from the
					// database so the row shows its read colour.
					Intent i = new Intent("com.langlang.message.update");
					mContext.sendBroadcast(i);
				}
		    });

			return convertView;
		}

		// 保存一个页面全部控件的一个类
		private class ViewHolder {
			TextView title;
			TextView time;
			TextView label_time;
			RelativeLayout rl;
			RelativeLayout msg_item;
		}
	}
	public void update(View view) {}
	public void delete(View view) {}
	public void query(View view) {
		List<SkyMsgData> msgDatas = skyMsgManager.query();
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (SkyMsgData msg : msgDatas) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", msg.title);
			map.put("url", msg.url);
			map.put("date", msg.date);
			map.put("readFlag", msg.readFlag);
			list.add(map);
		}
	}

	 @Override 
	 protected void onResume()
	 {
		 super.onResume();
		 // Re-queries on every return to the foreground, so the list matches the table even if no
		 // update broadcast was handled.
		 updateListView();
	 }
 
	 @Override 
	 protected void onDestroy()
	 {
		 super.onDestroy();
		 
		 Log.v("MSG","onDestroy unregister and remove statusbar");
		 
		 // The receiver from onCreate is unregistered, the status data is told to unregister its
		 // own, and this bar is removed through the static SkyStatusData.mStatusBar field.
		 unregisterReceiver(mReceiver);
		 mStatusData.unRegisterReceiver();
		 SkyStatusData.mStatusBar.remove(mStatusBar);
		 mStatusData = null;
		 mStatusBar = null;
	 }
 
	 @Override
	 public byte[] onHandler(String fromtarget, String cmd, byte[] body) 
	 {
		 // Delegates to the status data built in addStatusBar.
		 return mStatusData.onHandler(fromtarget, cmd, body);
	 }
}
