/*
 * A ContentProvider serves photo paths under MediaStore.AUTHORITY and is paired with a resolvable
 * still-image camera activity. install() must run first in each test: it empties the shared photo
 * list, registers the provider and makes the camera intent resolvable. shoot() takes the camera
 * start that the screen made, writes the requested number of small JPEG temp files and returns
 * RESULT_OK to the screen. query() then lists every recorded path, in the order shot, whatever
 * URI, projection, selection or order it is given. Insert, update and delete change nothing.
 */
package com.zentadex.prescription;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zentadex.Ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/** A stand-in camera app and gallery for the capture screens: photos land in a MediaStore stand-in. */
public class Camera extends ContentProvider {

	/**
	 * Static, so install, shoot and the provider instance built by Robolectric share one list. A
	 * path's position becomes its _ID, and only install clears it.
	 */
	private static final List<String> PHOTOS = new ArrayList<String>();

	/** Installs the camera app and the gallery on the device. */
	static void install() {
		PHOTOS.clear();
		// Robolectric builds this provider and registers it for the MediaStore authority, so
		// ContentResolver queries on MediaStore URIs reach query below.
		Robolectric.setupContentProvider(Camera.class, MediaStore.AUTHORITY);
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera.app";
		camera.activityInfo.name = "camera.app.Camera";
		// Adds an activity that resolves INTENT_ACTION_STILL_IMAGE_CAMERA, so a PackageManager
		// lookup for a camera finds one.
		shadowOf(Ui.app().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), camera);
	}

	/** The screen has opened the camera: takes photos and returns to it. */
	static void shoot(Activity screen, int photos) throws Exception {
		// The intent is kept because receiveResult must be given the same intent that was started
		// for a result.
		Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Also takes the camera start off the plain started-activity queue, so a later lookup of
		// the next started activity does not return it.
		shadowOf(screen).getNextStartedActivity();
		for (int i = 0; i < photos; i++) {
			File f = File.createTempFile("IMG_", ".jpg");
			// A new 40×30 RGB image is all zero pixels, so each file is a small black JPEG. Two
			// photos add two paths, in order.
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
			PHOTOS.add(f.getAbsolutePath());
		}
		// The result carries no data intent; the photo paths can only be found through query.
		shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
		for (int i = 0; i < PHOTOS.size(); i++) {
			// Each row is (path, index). For example, after two shots the rows are (path0, 0) and
			// (path1, 1).
			cursor.addRow(new Object[] {PHOTOS.get(i), i});
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
