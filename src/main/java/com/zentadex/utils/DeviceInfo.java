/*
 * Gathers device facts: app version, battery level, brand, model and OS release, a device
 * identifier, memory, GPS and network state, and screen size. It also sorts the screen into a
 * resolution profile. profileDevice must run first: it measures the display, stores width and
 * height in static fields and sets the shared threadCount, tileCacheSize and deviceProfile.
 * getRelativeWidth, getRelativeHeight, getWidth, getHeight and getZrpr then read those fields.
 * Until profileDevice runs, width and height are 0 and the profile keeps its medium default.
 * getMemoryInfo, isNetAvilable, isSDCardAvailable and humanReadableSize are instance methods; the
 * rest are static.
 */
package com.zentadex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {

	/**
	 * Profile codes set by profileDevice and compared by equality in getZrpr; the values are 1, 2,
	 * 3 and 5.
	 */
	public static final int DEVICE_LOW_RES = 1;
	public static final int DEVICE_MEDIUM_RES = 2;
	public static final int DEVICE_HIGH_RES = 3;
	public static final int DEVICE_VERY_HIGH_RES = 5;

	/**
	 * Static defaults that profileDevice overwrites; any later caller sees the values from the
	 * last run.
	 */
	public static int deviceProfile = DEVICE_MEDIUM_RES;
	public static int threadCount = 5;
	public static int tileCacheSize = 10;
	/**
	 * Last measured screen size in pixels; 0 until profileDevice runs.
	 */
	private static int width;
	private static int height;

	/**
	 * @param context
	 * @return application version from Android manifest
	 */
	public static String getApplicationVersion(Context context) {

		try {
			// Any failure here, including a package the manager cannot find, makes the method
			// return an empty string.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the Status of battery
	 * @return
	 */
	public static double getBatteryStatus(Context context) {
		// Passing a null receiver returns the last sticky battery broadcast without subscribing to
		// later ones.
		Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		double batteryStatus = -1;

		// Level and scale are -1 when the extras are missing.
		if(rawLevel >= 0 && scale > 0) {
			// The result is a fraction, not a percent: a level of 45 on a scale of 100 gives 0.45.
			batteryStatus = (double) rawLevel / (double) scale;
		}

		return batteryStatus;
	}

	/**
	 * @return Get the current device brand
	 */
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	/**
	 * @return Get the current device Model
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * @return Get the Android OS Version
	 */
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * @param context
	 * @return IMEI Number, or the Android ID when no IMEI is available
	 */
	public static String getIMEINumber(Context context) {
		String identifier = "";

		try {
			// Any exception, such as a missing phone-state permission, is swallowed and leaves the
			// identifier empty.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			identifier = tm.getDeviceId();
		}
		catch (Exception e) {
		}
		
		// Turning null into "" lets the single equals check below cover both the null and the
		// empty case.
		if (identifier == null) {
			identifier = "";
		}

		if (identifier.equals("")) {
			// Falls back to the Android ID when the telephony lookup returns nothing usable.
			identifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		}
		return identifier;
	}

	public ActivityManager.MemoryInfo getMemoryInfo(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// Fills the fresh MemoryInfo in place; the caller gets a snapshot taken at the moment of
		// the call.
		activityManager.getMemoryInfo(mi);

		return mi;
	}

	/**
	 * @param context
	 * @return true if gps connectivity exists
	 */
	public static boolean isGPSOn(Context context) {

		LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

		// Only the GPS provider is checked, so a device with network location on but GPS off
		// returns false.
		if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
			return true;
		} else{
			return false;
		}

	}

	/**
	 * @return true if network connectivity exists
	 */
	public boolean isNetAvilable(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which gives false here.
		if (activeNetwork != null && activeNetwork.isAvailable()) {
			return true;
		}
		return false;

	}

	public static String getAvailableRamSize(Context context) {
		DecimalFormat df = new DecimalFormat("#.##");
		ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);

		// Although the variable is named availableMegs, it holds kilobytes. 3,145,728 KB gives gb
		// = 3.0 and "3 GB"; 524,288 KB gives gb = 0.5 and mb = 512, so the result is "512 MB".
		long availableMegs = memoryInfo.availMem / 1024;     //conversion to KB
		double gb = (double) availableMegs / (1024 * 1024);
		double mb = (double) (availableMegs) / 1024;
		double tb = (double) availableMegs / (1024 * 1024 * 1024);

		if(tb>=1.0){
			return df.format(tb).concat(" TB");
		} else if(gb>=1.0){
			return df.format(gb).concat(" GB");
		}else if(mb>=1.0){
			return df.format(mb).concat(" MB");
		}else{
			return df.format(availableMegs).concat(" KB");
		}

	}


	public static String getTotalRamSize(Context context) {

		// totalMem is read only from Jelly Bean on; older versions parse /proc/meminfo instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			DecimalFormat df = new DecimalFormat("#.##");
			ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);


			// Same unit ladder as getAvailableRamSize: totalMegs holds kilobytes, and the first
			// unit that reaches 1.0 is used, with at most two decimals.
			long totalMegs = memoryInfo.totalMem / 1024; //conversion to KB
			double gb = (double) totalMegs / (1024 * 1024);
			double mb = (double) (totalMegs) / 1024;
			double tb = (double) totalMegs / (1024 * 1024 * 1024);

			if(tb>=1.0){
				return df.format(tb).concat(" TB");
			} else if(gb>=1.0){
				return df.format(gb).concat(" GB");
			}else if(mb>=1.0){
				return df.format(mb).concat(" MB");
			}else{
				return df.format(totalMegs).concat(" KB");
			}

		} else {
			/* Format with at most two decimal places */
			DecimalFormat df = new DecimalFormat("#.##");
			RandomAccessFile reader = null;
			String load = null;

			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
				// Only the first line is read, and the loop keeps the last digit run it finds:
				// "MemTotal: 2048000 kB" gives 2,048,000 KB, which is 1.95 GB.
				load = reader.readLine();

				// Extract digits and return results.
				Pattern p = Pattern.compile("(\\d+)");
				Matcher m = p.matcher(load);
				String value = "";
				while (m.find()) {
					value = m.group(1);
				}

				reader.close();
				double totRam = Double.parseDouble(value);

				double mb = totRam / 1024;
				double gb = totRam / (1024 * 1024);
				double tb = totRam / (1024 * 1024 * 1024);

				if(tb>=1.0){
					return df.format(tb).concat(" TB");
				} else if(gb>=1.0){
					return df.format(gb).concat(" GB");
				}else if(mb>=1.0){
					return df.format(mb).concat(" MB");
				}else{
					return df.format(totRam).concat(" KB");
				}


			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		// Reached only after an IOException while reading /proc/meminfo.
		return "Invalid Ram Size";
	}


	/**
	 * @return true if the OS API level is 8 (Android 2.2) or above
	 */
	public static boolean isSDKVersionSuppoted() {
		return (Build.VERSION.SDK_INT >= 8) ? true : false;
	}

	public static boolean isSDKVersionSupported(int version) {
		return (Build.VERSION.SDK_INT >= version) ? true : false;
	}

	/**
	 * @return boolean status of available sdcard
	 */
	public boolean isSDCardAvailable() {
		String extStorageDirectory = Environment.getExternalStorageState();
		if (extStorageDirectory.equals(Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}

	/**
	 * @param numAvailableBlocks
	 * @param blockSize
	 * @return Human readable representation of # of free bytes given to block size.
	 */
	private String humanReadableSize(int numAvailableBlocks, int blockSize) {
		// Converts to whole kilobytes first, then to MB and GB by integer division, so fractions
		// are dropped. For example, 2,000 blocks of 4,096 bytes give a scaleFactor of 4, then
		// 8,000 KB, then "7 MB". A block size under 1,024 divides the block count instead:
		// 512-byte blocks count as half a KB each. blockSize must be positive, or kbyte /
		// blockSize divides by zero.
		String sizeText;
		int kbyte = 1024;
		int sizeInKB = 0;
		int scaleFactor = blockSize / kbyte;

		// Is 1k block / 1024 bytes or larger and do we have remainder?
		if (scaleFactor > 0)
			sizeInKB = numAvailableBlocks * scaleFactor;
		else
			sizeInKB = numAvailableBlocks / (kbyte / blockSize);

		// Is remainder or entire?
		if (sizeInKB == 0)
			sizeText = "0 KB";
		else {
			int sizeInMB = sizeInKB / kbyte;

			// Is remainder or entire
			if (sizeInMB == 0)
				sizeText = sizeInKB + " KB";
			else {
				int sizeInGB = sizeInMB / kbyte;

				// Is remainder or entire
				if (sizeInGB == 0)
					sizeText = sizeInMB + " MB";
				else
					sizeText = sizeInGB + " GB";
			}
		}

		return sizeText;
	}

	/**
	 * Profiles a particular device
	 *
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public static void profileDevice(Context context) {


		// 240 by 320 are the fallback size when measuring fails.
		DisplayMetrics metrics = new DisplayMetrics();
		int w = 240;
		int h = 320;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();


		try {

			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
				display.getMetrics(metrics);

				w = metrics.widthPixels;
				h = metrics.heightPixels;
			}
			else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				// Raw display size via the hidden getters
				Method mGetRawH = Display.class.getMethod("getRawHeight");
				Method mGetRawW = Display.class.getMethod("getRawWidth");

				try {
					w = (Integer) mGetRawW.invoke(display);
					h = (Integer) mGetRawH.invoke(display);

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}

			}else{
				display.getMetrics(metrics);

				w = metrics.widthPixels;
				h = metrics.heightPixels;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Orientation comes only from comparing the measured width and height, not from the system
		// configuration.
		int orientation = getScreenOrientation(w,h);

		// A side of 320 or less gives the low profile, e.g. the 240 by 320 fallback.
		if(!(w>320 && h>320)){
			threadCount = 5;
			tileCacheSize = 10;
			deviceProfile = DEVICE_LOW_RES;
		}else{
			// Portrait heights above 1000 give 15 threads and a cache of 150, and heights from 801
			// to 1000 give 15 and 100. The h >= 800 branch matches only 800. Heights from 321 to
			// 799 match no branch, so the three static values stay as they were before the call.
			if(orientation==Configuration.ORIENTATION_PORTRAIT){
				if(h>1000){
					threadCount = 15;
					tileCacheSize = 150;
					if(metrics.density>1.5){
						deviceProfile = DEVICE_VERY_HIGH_RES;
					}else{
						deviceProfile = DEVICE_HIGH_RES;
					}
				}else if(h>800){
					threadCount = 15;
					tileCacheSize = 100;
					if(metrics.density>1.5){
						deviceProfile = DEVICE_VERY_HIGH_RES;
					}else{
						deviceProfile = DEVICE_HIGH_RES;
					}
				}else if(h>=800){
					threadCount = 10;
					tileCacheSize = 50;
					deviceProfile = DEVICE_MEDIUM_RES;
				}
			}else{
				// Square screens also land here. Widths above 700 give the very high profile, with
				// no density check. Widths from 401 to 700 give the high profile, exactly 400
				// gives medium, and 321 to 399 change nothing.
				if(w>700){
					threadCount = 15;
					tileCacheSize = 150;
					deviceProfile = DEVICE_VERY_HIGH_RES;
				}else if(w>400){
					threadCount = 15;
					tileCacheSize = 100;
					deviceProfile = DEVICE_HIGH_RES;
				}else if(w>=400){
					threadCount = 10;
					tileCacheSize = 50;
					deviceProfile = DEVICE_MEDIUM_RES;
				}
			}
		}
		// Stored for the size getters and the relative-size methods.
		width = w;
		height = h;


		Logger.print("INFO: HEIGHT/WIDTH/ORIENTATION/THREADS/CACHE: " + h + "/" + w + "/" + orientation + "/" + threadCount + "/" + tileCacheSize);
		Logger.print("INFO: HEIGHT/WIDTH/ORIENTATION/THREADS/CACHE: " + h + "/" + w + "/" + orientation + "/" + threadCount + "/" + tileCacheSize);

	}

	public static int getRelativeWidth() {
		// Always returns the shorter side: a stored 1920 by 1080 is landscape, so this returns
		// 1080. Square or portrait sizes return width.
		if (getScreenOrientation(width, height) == Configuration.ORIENTATION_LANDSCAPE) {
			return height;
		} else {
			return width;
		}

	}

	public static int getRelativeHeight() {
		// The counterpart of getRelativeWidth: returns the longer side, or width when the sides
		// are equal.
		if (getScreenOrientation(width, height) == Configuration.ORIENTATION_LANDSCAPE) {
			return width;
		} else {
			return height;
		}

	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	/**
	 * Camera height for the current device profile
	 *
	 * @return Camera Height
	 */
	public static double getZrpr() {

		// Any profile value outside the four constants falls back to -350, the same as medium.
		if(deviceProfile == DEVICE_LOW_RES){
			return -200;
		}else if(deviceProfile == DEVICE_MEDIUM_RES){
			return -350;
		}else if(deviceProfile == DEVICE_HIGH_RES){
			return -450;
		}else if(deviceProfile == DEVICE_VERY_HIGH_RES){
			return -550;
		}

		// Default
		return -350;
	}

	public static float getDeviceDensity(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.density;
	}

	public static boolean isTablet(Context context) {
		// The size bits of screenLayout are masked out, so both large and extra-large screens
		// count as tablets.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static int getScreenOrientation(int width, int height) {

		int orientation;

		// Equal sides give ORIENTATION_SQUARE, which profileDevice handles through its
		// non-portrait branch.
		if(width == height) {
			orientation = Configuration.ORIENTATION_SQUARE;
		} else{
			if(width < height){
				orientation = Configuration.ORIENTATION_PORTRAIT;
			}else {
				orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		}

		return orientation;
	}



}
