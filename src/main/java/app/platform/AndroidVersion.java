/*
 * Compares the device's SDK_INT with fixed or given API bounds, both ends inclusive;
 * isHoneycombOrLater is computed once at class load.
 */
package app.platform;

import android.os.Build;

public class AndroidVersion {
	public static final boolean isHoneycombOrLater;
	

	static{
	    isHoneycombOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
	 public static boolean isSdkInRange(int minAPI, int maxAPI){
	        return minAPI <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= maxAPI;
	    }
	 public static boolean isSdkAtMost(int maxAPI) {
		 return Build.VERSION.SDK_INT <= maxAPI;
	 }
}
