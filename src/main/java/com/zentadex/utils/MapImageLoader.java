/*
 * Runs the download on the background thread and sets the picture on the UI thread in
 * onPostExecute; the ImageView arrives as the first execute argument and is kept in a field
 * between the two.
 */
package com.zentadex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a static map image centred on a position, with a marker there, into an ImageView.
 * A missing position or a failed download leaves the ImageView as it was.
 */
public class MapImageLoader extends AsyncTask<ImageView, Void, Bitmap> {

	private final Double latitude;
	private final Double longitude;
	private ImageView imageView;

	public MapImageLoader(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected Bitmap doInBackground(ImageView... params) {
		imageView = params[0];
		if (latitude == null || longitude == null) {
			return null;
		}
		// Double's toString joins the coordinates, e.g. 23.5 and 90.25 give 23.5,90.25, used both
		// as the map centre and as the marker.
		String position = latitude + "," + longitude;
		HttpURLConnection connection = null;
		try {
			URL url = new URL("https://maps.googleapis.com/maps/api/staticmap?center=" + position
					+ "&zoom=15&size=600x300&markers=" + position);
			connection = (HttpURLConnection) url.openConnection();
			// Connect and read each give up after 15 seconds, so the task ends in the catch with
			// null instead of hanging.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.print("Map image not loaded: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
