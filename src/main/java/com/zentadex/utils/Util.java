package com.zentadex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.zentadex.gplmotion.SharedPrefManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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

	/**
	 * The picture file at this path as a Base64 JPEG at the stored compression rate, or null when
	 * it cannot be read as a picture.
	 */
	public static String jpegBase64(Context context, String path) {
		Bitmap picture = BitmapFactory.decodeFile(path);
		if (picture == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(context), stream);
		return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * A gallery pick: the file at its MediaStore path, or, when that path is empty, the picture
	 * read from its content URI.
	 */
	public static Bitmap decodeGalleryImage(Context context, Uri uri, String path, BitmapFactory.Options options) throws IOException {
		if (path != null && !path.isEmpty()) {
			return BitmapFactory.decodeFile(path, options);
		}
		InputStream inputStream = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(inputStream, null, options);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Applies to scheduledDays the days toggled on a multiple-selection calendar since it opened
	 * with initialDays selected: a day unticked there is removed, a day newly ticked is added
	 * once. Days added or removed in other ways are kept as they are. Only the day of month of
	 * each selected date counts.
	 */
	public static void applyCalendarToggles(List<Integer> scheduledDays, List<Integer> initialDays, List<Date> selectedDates) {
		List<Integer> calendarDays = new ArrayList<Integer>();
		if (selectedDates != null) {
			for (Date date : selectedDates) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendarDays.add(calendar.get(Calendar.DAY_OF_MONTH));
			}
		}
		for (Integer day : initialDays) {
			if (!calendarDays.contains(day)) {
				while (scheduledDays.remove(day)) {
				}
			}
		}
		for (Integer day : calendarDays) {
			if (!initialDays.contains(day) && !scheduledDays.contains(day)) {
				scheduledDays.add(day);
			}
		}
	}
}
