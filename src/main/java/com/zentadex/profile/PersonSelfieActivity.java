/*
 * Lets the user take a selfie with the device camera app, then shrinks, rotates and Base64-encodes
 * it as JPEG and submits it with the device location as attendance. dispatchTakePictureIntent
 * creates a file through createImageFile, which stores its path in mCurrentPhotoPath, and then
 * launches the camera to write into that file. onActivityResult reads the file from that path and
 * fills selfieJpegString. The submit button sends that string with the coordinates read in
 * onCreate, and serverResponse reports the outcome. An empty selfieJpegString means there is no
 * usable photo, so submit only warns the user.
 */
package com.zentadex.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.CreatePersonSelfieTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreatePersonSelfieResponse;
import com.zentadex.utils.GPSTracker;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonSelfieActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Request code that pairs startActivityForResult with onActivityResult; results carrying any
	 * other code are ignored.
	 */
	static final int REQUEST_TAKE_PHOTO = 1;

	/**
	 * Absolute path of the file the camera writes to, set before the camera is launched and read
	 * back when it returns.
	 */
	private String mCurrentPhotoPath = "";
	/**
	 * Base64 JPEG of the last processed photo; the empty string is the no-photo state that the
	 * submit button checks.
	 */
	private String selfieJpegString = "";
	private Bitmap imageBitmap;

	// GPSTracker class
	private GPSTracker gps;

	// GPS Info
	private double latitude;
	/**
	 * Latitude and longitude are read only once, in onCreate; if location is unavailable they keep
	 * their default of 0.0 and are submitted as such.
	 */
	private double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Selfie Attendance");
		try {
			this.getSupportActionBar().setDisplayShowHomeEnabled(true);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_person_selfie);

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Tapping the preview or the take button both open the camera, so a new photo replaces the
		// previous one.
		findViewById(R.id.iv_PersonSelfie_show).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dispatchTakePictureIntent();
					}
				});

		findViewById(R.id.iv_PersonSelfie_take).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dispatchTakePictureIntent();
					}
				});

		findViewById(R.id.btn_PersonSelfie_submit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						double avg_acc = 29.99d;

						// Blocks submission until onActivityResult has produced an encoded photo.
						if (selfieJpegString.equals("")) {
							showAlertMessage("Warning",
									"Please take your Selfie.", true);
						} else {
							// The task calls back serverResponse on this activity, which is passed
							// as the response listener.
							new CreatePersonSelfieTask(
									PersonSelfieActivity.this,
									PersonSelfieActivity.this,
									selfieJpegString, "JPEG", latitude,
									longitude).execute();
						}

					}
				});

		// Location is sampled only here, so moving after the screen opens does not change the
		// coordinates that are sent.
		gps = new GPSTracker(PersonSelfieActivity.this);

		// check if GPS enabled
		if (gps.canGetLocation()) {

			latitude = gps.getLatitude();
			longitude = gps.getLongitude();

		} else {
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			gps.showSettingsAlert();
		}

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result code, or a cancelled capture, leaves the earlier photo and
		// selfieJpegString as they were.
		if (requestCode == REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {

				try {
					Logger.print("Picture taken.... " + mCurrentPhotoPath);

					BitmapFactory.Options bfo = new BitmapFactory.Options();
					bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// Decoding at a quarter of each side keeps memory low before scaling, for
					// example a 4000x3000 file decodes to 1000x750.
					bfo.inSampleSize = 4;

					imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath,
							bfo);

					// START - resize the image to 800 X (proportional)
					double height = (double) imageBitmap.getHeight();
					double width = (double) imageBitmap.getWidth();
					double filterWidth = 800.0;

					// Width is scaled to 800 and height by the same ratio: 1000x750 gives ratio
					// 0.8 and a result of 800x600.
					double ratio = filterWidth / width;
					height = height * ratio;

					int nheight = (int) height;
					int nwidth = (int) filterWidth;

					imageBitmap = Bitmap.createScaledBitmap(imageBitmap,
							nwidth, nheight, true);
					// END - resize the image to 800 X (proportional)

					// START - rotate to right orientation if required
					ExifInterface ei = new ExifInterface(mCurrentPhotoPath);
					// Rotation comes from the EXIF tag of the saved file, not from the bitmap, and
					// defaults to 1 (normal) when the tag is absent.
					int orientation = ei.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, 1);

					// Orientation values other than 90, 180 or 270 degrees, including mirrored
					// ones, leave the bitmap unrotated.
					switch (orientation) {

					case ExifInterface.ORIENTATION_ROTATE_90:
						imageBitmap = rotateBitmap(imageBitmap, 90f);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						imageBitmap = rotateBitmap(imageBitmap, 180f);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						imageBitmap = rotateBitmap(imageBitmap, 270f);
						break;
					}
					// END - rotate to right orientation if required

					// get the byte array from bitmap
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
					byte[] byteArray = stream.toByteArray();

					// Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
					selfieJpegString = Base64.encodeToString(byteArray, 0);

					((ImageView) findViewById(R.id.iv_PersonSelfie_show))
							.setImageBitmap(imageBitmap);
					findViewById(R.id.iv_PersonSelfie_show).setVisibility(
							View.VISIBLE);
				} catch (Exception ex) {
					// Any failure clears selfieJpegString, so an earlier photo cannot be
					// submitted, and the user is asked to take the photo again.
					ex.printStackTrace();
					selfieJpegString = "";
					showAlertMessage("Warning",
							"Could not process the photo. Please take your Selfie again.", true);
				}

			} else {
				// On a cancelled or failed capture, the temp file created before the launch is
				// deleted; any deletion error is ignored.
				try {
					File file = new File(mCurrentPhotoPath);
					file.delete();
				} catch (Exception ex) {
				}

			}
		}
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// stop if the response reports an error
		if (this.isErrorOccurred(new ResponseValidator()
				.validateResponse(responseObject)))
			return;

		// Only a successful response to the selfie task is handled here; responses with other
		// request IDs fall through silently.
		if (responseObject.getRequestID() == CreatePersonSelfieTask.TASK_ID
				&& responseObject.getStatus()) {
			CreatePersonSelfieResponse response = (CreatePersonSelfieResponse) responseObject
					.getData();

			// Status code 0 means the server accepted the attendance; any other code shows the
			// server's own message.
			if (response.getStatusCode() == 0) {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setTitle("Info")
						.setCancelable(false)
						.setMessage("Attendance has been submitted successfully.")
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Closing the screen only after the user confirms makes
										// the dialog, which cannot be cancelled, the last step.
										finish();
									}
								}).create();

				dialog.show();

			} else {
				this.showAlertMessage(Messages.ALERT_TITLE_WARNING,
						response.getStatusMsg(), false);
			}
		}
	}

	private void dispatchTakePictureIntent() {

		Intent inSelfie = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Ensure that there's a camera activity to handle the intent
		if (inSelfie.resolveActivity(this.getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			// If the file cannot be created, photoFile stays null and the camera is never started.
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				// The camera writes the full-size image to this file URI rather than returning a
				// thumbnail in the result intent.
				inSelfie.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(inSelfie, REQUEST_TAKE_PHOTO);
			}
		}

	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	private File createImageFile() throws IOException {

		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File imgDir;
		// Falls back to internal storage when external storage is not mounted for writing.
		if (isExternalStorageWritable()) {
			imgDir = this.getExternalFilesDir(null);
		} else {
			imgDir = this.getFilesDir();
		}

		// createTempFile appends a unique number after the prefix, so two photos taken in the same
		// second still get separate files.
		File image = File.createTempFile(imageFileName, /* prefix */
		".jpg", /* suffix */
		imgDir /* directory */
		);

		// Remember the path for reading the photo in onActivityResult
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Returns a new bitmap rotated about its origin; for 90 or 270 degrees the width and height
	 * are swapped.
	 */
	public static Bitmap rotateBitmap(Bitmap src, float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
		return bmp;
	}

}
