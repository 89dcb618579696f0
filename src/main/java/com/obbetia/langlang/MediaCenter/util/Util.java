/*
 * Scans media folders: one method collects .mp4 files, another collects .jpg and .png files, and
 * the two-path method joins them by base name so each video carries its cover picture. A further
 * helper reports whether external storage is mounted.
 */
package com.obbetia.langlang.MediaCenter.util;

import android.os.Environment;
import android.util.Log;

import com.obbetia.langlang.MediaCenter.model.Videoinfo;

import java.io.File;
import java.util.ArrayList;

public class Util {
	  public static final String TAG="Util";

	public static ArrayList<Videoinfo> GetVideoFile(String vFileAbsolutePath,String pFileAbsolutePath) {
		ArrayList<Videoinfo> videoinfos = new ArrayList<Videoinfo>(); 
		ArrayList<Videoinfo> picinfos = new ArrayList<Videoinfo>(); 
		// A null path skips that scan and leaves an empty list, so videos are still returned
		// without pictures, and a null video path yields an empty result.
		if(vFileAbsolutePath!=null){
			videoinfos=GetVideoFile(vFileAbsolutePath);
			}
		if(pFileAbsolutePath!=null){
			picinfos=GetPicFile(pFileAbsolutePath);
			 	}
		if(videoinfos.size()>0&&picinfos.size()>0){
		for(int i=0;i<videoinfos.size();i++){
			String vName=videoinfos.get(i).getname();
			for( int j=0;j<picinfos.size();j++){
				String pName=picinfos.get(j).getname();
				// Names match ignoring case and every picture is checked, so when several match,
				// the last one in the picture list wins; videos with no match keep a null picPath.
				if(vName.equalsIgnoreCase(pName)){
					String pPath=picinfos.get(j).getpicPath();
					videoinfos.get(i).setPicPath(pPath);
				}
			}
			}
		}
	return videoinfos;
	}
	public static ArrayList<Videoinfo> GetVideoFile(String vFileAbsolutePath) {
		ArrayList<Videoinfo> videoinfos = new ArrayList<Videoinfo>();
		Videoinfo videoinfo;
		File vFile=new File(vFileAbsolutePath);
		 File[] subVFile = vFile.listFiles();
	        // listFiles returns null for a missing path or one that is not a folder, giving an
	        // empty list; entry order is whatever the file system returns.
	        if(subVFile!=null){
	        for (int vFileLength=0;vFileLength<subVFile.length;vFileLength++) {
	        	videoinfo=new Videoinfo();
	        	if (!subVFile[vFileLength].isDirectory())
			 //此处循环可以分别遍历所有的视频文件
	           // 判断是否为mp4视频文件
	        	{
	        	String vFilename=subVFile[vFileLength].getName();
	            String vPath=vFileAbsolutePath+"/"+vFilename;
	            if (vFilename.trim().toLowerCase().endsWith(".mp4"))
	            {
	            	// The last four characters are cut, so "Song.MP4" gives the name "Song" while
	            	// the video path keeps the full file name.
	            	int PicNamelength=vFilename.length()-4;
	            	String vName=vFilename.substring(0,PicNamelength);
	            	videoinfo.setname(vName);
	            	videoinfo.setVideoPath(vPath);
	            	videoinfos.add(videoinfo);  
	            	Log.i(TAG, "name="+videoinfo.getname()+"video="+videoinfo.getVideoPath());
	            }else{
	            	Log.i(TAG, vFilename+"is not mp4 video");
	            }
			 }
	        }
	        }
		return videoinfos;
	}
	public static ArrayList<Videoinfo> GetPicFile(String pFileAbsolutePath) {
		ArrayList<Videoinfo> picInfos = new ArrayList<Videoinfo>();
		Videoinfo pInfo;
		File pFile=new File(pFileAbsolutePath);
		 File[] subPFile = pFile.listFiles();
	        if(subPFile!=null){
	        for (int pFileLength=0;pFileLength<subPFile.length;pFileLength++) {
	        	pInfo=new Videoinfo();
	        	if (!subPFile[pFileLength].isDirectory())
	        	{
	        	String pFilename=subPFile[pFileLength].getName();
	            // picPath is a "file://" URI string, while videoPath is a plain path.
	            String pPath="file://"+pFileAbsolutePath+"/"+pFilename;
	             String PicType_JPG=".jpg";
	             String PicType_PNG=".png";
	             // Only .jpg and .png endings qualify, ignoring case; cutting four characters
	             // turns "cat.png" into "cat", the key matched against video names.
	             if(pFilename.trim().toLowerCase().endsWith(PicType_JPG)|pFilename.trim().toLowerCase().endsWith(PicType_PNG)){
	            	int PicNamelength=pFilename.length()-4;
	            	String pName=pFilename.substring(0,PicNamelength);
	            	pInfo.setname(pName);
	            	pInfo.setPicPath(pPath);
	            	picInfos.add(pInfo);  
	            	Log.i(TAG, "picName="+pInfo.getname()+"picPath="+pInfo.getpicPath());
	            }else{
	            	Log.i(TAG, pFilename+"is not  pictures files");
	            }
			 }
	        }
	        }
		return picInfos;
	}
    public static boolean checkSDCardExist() {

		boolean bExist = false;
		String mystate = Environment.getExternalStorageState();
		// Only the fully mounted state counts; a read-only mount returns false.
		if (mystate.equals(Environment.MEDIA_MOUNTED))
			bExist = true;
		return bExist;

	}
}
