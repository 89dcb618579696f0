/*
 * Reports whether the calling app has the system flag. It logs a warning when the flag is missing,
 * and returns false without logging when the context is null.
 */
package com.elraro.system.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemTools {
    public static boolean isSystemApp(Context context) {
        boolean isSystemApp = false;
        if(context != null) {
        
          ApplicationInfo ainfo = context.getApplicationInfo();
          // Bitmask test: the result is true only when the FLAG_SYSTEM bit is set in the
          // application's flags.
          if((ainfo.flags&ainfo.FLAG_SYSTEM) > 0)  {
            isSystemApp = true;
          } else {
              SysLog.warn("not system app can`t use this api");
          }
        }
        return isSystemApp;
    }

}
