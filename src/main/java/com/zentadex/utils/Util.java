package com.zentadex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {

	/**
	 * The app's versionCode, or null when the package cannot be read.
	 */
	public static Integer getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
