package com.zentadex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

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

	/**
	 * Writes a camera picture to a new JPEG file in the app's files folder; its path, or null
	 * when it could not be written.
	 */
	public static String saveJpeg(Context context, Bitmap photo) {
		FileOutputStream fos = null;
		try {
			String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
			File file = File.createTempFile("JPEG_" + date + "_", ".jpg", dir);
			fos = new FileOutputStream(file);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (fos != null) fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
