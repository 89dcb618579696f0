/*
 * Scans one fixed folder on external storage for files with an image extension. Each match's full
 * path goes into the static imagePathList and its file name into this instance's imageNameList.
 * getimageName turns those names into titles without the extension, so it only has work to do
 * after getImagePathFromSD has run on the same instance. search only logs every entry of the
 * parent folder "baike/dili".
 */
package com.dalretia;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SkyFilePath {
	
	 /**
     * 将所有SD卡上的图片地址和图片的名字存放到List<String>中
     */
	public static List<String> imagePathList = new ArrayList<String>();
	/**
	 * Appended in step with imagePathList during one scan; the static path list is shared by every
	 * instance and is not cleared here, so a second scan appends the same paths again.
	 */
	List<String> imageNameList = new ArrayList<String>();
    List<String> imageNameTextList = new ArrayList<String>();
	
	public void getImagePathFromSD() {  
        // 得到SD卡的路径 
        String dirName=Environment.getExternalStorageDirectory().toString()+File.separator+"baike/dili/shijiefg";
       
        // 将该路径下的所有文件存放到一个数组中
        File fileAll = new File(dirName); 
        // listFiles returns null when the folder is missing or is not a directory; the loop
        // condition checks for null, so nothing is added in that case.
        File []fileArray=fileAll.listFiles(); 
        
         
        for (int i = 0; fileArray != null && i < fileArray.length; i++) 
        { 
        // 取得文件
            File file = fileArray[i]; 
            if (checkIsImageFile(file.getPath())) 
            {  
               // 将图片的路径添加到List<String>中
                imagePathList.add(file.getPath()); 
                // 将图片的名称存放到List<String>中
                imageNameList.add(file.getName());
            } 
        }

        }
     
     public void getimageName()
     {
    	 for (int j = 0; j < imageNameList.size(); j++) {   	 
    		 String str=imageNameList.get(j).toString();
    	 
        	 // Cuts at the first dot, not the last: "earth.map.png" gives "earth".
        	 String imagenameString=str.substring(0, str.indexOf('.'));
        	 imageNameTextList.add(imagenameString);
         } 	 
     }
     
     
     
     @SuppressLint("DefaultLocale")
	public boolean checkIsImageFile(String fName) 
     { 
         boolean isImageFile = false; 
        // 获取拓展名
         String FileEnd = fName.substring(fName.lastIndexOf(".") + 1, 
        		 fName.length()).toLowerCase(); 
         if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif") || 
        		 FileEnd.equals("jpeg")|| FileEnd.equals("bmp")) 
         { 
        isImageFile = true; 
        } else
         { 
         isImageFile = false; 
         }  
         return isImageFile; 
     } 
     
     
     public void search() {  	
   	   String  filePathtext=Environment.getExternalStorageDirectory().toString()+File.separator+"baike/dili";
   	   
   	   File filepath = new File(filePathtext);
   	   File []fileArray=filepath.listFiles();
   	   
   	   // 目录不存在时listFiles返回null
   	   if (fileArray != null && fileArray.length>0) {
   		   for (int j = 0; j < fileArray.length; j++) {
   			   Log.i("gene", "path = " + fileArray[j].getPath());	
   		   }
   	   }
     }
}
