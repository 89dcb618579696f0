/*
 * A full-screen viewer that pages through the image files of one folder on external storage.
 * onCreate reads that folder (relative to the storage root) and a starting position from the
 * launching Intent. It then builds a name-sorted list of image file names and shows the chosen one
 * in the zoom view through Universal Image Loader. Next and previous buttons move the shared
 * index, rebuild the file URI and hide themselves at either end. The back button closes the
 * viewer.
 */
package com.elraro.samplehome.langlang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SkyJiaoCanPlayActivity extends Activity
{
	private ViewPager mViewPager;
	private ZoomImageView imageView;
	private ImageView exitButton;
	private ImageView buttonNext;
	private ImageView buttonPre;
	Context context;
	String imageUri;
	/**
	 * Position of the shown image in imageNameSequenceList; starts from the "jiaocan_index" extra,
	 * default 0.
	 */
	int index = 0;
	/**
	 * Bare file names, not paths, filled once by getImagePathFromSD in sorted order.
	 */
	List<String> imageNameSequenceList = new ArrayList<String>();
	private String filePath;
	private String namePath;
	private ImageLoader imageLoader;   //图片加载类
	private RelativeLayout mainLayout = null;
	private DisplayImageOptions options_normal;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i("gene", "do skyjiaocanactivity");
		super.onCreate(savedInstanceState);
		mainLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.jiaocanplay, null);
		setContentView(mainLayout);
		context = this;
		Intent intent = getIntent();
		namePath = intent.getStringExtra("absolute_path");
		index = intent.getIntExtra("jiaocan_index",0);
		// The list must be filled before get(index) below; a missing or empty folder, or an index
		// past its end, closes the viewer.
		getImagePathFromSD();
		if (index >= imageNameSequenceList.size()) {
			finish();
			return;
		}
		initImageview();
		
	    filePath = Environment.getExternalStorageDirectory().toString()+File.separator+namePath;
        imageLoader = ImageLoader.getInstance();
        // Must follow the previous line, because init calls imageLoader.isInited(), and must
        // precede display, which needs an initialised loader.
        init(context);
		imageUri = "file://"+filePath+"/"+imageNameSequenceList.get(index);
		Log.i("gene", "imageUri = " + imageUri);
		display(imageUri, imageView);
		Log.i("gene", "the imageNameSequenceList size is "+imageNameSequenceList.size());
		displaypicture();
		
		exitActivity();
	}
	private void initImageview()
	{
		imageView = (ZoomImageView) mainLayout.findViewById(R.id.img_zoom_jiaocan);
	}
	
	/**
	 * Decodes the file at full size (inSampleSize 1 means no downsampling) from a fixed folder
	 * under storage, not filePath, and adds a new 1920x900 view centred in the layout.
	 */
	private void displayInitImageView()
	{
		Log.i("gene", "do diaplayImageView");
		ZoomImageView imageView = new ZoomImageView(getApplicationContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1920, 900);
		String Path = Environment.getExternalStorageDirectory().toString() + File.separator + "langlangjy/baike/keji/hh/"+imageNameSequenceList.get(index);
		Log.i("gene","the path is "+Path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		Bitmap bm = BitmapFactory.decodeFile(Path, options);
		imageView.setImageBitmap(bm);
		imageView.setLayoutParams(params);
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.addView(imageView);
	}
	
	private void displaypicture()
	{
		Log.i("gene","do displaypicture");
		buttonNext = (ImageView)findViewById(R.id.nextbutton);
		buttonNext.setVisibility(View.VISIBLE);
		buttonNext.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				// After moving forward there is always an earlier image, so the previous button is
				// shown.
				buttonPre.setVisibility(View.VISIBLE);
				Log.i("gene","do displaypicture onClick");
				// Advances only when not already on the last item; with 3 images, index 1 becomes
				// 2, and because 2 equals size - 1 the next button is then hidden.
				if((index >=0)&&(index < imageNameSequenceList.size() - 1))
				{
					index++;
					Log.i("gene","buttonnext onclick index = "+index);
					imageUri = "file://"+filePath+"/"+imageNameSequenceList.get(index);
					Log.d("gene","imageUri_1 = "+imageUri);
					display(imageUri,imageView);
					if(index == imageNameSequenceList.size() - 1)
					{
						Log.i("gene","index == " + index + "buttonNext.setVisibility");
						buttonNext.setVisibility(View.INVISIBLE);
					}
					
				}
				else 
				{
					Log.i("gene","buttonnext else onclick index = "+index);
					// Clamps index to the last item and shows it again.
					index = imageNameSequenceList.size() - 1;
					imageUri = "file://"+filePath+"/"+imageNameSequenceList.get(index);
					Log.d("gene","imageUri_2 = "+imageUri);
					display(imageUri,imageView);
				}
			}
		});
		
		buttonPre = (ImageView)findViewById(R.id.prebutton);
		// The previous button is shown at start only when the viewer opens past the first image.
		if(index>0)
		{
			buttonPre.setVisibility(View.VISIBLE);
		}
		buttonPre.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Log.d("gene","index = "+index);
				Log.d("gene","imageNameSequenceList.size() = "+imageNameSequenceList.size());
				buttonNext.setVisibility(View.VISIBLE);
				// With 3 images, index 2 becomes 1, and a later press reaching 0 hides the
				// previous button.
				if(index > 0&&index < (imageNameSequenceList.size()))
				{
					index--;
					if(index == 0)
					{
						buttonPre.setVisibility(View.INVISIBLE);
					}
					Log.i("gene","buttonpre onclick index = "+index);
					imageUri = "file://"+filePath+"/"+imageNameSequenceList.get(index);
					Log.d("gene","imageUri_3 = "+imageUri);
					display(imageUri,imageView);
				}
				else 
				{
					Log.i("gene","buttonPre else onclick index = "+index);
					// Clamps index to the first item and shows it again.
					index = 0;
					imageUri = "file://"+filePath+"/"+imageNameSequenceList.get(index);
					Log.d("gene","imageUri_4 = "+imageUri);
					display(imageUri,imageView);
				}
			}
		});
		
	}

	//初始化图片加载类
	public void init(Context context){
		// ImageLoader is a process-wide singleton; the isInited check means only the first
		// activity instance applies this default configuration and later ones reuse it.
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		//完成配置
		if(!imageLoader.isInited()){
			ImageLoader.getInstance().init(configuration);
		}
		
	}

	/**
	 * Built lazily on first use and reused for every display call; images are cached in memory and
	 * on disk, stretched exactly to the view, and decoded as RGB_565 at 2 bytes per pixel.
	 */
	private DisplayImageOptions getOptions() {
		if (options_normal == null) {
			options_normal = new DisplayImageOptions.Builder()
					.cacheInMemory(true) // 加载图片时会在内存中加载缓存
					.cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).build(); // 设置图片的解码类型
		}
		return options_normal;
	}


	/**
	 * Loading happens asynchronously inside ImageLoader; imageLoader must already be assigned and
	 * initialised.
	 */
	public void display(String uri, ImageView imageView) {
		imageLoader.displayImage(uri, imageView, getOptions());
	}
	
	/**
	 * Fills imageNameSequenceList from the folder. listFiles returns null when the path is missing
	 * or not a directory; then a toast is shown and the list stays empty, which onCreate treats as
	 * an index past the end.
	 */
	private void getImagePathFromSD()
	{
		Log.i("gene","getImagePathFromSD namePath = "+namePath);
		filePath = Environment.getExternalStorageDirectory().toString()+File.separator+namePath;
		Log.i("gene","getImagePathFromSD filePath = "+filePath);
		File fileAll = new File(filePath);
		if (fileAll.listFiles() == null) 
		{
			Toast.makeText(this,"资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show();
			return;
		}
		File[] files = fileAll.listFiles();
		Log.i("gene","files size = "+fileAll.listFiles());
		// Arrays.asList is backed by the array, so sorting this list also reorders files, which
		// the loop below walks.
		List<File> filesSequence = Arrays.asList(files);
		Collections.sort(filesSequence, new Comparator<File>() 
		{
			@Override
			public int compare(File file1,File file2)
			{
				if(file1.isDirectory()&&file2.isFile()){
					return -1;
				}
				else if(file1.isFile()&&file2.isDirectory()){
					return 1;
				}
				return file1.getName().compareTo(file2.getName());
			}
		});
		for(File f:files)
		{
			Log.i("gene","f.getname = "+f.getName());
			boolean isImageFile = checkIsImageFile(f.getName());
			if(isImageFile == true 
			)
			{        
				imageNameSequenceList.add(f.getName());
			}
		}	
	}
	
	/**
	 * The extension is the text after the last dot, lowercased, so "Photo.JPG" yields "jpg" and
	 * passes. A name with no dot makes lastIndexOf return -1, so the whole name is compared:
	 * "readme" fails.
	 */
	private boolean checkIsImageFile(String fName)  
	{   
                   boolean isImageFile = false;   
                   //获取拓展名   
                   String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,fName.length()).toLowerCase();   

                   if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")|| FileEnd.equals("jpeg")|| FileEnd.equals("bmp") )   
                   {   
                            isImageFile = true;   

                   } else  
                   {   
                            isImageFile = false;   
                   }   
                   return isImageFile;   
	}
	
	public void exitActivity()
	{
		// Pressing the back button ends the activity.
		exitButton = (ImageView)findViewById(R.id.jiaocanplaybackbutton);
		exitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.i("gene", "get the focus exitactivity");
				finish();	
			}
		});
	}
}
