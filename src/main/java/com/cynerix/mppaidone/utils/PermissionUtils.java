package com.cynerix.mppaidone.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

	/**
	 * True on API 23 and above, where permissions are granted at runtime.
	 */
	public static boolean isMarshmallow() {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	/**
	 * Check a Permission and request it if it is denied
	 * @param activity - Activity requesting permission
	 * @param permission - Permission name
	 * @return true if the permission is already granted
	 */
	public static boolean isPermitted(Activity activity, String permission) {
		// Only a denied result triggers a request. The request is asynchronous, so this call still
		// returns false and the outcome arrives later in the activity's permission callback.
		int result = ActivityCompat.checkSelfPermission(activity, permission);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (result == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
		}

		return false;
	}

	/**
	 * Request a Permission without Checking it First
	 * @param activity - Activity requesting permission
	 * @param permission - Permission name
	 */
	public static void requestPermission(Activity activity, String permission) {
		// Uses the same request code 1 as isPermitted, so the callback cannot tell the two callers
		// apart.
		ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
	}
}
