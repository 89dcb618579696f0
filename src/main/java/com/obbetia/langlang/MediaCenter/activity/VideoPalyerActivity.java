/*
 * Plays a video picked from one of several lists full screen on a SurfaceView, with previous/next,
 * pause, seeking, single-item or whole-list looping and control bars that hide themselves.
 * onCreate reads the list type and start index from the intent and finds the item. initView wires
 * the views, and initData registers a surface callback whose surfaceCreated starts play(). play()
 * resets the player and prepares it asynchronously; onPrepared starts it, sizes the seek bar and
 * starts SeekBarThread, which polls the position while the static isPlaying flag is true. On
 * completion, setLoop either repeats the item or moves on, wrapping to the start; START_PLAY and
 * END_PLAY broadcasts bracket playback.
 */
package com.obbetia.langlang.MediaCenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.obbetia.langlang.MediaCenter.view.MyPrograssDialog;
import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyTeachActivity;

import java.io.IOException;

public class VideoPalyerActivity extends Activity implements View.OnClickListener {

	private static String TAG = "VideoPalyerActivity";

	private MediaPlayer mediaPlayer;
	private ImageView btn_play, btn_pre, btn_next, btn_back, btn_loop,icon_pause;
	private SurfaceView surfaceView;
	private SeekBar seekBar;
	private TextView tv_curName, tv_loopInfo, tv_curTime, tv_totalTime;
	private String path, name;
	private MyPrograssDialog pd;
	private Context mContext;
	/**
	 * Position of the current item in the active list; prev, next and setLoop move it, and index
	 * copies it just before each lookup.
	 */
	private int curIndex = 0;
	private int index = 0;
	private Videoinfo videoinfo;
	/**
	 * Picks the source list: "guoxue", "erge" or "shipinjx", matched ignoring case; previous, next
	 * and setLoop use the ErGe list for any other value, null included.
	 */
	private String type = null;

	/**
	 * Last playback position in milliseconds, written by onPrepared and by the SeekBarThread
	 * worker.
	 */
	private int curPosition = 0;
	private AssetManager mgr;
	private Thread thread;

	/**
	 * Static so it outlives the activity; play() sets it and stopPlayer/onDestroy clear it, and
	 * SeekBarThread loops only while it is true.
	 */
	public static boolean isPlaying = false;
	/**
	 * True while the top and bottom bars are visible; UPDATE_BOTTOM_BAR toggles it and
	 * timeoutThread clears it when it hides them.
	 */
	public static boolean isShowing = false;
	/**
	 * Read when a video completes; onCreate sets it back to false because the static value would
	 * otherwise carry over from an earlier instance.
	 */
	public static boolean isSingleLoop = false;

	public static final int UPDATE_PLAY = 1;
	public static final int UPDATE_BOTTOM_BAR = 2;
	public static final int UPDATE_LOOPTYPE = 3;
	
	public LinearLayout topline ;
	public LinearLayout bottomLine ;
	
	/**
	 * Ticks counted since the last reset; timeoutThread hides the bars once it reaches 10.
	 */
	private static int mTimerCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.videoplayer);
		mContext = getApplicationContext();
		// For "shipinjx" the item comes serialized in the intent rather than from a list; for any
		// other unknown type videoinfo stays null and so do path and name.
		type = getIntent().getStringExtra("type");
		index = getIntent().getIntExtra("index", 0);
		curIndex = index;
		Log.i(TAG, "传进来的视频角标是" + index);
		if (type != null && type.equalsIgnoreCase("guoxue"))
			videoinfo = GuoXueListActivity.videoinfoList.get(index);
		else if (type != null && type.equalsIgnoreCase("erge"))
			videoinfo = ErGeListActivity.videoinfoList.get(index);
		else if (type != null && type.equalsIgnoreCase("shipinjx"))
			videoinfo = (Videoinfo)getIntent().getSerializableExtra("video_info");
		if (videoinfo != null) {
			path = videoinfo.getVideoPath();
			name = videoinfo.getname();
			Log.i(TAG, "path=" + path + "mame=" + name);
		}
		// Must be set before initView, which loads the typeface through this AssetManager.
		mgr = getAssets();
		initView();
		// Only registers the surface callback; playback actually begins in surfaceCreated, once
		// the display surface exists.
		initData();
		isSingleLoop = false;

	}

	private void initView() 
	{ 
		Typeface tf = Typeface.createFromAsset(mgr, "fonts/ARHeiGB_MD.TTF");

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceView.setZOrderOnTop(true);
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		surfaceView.setOnClickListener(this);

		seekBar = (SeekBar) findViewById(R.id.seekbar);

		btn_back = (ImageView) findViewById(R.id.img_back);
		btn_back.setOnClickListener(this);

		btn_play = (ImageView) findViewById(R.id.playbtn);
		btn_play.setOnClickListener(this);

		btn_pre = (ImageView) findViewById(R.id.bar_pre);
		btn_pre.setOnClickListener(this);

		btn_next = (ImageView) findViewById(R.id.bar_next);
		btn_next.setOnClickListener(this);

		icon_pause = (ImageView)findViewById(R.id.icon_pause);
		icon_pause.setOnClickListener(this);
		
		btn_loop = (ImageView) findViewById(R.id.circle_list);
		btn_loop.setOnClickListener(this);

		tv_curName = (TextView) findViewById(R.id.video_name);
		tv_curName.setOnClickListener(this);
		if (name != null)
			tv_curName.setText(name);
		tv_curName.setTypeface(tf);

		tv_curTime = (TextView) findViewById(R.id.tv_currentTime);
		tv_curTime.setTypeface(tf);

		tv_totalTime = (TextView) findViewById(R.id.tv_totalTime);
		tv_totalTime.setTypeface(tf);
		
		tv_loopInfo = (TextView) findViewById(R.id.loop_info);
		tv_loopInfo.setTypeface(tf);
		tv_loopInfo.setOnClickListener(this);
		
		topline = (LinearLayout)findViewById(R.id.topline);
		topline.setOnClickListener(this);
		bottomLine = (LinearLayout)findViewById(R.id.bottomline);
		bottomLine.setOnClickListener(this);
		

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Progress is in milliseconds because onPrepared sets the max to the duration, so
				// it goes straight to seekTo; resetting the timer keeps the bars up while the user
				// seeks.
				int process = seekBar.getProgress();
				tv_curTime.setText(toTime(process));
				resetTimer();
				if (mediaPlayer != null) {
					try {
						mediaPlayer.seekTo(process);
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// A progress of 0 leaves the time label as it was.
				if (progress > 0) {
					tv_curTime.setText(toTime(progress));
				}
			}
		});

	}

	public void showDialog() {

		// Cancels any earlier dialog first so only one loading dialog is held in pd at a time.
		if (pd != null)
			pd.cancel();
		pd = new MyPrograssDialog(this);
		pd.show();
	}

	public void dismissDialog() {

		if (pd != null && pd.isShowing()) {

			pd.dismiss();
		}
	}

	/**
	 * Converts milliseconds to mm:ss, e.g. 65000 gives 1 min 5 s, "01:05"; minutes are not capped,
	 * so 3725000 gives "62:05".
	 */
	private String toTime(int time) {
		String mm, ss;
		int minute = time / 1000 / 60;
		int s = time / 1000 % 60;

		if (minute < 10) {
			mm = "0" + minute;
		} else {
			mm = minute + "";
		}

		if (s < 10) {
			ss = "0" + s;
		} else {
			ss = s + "";
		}
		return mm + ":" + ss;
	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Resumes from the pause overlay: starts the player, hides the overlay and restores
			// the play drawable.
			case UPDATE_PLAY: {
				if (mediaPlayer != null)
					mediaPlayer.start();
				icon_pause.setVisibility(View.GONE);
				btn_play.setBackground(getResources().getDrawable(
						R.drawable.bar_play));
				break;
			}

			// Toggles both bars; showing them also starts a fresh countdown so they hide again
			// after 10 ticks.
			case UPDATE_BOTTOM_BAR: {

				if (isShowing) {
					isShowing = false;
					bottomLine.setVisibility(View.GONE);
					topline.setVisibility(View.GONE);
				} else {
					isShowing = true;
					bottomLine.setVisibility(View.VISIBLE);
					topline.setVisibility(View.VISIBLE);
					TimeCounter(10);
				}
				break;
			}

			case UPDATE_LOOPTYPE: {

				// Turning single loop off also clears setLooping, which setLoop(true) may have
				// switched on; turning it on only sets the flag, and it takes effect at the next
				// completion.
				if (isSingleLoop) {
					isSingleLoop = false;
					if (mediaPlayer != null)
						mediaPlayer.setLooping(false);

					btn_loop.setBackground(getResources().getDrawable(
							R.drawable.circle_all));
					tv_loopInfo.setText(getString(R.string.loop_info_all)
							.toString());
				} else {
					isSingleLoop = true;
					btn_loop.setBackground(getResources().getDrawable(
							R.drawable.circle_1));
					tv_loopInfo.setText(getString(R.string.loop_info_one)
							.toString());
				}
				resetTimer();
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	private void initData() {
		// The player made here is reused by play(); stopPlayer nulls it, and play() then makes a
		// new one.
		if(mediaPlayer == null)
		mediaPlayer = new MediaPlayer();
		if (surfaceView != null)
			surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

				@Override
				public void surfaceDestroyed(SurfaceHolder arg0) {

					// Without a surface there is nothing to draw on, so the player is stopped and
					// released.
					stopPlayer();
				}

				@Override
				public void surfaceCreated(SurfaceHolder arg0) {

					// Runs again each time the surface is recreated, restarting the current item
					// from the beginning.
					play();
				}

				@Override
				public void surfaceChanged(SurfaceHolder arg0, int arg1,
						int arg2, int arg3) {

				}
			});
	}

	public void previous() 
	{
		// Moves back only while there is an earlier item; at index 0 it shows the "first" toast
		// instead.
		if (curIndex - 1  >= 0)
		{
			showDialog();
			index = curIndex - 1;
			curIndex--;
			if (type != null && type.equalsIgnoreCase("guoxue"))
				videoinfo = GuoXueListActivity.videoinfoList.get(index);
			else if (type != null && type.equalsIgnoreCase("shipinjx"))
				videoinfo = SkyTeachActivity.videoinfoList.get(index);
			else
				videoinfo = ErGeListActivity.videoinfoList.get(index);
			if (videoinfo != null) {
				path = videoinfo.getVideoPath();
				name = videoinfo.getname();
				tv_curName.setText(name);
				play();
			}
		}
		else
			Toast.makeText(this, getResources().getString(R.string.toast_First).toString(), Toast.LENGTH_SHORT).show();
	}

	public void next() 
	{
		int listSize;
		if (type != null && type.equalsIgnoreCase("guoxue"))
			listSize = GuoXueListActivity.videoinfoList.size();
		else if (type != null && type.equalsIgnoreCase("shipinjx"))
			listSize = SkyTeachActivity.videoinfoList.size();
		else
			listSize = ErGeListActivity.videoinfoList.size() ;
		// Advances only if another item exists, e.g. size 5 and curIndex 4 gives 5 < 5, false, so
		// the "last" toast shows.
		if (listSize > 0 && curIndex + 1 < listSize) 
		{
			showDialog();
			index = curIndex + 1;
			curIndex++;
			if (type != null && type.equalsIgnoreCase("guoxue"))
				videoinfo = GuoXueListActivity.videoinfoList.get(index);
			else if (type != null && type.equalsIgnoreCase("shipinjx"))
				videoinfo = SkyTeachActivity.videoinfoList.get(index);
			else
				videoinfo = ErGeListActivity.videoinfoList.get(index) ;
			if (videoinfo != null) 
			{
				path = videoinfo.getVideoPath();
				name = videoinfo.getname();
				tv_curName.setText(name);
				play();
			}
		}
		else
			Toast.makeText(this, getResources().getString(R.string.toast_last).toString(), Toast.LENGTH_SHORT).show();
	}

	MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mediaPlayer) {
			Log.i(TAG, "MediaPlayer onPrepared");
			mediaPlayer.start();
			// The duration becomes the seek bar max, so all seek bar values are milliseconds.
			int max = mediaPlayer.getDuration();
			tv_totalTime.setText(toTime(max));
			seekBar.setMax(max);
			curPosition = mediaPlayer.getCurrentPosition();
			dismissDialog();
			// Keeps a single polling thread; one still alive from the previous item keeps running
			// because play() leaves isPlaying true.
			if (thread == null || !thread.isAlive()) {
				thread = new Thread(new SeekBarThread());
				thread.start();
			}
		}
	};

	MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaplayer) {
			Log.i(TAG, "abc isSingleLoop=" + isSingleLoop);
			// Hands completion to setLoop, which repeats the item or moves to the next.
			setLoop(isSingleLoop);
		}
	};

	MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int what, int extra) {

			// Returning false means the error is not handled, so MediaPlayer then calls the
			// completion listener and the setLoop path runs.
			return false;
		}
	};

	MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() 
	{
		public boolean onInfo(MediaPlayer mp, int what, int extra) 
		{
			// Shows the loading dialog while the stream buffers and dismisses it when buffering
			// ends.
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
				pd.show();
			else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) 
			{
				pd.dismiss();
			}
			return false;
		}
	};

	public void setLoop(boolean isSingle) {
		// Single loop sets looping and starts the same item again.
		if (isSingle) {
			if (mediaPlayer != null) {
				mediaPlayer.setLooping(true);
				mediaPlayer.start();
			}
		} else {
			int listSize;
			if (type != null && type.equalsIgnoreCase("guoxue"))
				listSize = GuoXueListActivity.videoinfoList.size();
			else if (type != null && type.equalsIgnoreCase("shipinjx"))
				listSize = SkyTeachActivity.videoinfoList.size();
			else
				listSize =  ErGeListActivity.videoinfoList.size();
			Log.i(TAG, "abc  listsize=" + listSize);
			Log.i(TAG, "abc  curIndex=" + curIndex);
			// At the end of the list curIndex becomes -1 and setLoop calls itself, so this check
			// then sees index 0; e.g. size 3, curIndex 2 gives 3 < 3 false, curIndex -1, then 0 <
			// 3 plays item 0.
			if (listSize > 0 && curIndex + 1 < listSize) {
				showDialog();
				index = curIndex + 1;
				curIndex++;
				if (type != null && type.equalsIgnoreCase("guoxue"))
					videoinfo = GuoXueListActivity.videoinfoList.get(index);
				else if (type != null && type.equalsIgnoreCase("shipinjx"))
					videoinfo = SkyTeachActivity.videoinfoList.get(index);
				else
					videoinfo =  ErGeListActivity.videoinfoList.get(index) ;
				if (videoinfo != null) {
					path = videoinfo.getVideoPath();
					name = videoinfo.getname();
					tv_curName.setText(name);
					play();
				}
			} else {
				Log.i(TAG, "abc loop palying XXXXX!!!!!!" + "+curIndex="
						+ curIndex);
				curIndex = -1;
				setLoop(isSingle);
			}
		}
	}

	private void stopPlayer() 
	{
		// Stops only a playing player, but whenever a player exists it sends END_PLAY and clears
		// isPlaying, which ends SeekBarThread. The display is detached before reset and release.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				Log.i(TAG, "stopPlayer stop start");
				mediaPlayer.stop();
				Log.i(TAG, "stopPlayer stop end");
			}
			Log.i("Langlang", "send Langlang video end play Broadcast");
			Intent intent = new Intent();
			intent.setAction("com.lljy.videoplay.END_PLAY");
			mContext.sendBroadcast(intent);
			isPlaying = false;
			Log.i(TAG, "stopPlayer() release start");
			mediaPlayer.setDisplay(null);
			mediaPlayer.reset();
			mediaPlayer.release();
			Log.i(TAG, "stopPlayer()release end");
			// Nulling it lets play() build a fresh player and makes later stopPlayer or onDestroy
			// calls skip it.
			mediaPlayer = null;
		}
	}

	private class SeekBarThread implements Runnable {

		@Override
		public void run() {
			while (isPlaying) {
				// Copies the field so one reference is checked and used even if stopPlayer nulls
				// the field meanwhile; the IllegalStateException of a released player ends the
				// loop.
				MediaPlayer mp = mediaPlayer;
				if (mp == null)
					break;
				try {
					curPosition = mp.getCurrentPosition();
				} catch (IllegalStateException e) {
					break;
				}
				// Setting progress fires onProgressChanged with fromUser false, which refreshes
				// the current time label.
				seekBar.setProgress(curPosition);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void PauseorPlay() 
	{

		// Pausing shows the pause overlay and pause drawable; resuming hides the overlay. Expects
		// a non-null player.
		if (mediaPlayer.isPlaying()) 
		{
			mediaPlayer.pause();
			btn_play.setBackground(getResources().getDrawable(
					R.drawable.bar_pause));
			icon_pause.setVisibility(View.VISIBLE);
			Log.i(TAG, "pause");
		} else {
			mediaPlayer.start();
			btn_play.setBackground(getResources().getDrawable(
					R.drawable.bar_play));
			if(icon_pause.getVisibility() == View.VISIBLE)
				icon_pause.setVisibility(View.GONE);
		}
	}

	private void play() 
	{
		// The dialog stays up until onPrepared dismisses it; on error it comes down in the catch
		// below.
		showDialog();
		if (mediaPlayer == null) 
		{
			mediaPlayer = new MediaPlayer();
		}
		Log.i(TAG, "play");
		// back to Idle: next, previous and list looping reuse the player
		mediaPlayer.reset();
		try {
			mediaPlayer.setOnPreparedListener(mPreparedListener);
			mediaPlayer.setOnCompletionListener(mCompletionListener);
			mediaPlayer.setOnErrorListener(mErrorListener);
			mediaPlayer.setOnInfoListener(mInfoListener);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(path);
			// prepareAsync returns at once; the video starts in onPrepared, not here.
			mediaPlayer.prepareAsync();
			mediaPlayer.setDisplay(surfaceView.getHolder());
		} catch (IOException e) {
			e.printStackTrace();
			// If setDataSource fails it returns early, so isPlaying stays unchanged and no
			// START_PLAY is sent.
			dismissDialog();
			return;
		}
		// Set before preparation finishes, so a SeekBarThread started in onPrepared sees it true.
		isPlaying = true;
		Intent intent = new Intent();
		intent.setAction("com.lljy.videoplay.START_PLAY");
		mContext.sendBroadcast(intent);
		Log.i("Langlang", "send Langlang video play Broadcast");
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {

		case R.id.surfaceView: {
			Log.i(TAG, "surfaceView click");
			mHandler.sendEmptyMessage(UPDATE_BOTTOM_BAR);
			break;
		}

		case R.id.icon_pause:
		{
			// The pause overlay resumes playback through the handler, like the play branch of the
			// handler.
			mHandler.sendEmptyMessage(UPDATE_PLAY);
			break;
		}
			//左上角返回键
		case R.id.img_back: {
			Log.i(TAG, "img_back click");
			stopPlayer();
			finish();
			break;
		}
			//上一首
		case R.id.bar_pre: 
		{
			// Previous and next clear the pause overlay and show the play drawable, since the new
			// item starts on its own once prepared.
			if(icon_pause.getVisibility() == View.VISIBLE)
			{
				icon_pause.setVisibility(View.GONE);
				btn_play.setBackground(getResources().getDrawable(
						R.drawable.bar_play));
			}
			previous();
			resetTimer();
			break;
		}
        
			//播放暂停
		case R.id.playbtn: 
		{
			// Any use of the controls restarts the 10-tick countdown.
			PauseorPlay();
			resetTimer();
			break;
		}

		//下一首
		case R.id.bar_next: {
			if(icon_pause.getVisibility() == View.VISIBLE)
			{
				icon_pause.setVisibility(View.GONE);
				btn_play.setBackground(getResources().getDrawable(
						R.drawable.bar_play));
			}
			next();
			resetTimer();
			break;
		}
		
		
		//循环按钮or循环描述
		case R.id.circle_list:
		// The loop button and its label both toggle the loop mode.
		case R.id.loop_info:{
			
			mHandler.sendEmptyMessage(UPDATE_LOOPTYPE);
			break;
		}
		
		}
	}
	
	// Counts up once per second and hides the control bars after 10 ticks
	private Runnable timeoutThread = new Runnable() {
		
		@Override
		public void run() {
			try
			{
				// At 10 it stops reposting, so the chain ends; showing the bars again through
				// TimeCounter starts a new chain.
				if(mTimerCount == 10)
		      	 {
					 if(isShowing)
					 {
						 topline.setVisibility(View.GONE);
						 bottomLine.setVisibility(View.GONE);
						 isShowing = false;
					 }
		      	 }
				else
				{
					Log.i(TAG," timeoutThread  mTimerCount ++ mTimerCount = "+mTimerCount);
					mTimerCount ++;
					mTimerHandler.postDelayed(timeoutThread, 1000);
				}
			}
			catch(Throwable t)
			{
				
			}
			
			

		}
	};
	

	/**
	 * Only used to post timeoutThread and remove it; it handles no messages of its own.
	 */
	Handler mTimerHandler = new Handler() {
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);

           
        }
	};
	
	/**
	 * Cancels the pending tick and zeroes the count, so no hide runs after the activity stops.
	 */
	public void removeTimer() 
	{
		mTimerHandler.removeCallbacks(timeoutThread);
		mTimerCount = 0;
	     Log.v(TAG," removeTimer !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}
	

	
	/**
	 * Only zeroes the count: a running countdown starts its 10 ticks over, but an ended chain is
	 * not restarted.
	 */
	public void resetTimer() 
	{
		 mTimerCount = 0;
	     Log.v(TAG," resetTimer !!!!!!!!!!!!!!!!!!!");
	}
	


	/**
	 * Zeroes the count and posts the first tick. Later ticks come from mTimerHandler.postDelayed at
	 * 1000 ms.
	 */
	public void TimeCounter(int SecOfTimeOut) 
	{
          Log.i(TAG,"TimeCounter");
		  Handler  handler = new Handler();
          // Removing the pending tick first keeps a single tick chain running when the bars are
          // shown again.
          mTimerHandler.removeCallbacks(timeoutThread);
          mTimerCount =0;
          mTimerHandler.post(timeoutThread);
	}

	
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		Log.i(TAG, "onStop");
		// Removes the timer and releases the player; surfaceDestroyed also calls stopPlayer, and
		// whichever call comes second finds the player null and does nothing.
		removeTimer();
		stopPlayer();

	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
		// Releases the player only if onStop or surfaceDestroyed have not already done so.
		if (mediaPlayer != null) 
		{
			isPlaying = false;
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
