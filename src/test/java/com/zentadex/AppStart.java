/*
 * Sets up the stub server and the device state through Ui.device, opens the activity the launcher
 * intent names and prints its class, its title and the text of every visible TextView. It then
 * lays the window out at 480 by 800 pixels, draws it into a bitmap and writes that bitmap as a
 * PNG; the native graphics mode is what makes the drawing produce real pixels.
 */
package com.zentadex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this host (README): the stub server, then the launcher screen under Robolectric;
 * prints the screen's visible texts and saves it as target/start-screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Ui.device();
		Intent launch = Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName());
		Activity screen = Ui.open(launch);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
		View root = screen.getWindow().getDecorView();
		print(root);
		// Exact measure specs and a matching layout give the window the same 480 by 800 size as
		// the bitmap it is drawn into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		// Creates the target directory when it is not there yet, so opening the stream does not
		// fail.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	private static void print(View v) {
		// Views that are invisible or gone are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty field prints its hint instead, so input fields still show what they ask
			// for.
			CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (text != null && text.length() > 0) {
				System.out.println("  [" + v.getClass().getSimpleName() + "] " + text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
