/*
 * Shows the images in one folder of external storage one at a time, with previous and next buttons
 * and a slideshow toggle. onCreate reads the folder from the "absolute_path" extra,
 * getImagePathFromSD fills imageNameSequenceList with the sorted image names, and displayimage
 * wires the buttons; every picture is drawn through display and the shared ImageLoader. The
 * slideshow runs on a java.util.Timer thread that posts each position to handler, which draws it
 * on the main thread. index, shownIndex, mTimer and switchModel are shared by the buttons, the
 * timer task and the handler, and the timer task and the stop steps of the buttons touch index and
 * mTimer only while holding the activity's monitor.
 */
package com.dalretia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.elraro.samplehome.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SkyBaiKePlayActivity extends Activity {
   	private ImageView buttonStop,buttonPre,buttonNext,buttonExit,buttonAuton;
   	/**
   	 * Position in imageNameSequenceList that the arrow buttons step from; while the slideshow runs
   	 * it holds the next position the timer will post, not the one on screen.
   	 */
   	int index = 0;
   	/** Picture the slideshow showed last; index runs one ahead of it. */
   	int shownIndex = 0;
   	/**
   	 * 1 while the slideshow is off and 0 while it is on; each button click reads it to decide
   	 * whether the toggle image must be reset.
   	 */
   	int switchModel = 1;
   	private String key;
   	/**
   	 * Non-null only while a slideshow runs; it is set to null on every stop, so a task of an older
   	 * timer can tell it has been replaced.
   	 */
   	private Timer mTimer = null;
   	private TimerTask task; 
   	private String path = null;
   	private File sdDir = null;
   	ArrayList<String>listFileName = new ArrayList<String>();
   	private List<String>lstFile = new ArrayList<String>();
   	String filePathtext = Environment.getExternalStorageDirectory().toString() 
	               + File.separator + "baike/dili";
   	File file = new File(filePathtext);
   	boolean stopButtonFlag = false;
   	private DisplayImageOptions options_normal;
   	private String namePath;	
    private String filePath;
    private ImageLoader imageLoader;
    private DisplayImageOptions options_avatar;   
	private DisplayImageOptions options_avatar_rounded;
	public static Typeface typeFace;
	ImageView exitButton;
	Context context;
	String imageUri;
	private Context mContext;
	private List<String> imagenameStrings;
	private List<String> imagepathStrings;
    List<String>imagePathList = new ArrayList<String>();
    List<String>imageNameList = new ArrayList<String>();
    /**
     * Image file names of the folder in sorted order, filled once by getImagePathFromSD; every
     * displayed URI is filePath plus one of these names.
     */
    List<String>imageNameSequenceList = new ArrayList<String>();
    List<String>imageNameTextList = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skybaikeplayactivity);
		this.checkSDCardExist(); 
        namePath = this.getIntent().getStringExtra("absolute_path");
        Log.i("gene","namePath = "+namePath);
        // The extra is a path under the external storage root, such as langlangjy/baike/dili/sjdl
        // from the geography grid.
        filePath = Environment.getExternalStorageDirectory().toString() + File.separator + namePath;
        ImageView mImageView = (ImageView) findViewById(R.id.image);
		imageLoader = ImageLoader.getInstance();		
		// init builds its configuration from this activity and does not use its argument.
		init(context);
		options_normal = getOptions();		
        getImagePathFromSD();  
        // nothing to show without any image in the folder
        if (imageNameSequenceList.isEmpty()) {
        	finish();
        	return;
        }
		imageUri = "file://" +filePath+"/"+imageNameSequenceList.get(index);
		display(imageUri,mImageView);
		displayimage();
		exitActivity();
		mContext = this;
	}
	
	/**
	 * Only reports a missing or unmounted card with a log and a toast; onCreate carries on either
	 * way, and an unreadable folder is caught later by getImagePathFromSD.
	 */
	private void checkSDCardExist() {
	     boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);            
	     if (sdCardExist) {                               
	    	 sdDir = Environment.getExternalStorageDirectory();  
	    	 Log.i("gene","sdDir is = " + sdDir.toString());
	     }  
	     else {
	    	Log.i("gene","sdDir is not exist");
	        Toast.makeText(this, "资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show(); 
	     }
	}
	     
    /**
     * Logs the path of each direct child of the given folder, without going into subfolders.
     */
    private void search(File fileold){
    	File flist[] = fileold.listFiles(); 
    	if(flist != null && flist.length > 0)
    	{
    		for(int j = 0;j < flist.length;j++)
    		{
    			Log.i("gene","path = " +flist[j].getPath());
    		}
    	}
    }
    /**
     * Shows the image at index and installs the three button listeners; the listeners capture the
     * local mImageView, so every later click draws into that same view.
     */
    private void displayimage() {
        
        ImageView mImageView = (ImageView) findViewById(R.id.image);	     	      
        imageUri = "file://" +filePath+"/"+imageNameSequenceList.get(index);
		display(imageUri,mImageView);
		
		buttonNext = (ImageView) findViewById(R.id.nextbutton);
		// The next button is only ever made visible here, so with a single image it keeps the
		// visibility given by the layout.
		if (imageNameSequenceList.size() > 1)
		{
			buttonNext.setVisibility(View.VISIBLE);
		}
		Log.i("gene" ,"imageNameSequenceList.size() = " +imageNameSequenceList.size());
		buttonNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("gene", "index = " + index);
					// A running slideshow is stopped first: index runs one position ahead of the
					// picture on screen, so it is reset to shownIndex, and removeMessages drops a
					// position that was posted but not yet drawn. Example with 5 images: the
					// screen shows 2 and index is 3; after the reset one next step shows 3 instead
					// of skipping to 4.
					if (mTimer!=null) {
						synchronized (SkyBaiKePlayActivity.this) {
						mTimer.cancel();                      
						mTimer = null;                                    
						index = shownIndex;
						}
						handler.removeMessages(1);
					}
					// A next click always leaves the slideshow off and puts back the closed toggle
					// image.
					if (switchModel == 0) {
						buttonAuton.setBackgroundResource(R.drawable.picture_model_close); 
						switchModel = 1;
					}
					if (imageNameSequenceList.size() > 1) {
						buttonPre.setVisibility(View.VISIBLE);
					}
					// Steps only while a later image exists; at the last position the else branch
					// clamps index to size-1 and redraws the same image.
					if (index >= 0 && index < imageNameSequenceList.size()-1) {
						index ++;			 
						Log.i("gene", "buttonnext onclick index = " + index);
						imageUri = "file://"+ filePath + "/" +imageNameSequenceList.get(index);
						display(imageUri,mImageView);
						if(index == imageNameSequenceList.size() - 1) {
						    buttonNext.setVisibility(View.INVISIBLE);				    		
						}
					} else {
						Log.i("gene", "buttonnext else onclick index = " + index);
						index = imageNameSequenceList.size() - 1 ;
						imageUri = "file://"+ filePath + "/" + imageNameSequenceList.get(index);
						Log.i("gene", "test");
						display(imageUri,mImageView);
					}
				}
		});
		
		buttonPre = (ImageView) findViewById(R.id.prebutton);
        buttonPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Log.d("gene", "index = " + index);
            	Log.d("gene", "imageNameSequenceList.size() = " + imageNameSequenceList.size());
       		    // Same stop and reset as the next button, so the step back starts from the picture
       		    // on screen.
       		    if (mTimer!=null) {
       		    	synchronized (SkyBaiKePlayActivity.this) {
       			   	mTimer.cancel();
                	mTimer = null;
                	index = shownIndex;
       		    	}
                	handler.removeMessages(1);
            	}
            	if (switchModel == 0) {
            		buttonAuton.setBackgroundResource(R.drawable.picture_model_close); 
            		switchModel = 1;
            	} 
            	if (imageNameSequenceList.size() > 1) {
            		buttonNext.setVisibility(View.VISIBLE);
            	}
            	// Steps back only from positions 1 to size-1; at 0 the else branch keeps index 0
            	// and redraws the first image.
            	if (index > 0 && index < imageNameSequenceList.size()) {
            	    index --;	
            	    if ( index == 0) {
            	    	buttonPre.setVisibility(View.INVISIBLE);
            	    }
            	    Log.i("gene", "buttonpre onclick index = " + index);
                    imageUri = "file://"+ filePath+"/" +imageNameSequenceList.get(index);
                    Log.i("GENE", "buttonpre imageUri = " + imageUri);
				    display(imageUri,mImageView);
			    } else {
			    	Log.i("gene", "buttonPre else onclick index = " + index);
			    	index = 0 ;
			    	imageUri = "file://"+ filePath+ "/"  +imageNameSequenceList.get(index);
			    	display(imageUri,mImageView);
			    }
            }
        });
		buttonAuton = (ImageView) findViewById(R.id.huandengpiantbutton);
		buttonAuton.setBackgroundResource(R.drawable.picture_model_close); 
		buttonAuton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turns the slideshow on; the else branch turns it off with the same cancel, reset
				// and message removal as the arrow buttons.
				if (switchModel == 1) {							
					buttonAuton.setBackgroundResource(R.drawable.picture_model_open); 
					switchModel = 0;
					stopButtonFlag = true;
					Log.d("GENE", "index = " + index);
					Log.d("GENE", "huandengpian imageNameSequenceList.size() = " + imageNameSequenceList.size());
					if (index >= 0 && index < imageNameSequenceList.size()) {
						if (mTimer == null) {
							// shownIndex starts at the current picture, so a stop before the first
							// tick restores that same position.
							shownIndex = index;
							mTimer = new Timer();     		   				   
							// The first tick comes after 100 ms, then one every 3500 ms. Each tick
							// posts the current index and then advances it, wrapping to 0 at the
							// end. With 3 images started at 1 the posted positions are 1, 2, 0, 1
							// and so on, so the first tick redraws the picture already shown.
							mTimer.schedule(new TimerTask() { 	   		    
								 @Override 	 	   		     
								 public void run() {
								  synchronized (SkyBaiKePlayActivity.this) {
									// A tick that was already running when its timer was cancelled
									// finds mTimer null or replaced and returns without posting or
									// moving index.
									if (owner != mTimer) {
										return;
									}
									Message message = new Message();
									message.arg1 = index;
									message.what = 1;
									handler.sendMessage(message);
									index ++;
									Log.d("GENE", "index++ = " + index);
									Log.d("GENE", "filePath = " + filePath);
			    			    	if (index == imageNameSequenceList.size()) 
			    			    	{
			    			    		Log.d("GENE", "index1 = " + index);
			    			    		index = 0;
			    			    	}
								  }
								 }
								 // Evaluated when the task is constructed, which is after mTimer
								 // was set to the new Timer above, so owner is that timer.
								 private final Timer owner = mTimer;
							}, 100, 3500);
						} else {
							Log.d("GENE", "index2 = " + index);
							index = imageNameSequenceList.size()-1;
						}
					}	       	       	       	       				
				} 					
				else {
					buttonAuton.setBackgroundResource(R.drawable.picture_model_close);
	       		    Log.d("GENE", "switchmode = " + switchModel);
					switchModel = 1;
					if (mTimer!=null) {
						synchronized (SkyBaiKePlayActivity.this) {
						mTimer.cancel();
						mTimer = null;
						index = shownIndex;
						}
						handler.removeMessages(1);
					}	       	       	       	       	       			 					
	       		}
			}
		});
	}
	
    public void init(Context context){
		// ImageLoader is a process-wide singleton, so it is configured only when no earlier caller
		// has initialized it; later calls keep the existing configuration.
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);	 
		if(!imageLoader.isInited())
		{
			// Initialize ImageLoader with configuration
			ImageLoader.getInstance().init(configuration);
			} 
		}
     
    public void exitActivity(){
	exitButton = (ImageView) findViewById(R.id.baikeplaybackbutton);
	exitButton.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		Log.i("gene","get the focus exitactivity");
		finish();
		}
	});
    }
    
    /**
     * Built once and reused for every display: caches in memory and on disk, applies EXIF
     * orientation, stretches to the view size and decodes to RGB_565, which takes two bytes per
     * pixel instead of four.
     */
    private DisplayImageOptions getOptions() {
    	if (options_normal == null) {
    		options_normal = new DisplayImageOptions.Builder()
    					.cacheInMemory(true)
    					.cacheOnDisk(true)
    					.considerExifParams(true)
    					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
    					.bitmapConfig(Bitmap.Config.RGB_565)
    					.build();
    	}   		
    	return options_normal;
    }
    
    /**
     * Starts loading uri into imageView through the shared loader; the picture appears when the
     * loader finishes, not when this returns.
     */
    public void display(String uri,ImageView imageView){ 
    	
    	Log.d("GENE" , "DO display ");
		imageLoader.displayImage(uri, imageView,getOptions());
    }
    
    /**
     * Created on the main thread while the activity is constructed, so its messages run on the
     * main thread; only what 1 is sent, with arg1 the position to draw.
     */
    Handler handler=new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		Log.d("GENE" , "Handler = ");
    		ImageView mImageView = (ImageView) findViewById(R.id.image);
    		int i =msg.arg1;
    		// Records the position actually drawn, which the buttons copy back into index when
    		// they stop the slideshow.
    		shownIndex = i;
    		Log.d("GENE" , "Handler index = " + i);
    		imageUri = "file://"+ filePath+"/" +imageNameSequenceList.get(i);
    		display(imageUri,mImageView);
    		mImageView.invalidate();
    		// Arrow visibility follows the position: previous is hidden on the first image and
    		// next on the last.
    		if (i == 0) {
    			buttonPre.setVisibility(View.INVISIBLE);
    		} else {
    			buttonPre.setVisibility(View.VISIBLE);
    		}
    		if  (i == imageNameSequenceList.size() - 1) {
    			buttonNext.setVisibility(View.INVISIBLE);
    		} else {
    			buttonNext.setVisibility(View.VISIBLE);
    		}
    		super.handleMessage(msg);
    	}
    };
        
    /**
     * Recomputes filePath the same way onCreate does. If the folder cannot be listed the list
     * stays empty and onCreate finishes the activity.
     */
    private void getImagePathFromSD() {
    	Log.i("gene", "getImagePathFromSD namePath = " + namePath);
    	 // 图片列表
        filePath = Environment.getExternalStorageDirectory().toString() + File.separator + namePath;
        Log.i("gene", "getImagePathFromSD filePath = " + filePath);
        File fileAll = new File(filePath);
        if (fileAll.listFiles() == null) {
         	Toast.makeText(this, "资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show(); 
         	return;
        }
        File files[] = fileAll.listFiles();
        Log.i("gene", "files size = " + fileAll.listFiles());

        List<File> filesSequence = Arrays.asList(files);

        // directories first, then by name; sorts the backing array as well
        Collections.sort(filesSequence, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if(o1.isDirectory() && o2.isFile()){
                    return -1;
                }
                else if(o1.isFile() && o2.isDirectory())
                {
                    return 1;
                }
                else
                {
                    // Names compare by UTF-16 code unit and case-sensitively: A.png, Z.png and
                    // b.jpg sort in that order.
                    return o1.getName().compareTo(o2.getName());
                }
            }
        });
        // 逐个添加图片
        for(File f : files) {
           	if (checkIsImageFile(f.getName())) {
        		imageNameSequenceList.add(f.getName());
         	}
        }   		
    }
    
    private void getimageName() {
       	for(int j = 0 ;j < imageNameList.size();j++) {
    		String str =  imageNameList.get(j).toString();
    		String imagenameString = str.substring(0, imageNameList.indexOf('.'));
    		imageNameTextList.add(imagenameString);
    	}
   }
    
    /*
    * check the pictures type
    *
    **/
    @SuppressLint("DefaultLocale")
   private boolean checkIsImageFile(String fName) {
    	// Takes the text after the last dot, lowercased, and accepts five extensions: Photo.JPG
    	// gives jpg and passes, notes.txt gives txt and fails. A name without a dot is compared
    	// whole, because lastIndexOf returns -1.
    	boolean isImageFile = false;
    	// get the file extension
    	String FileEnd = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

    	if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
    			|| FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
    		isImageFile = true;
    	} else {
    		isImageFile = false;
    	}
    	return isImageFile;
   }
    
	/**
	 * Queries MediaStore for images on external storage and collects the DATA column, the file
	 * path of each row, in the provider's default order.
	 */
	private ArrayList<String> getImgPathList() {
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, 
				null, null, null);
		while(cursor.moveToNext()) {
			list.add(cursor.getString(1));
		}
		cursor.close();
		return list;
		}
	
   @Override
   protected void onDestroy() {
   		super.onDestroy();
   		Log.i("gene","destroy activitiy");
   		// Cancelling the timer ends its thread so no further ticks post positions after the
   		// activity is gone.
   		if (mTimer!=null) {
   			mTimer.cancel();
   			mTimer = null;
   		}
   }
}
