/*
 * Runs a form for requesting a new doctor record: the user enters name, degree, office and chamber
 * addresses, picks a sub-market and supplies a pad image and a visiting-card image. On start it
 * loads the sub-market list asynchronously; serverResponse fills the spinner when it arrives and
 * also handles the submit result, telling the two apart by request ID. Each image comes from the
 * camera or the gallery, is scaled to 800 pixels wide, rotated by its EXIF orientation, compressed
 * to JPEG and stored Base64-encoded in doctorCreationRequest. Before launching a picker,
 * whichImage is set to the slot that the result will fill. whichImage and mCurrentPhotoPath are
 * saved in the instance state so a result can still be matched after the activity is recreated.
 * processSubmit checks the fields in order and sends the request only when all of them pass.
 */
package com.zentadex.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.ManageDoctorCreationRequestRequest;
import com.zentadex.requesttask.GetSubMarketListTask;
import com.zentadex.requesttask.ManageDoctorCreationRequestTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.response.ManageDoctorCreationRequestResponse;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.Util;
import com.zentadex.validation.ResponseValidator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewDoctorRequestActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Form inputs; processSubmit requires each to be non-empty and copies their text into the
	 * request.
	 */
	EditText et_DoctorCreate_name;
	EditText et_DoctorCreate_degree;
	EditText et_DoctorCreate_office;
	EditText et_DoctorCreate_chamber;

	Spinner spinner_DoctorCreate_subm_id;
	/**
	 * Filled from the sub-market response. Spinner position p maps to index p - 1 here, because
	 * position 0 holds the placeholder entry.
	 */
	List<SubMarketBean> subMarketBeanList;

	ScrollView sv_DoctorRequest_main;

	/**
	 * Collects the images as they arrive and the text fields at submit time; it is then passed
	 * whole to the submit task.
	 */
	ManageDoctorCreationRequestRequest doctorCreationRequest;

	private List<SubMarketBean> subMarketList = new ArrayList<SubMarketBean>();

	/**
	 * The last image after scaling and rotation, also shown in the matching preview.
	 */
	private Bitmap imageBitmap;
	/**
	 * Set to true once a camera or gallery image has been processed.
	 */
	boolean isDataChanged;

	/**
	 * 0 means no slot is chosen; otherwise PAD_IMAGE or CARD_IMAGE. A click handler sets it before
	 * launching the camera or gallery, and onActivityResult reads it to decide which request field
	 * and preview get the image.
	 */
	static int whichImage;
	/**
	 * Slot markers for whichImage; they share numbers with the request codes below but are
	 * compared only with whichImage.
	 */
	static final int PAD_IMAGE = 1, CARD_IMAGE = 2;

	/**
	 * Absolute path of the temp file the camera writes into; set by createImageFile and read when
	 * the camera returns.
	 */
	String mCurrentPhotoPath = "";
	static final int REQUEST_TAKE_PHOTO = 1;
	static final int REQUEST_BROWSE_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("New Doctor");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_new_doctor_request);

		sv_DoctorRequest_main = (ScrollView) findViewById(R.id.sv_DoctorRequest_main);

		doctorCreationRequest = new ManageDoctorCreationRequestRequest(
				getApplicationContext());

		// Empty strings mark images not yet supplied; processSubmit rejects the form while either
		// image is still "".
		doctorCreationRequest.setCardImage("");
		doctorCreationRequest.setPadImage("");
		whichImage = 0;
		// After recreation, restore the pending slot and camera file path so a returning result
		// can still be placed.
		if (savedInstanceState != null) {
			whichImage = savedInstanceState.getInt("whichImage", 0);
			mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath", "");
		}

		View back_iv = findViewById(R.id.back_iv);
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		spinner_DoctorCreate_subm_id = (Spinner) findViewById(R.id.spinner_DoctorCreate_subm_id);
		et_DoctorCreate_name = (EditText) findViewById(R.id.et_DoctorCreate_name);
		et_DoctorCreate_degree = (EditText) findViewById(R.id.et_DoctorCreate_degree);
		et_DoctorCreate_office = (EditText) findViewById(R.id.et_DoctorCreate_office);
		et_DoctorCreate_chamber = (EditText) findViewById(R.id.et_DoctorCreate_chamber);

		// Runs asynchronously; the spinner gets its adapter only when serverResponse handles
		// GET_SUB_MARKET_LIST_REQUEST.
		GetSubMarketListTask subMarketListTask = new GetSubMarketListTask(
				this, this);
		subMarketListTask.setDialogShow(true);
		subMarketListTask.execute();

		findViewById(R.id.iv_DoctorRequest_browse_pad).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent i = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// Set before the picker starts, because the gallery result carries no hint
						// of which image it is for.
						whichImage = PAD_IMAGE;
						startActivityForResult(i, REQUEST_BROWSE_PHOTO);
					}
				});

		findViewById(R.id.iv_DoctorRequest_browse_card).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent i = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						whichImage = CARD_IMAGE;
						startActivityForResult(i, REQUEST_BROWSE_PHOTO);
					}
				});

		findViewById(R.id.iv_DoctorRequest_add_card).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Set before dispatchTakePictureIntent so onActivityResult files the photo
						// as the card image.
						whichImage = CARD_IMAGE;
						dispatchTakePictureIntent();
					}
				});

		findViewById(R.id.iv_DoctorRequest_add_pad).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						whichImage = PAD_IMAGE;
						dispatchTakePictureIntent();
					}
				});

		findViewById(R.id.btn_DoctorRequest_submit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						processSubmit();
					}
				});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera result can arrive in a recreated activity, which needs both values to find
		// and place the photo.
		outState.putInt("whichImage", whichImage);
		outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up navigation goes through the same leave confirmation as the back key.
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {

		// Leaving asks first; only "Yes" finishes the activity, and "No" just closes the dialog.
		new AlertDialog.Builder(this).setTitle("Confirmation")
				.setCancelable(true).setMessage("Are you sure you want to leave?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result. The photo is read from mCurrentPhotoPath, since the capture intent was
		// given that file as its output.
		if (requestCode == REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {
				try {
					Logger.print("Picture taken.... " + mCurrentPhotoPath);

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// Decodes at a quarter of the width and height, e.g. a 4000x3000 photo becomes
					// 1000x750 in memory.
					options.inSampleSize = 4;

					imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath,
							options);
					
					// Scales to 800 pixels wide and keeps the aspect ratio: for 1000x750, ratio =
					// 0.8 and newHeight = 600, giving 800x600.
					double ratio = (double)800 / imageBitmap.getWidth();
					int newHeight = (int)(imageBitmap.getHeight() * ratio);

					imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, newHeight, true);

					ExifInterface ei;

					ei = new ExifInterface(mCurrentPhotoPath);

					// Orientation is read from the file's EXIF data because decodeFile does not
					// apply it. Only 90, 180 and 270 are corrected. Other values are
					// left as decoded.
					int orientation = ei.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);

					switch (orientation) {

					case ExifInterface.ORIENTATION_ROTATE_90:
						imageBitmap = rotateBitmap(imageBitmap, 90);
						break;

					case ExifInterface.ORIENTATION_ROTATE_180:
						imageBitmap = rotateBitmap(imageBitmap, 180);
						break;

					case ExifInterface.ORIENTATION_ROTATE_270:
						imageBitmap = rotateBitmap(imageBitmap, 270);
						break;

					}

					// Reached only if decoding, scaling and rotating all succeeded.
					isDataChanged = true;

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The JPEG at quality 90 is what gets Base64-encoded into the request.
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

					// With whichImage still 0, the image is encoded but neither request field nor
					// preview changes.
					if (whichImage == CARD_IMAGE) {
						doctorCreationRequest
								.setCardImage(Base64.encodeToString(
										baos.toByteArray(), Base64.DEFAULT));
						doctorCreationRequest.setCardImageExt("JPEG");

						((ImageView) findViewById(R.id.iv_DoctorRequest_show_card))
								.setImageBitmap(imageBitmap);

						findViewById(R.id.iv_DoctorRequest_show_card)
								.setVisibility(View.VISIBLE);

					} else if (whichImage == PAD_IMAGE) {
						doctorCreationRequest
								.setPadImage(Base64.encodeToString(
										baos.toByteArray(), Base64.DEFAULT));
						doctorCreationRequest.setPadImageExt("JPEG");

						((ImageView) findViewById(R.id.iv_DoctorRequest_show_pad))
								.setImageBitmap(imageBitmap);
						findViewById(R.id.iv_DoctorRequest_show_pad)
								.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// A cancelled capture leaves an empty temp file from createImageFile, so it is
					// deleted; any error is ignored.
					new File(mCurrentPhotoPath).delete();
				} catch (Exception e) {

				}
			}
		}

		// Gallery pick. The file path is read from the MediaStore DATA column, or the picture is
		// read from the content URI when that column is empty. As in the camera path, EXIF
		// rotation is applied here when there is a file path.
		if (requestCode == REQUEST_BROWSE_PHOTO
				&& resultCode == RESULT_OK && data != null) {
			try {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Asks the content resolver for the file path behind the picked URI; picturePath
				// may come back null.
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String picturePath;
				try {
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				} finally {
					// The cursor is closed even when moveToFirst or getString throws.
					cursor.close();
				}

				Logger.print("Picture taken.... " + picturePath);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inSampleSize = 4;

				// Decoded with the same quarter sampling as camera photos, then scaled to 800
				// pixels wide by the same ratio steps.
				imageBitmap = Util.decodeGalleryImage(this, selectedImage, picturePath, options);
				double ratio = (double)800 / imageBitmap.getWidth();
				int newHeight = (int)(imageBitmap.getHeight() * ratio);

				imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, newHeight, true);

				// With no file path the orientation stays normal and no rotation is applied.
				int orientation = ExifInterface.ORIENTATION_NORMAL;
				if (picturePath != null && !picturePath.isEmpty()) {
					orientation = new ExifInterface(picturePath).getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
				}
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
					imageBitmap = rotateBitmap(imageBitmap, 90);
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
					imageBitmap = rotateBitmap(imageBitmap, 180);
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					imageBitmap = rotateBitmap(imageBitmap, 270);
				}

				isDataChanged = true;

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

				if (whichImage == CARD_IMAGE) {
					doctorCreationRequest.setCardImage(Base64.encodeToString(
							baos.toByteArray(), Base64.DEFAULT));
					doctorCreationRequest.setCardImageExt("JPEG");

					((ImageView) findViewById(R.id.iv_DoctorRequest_show_card))
							.setImageBitmap(imageBitmap);
					findViewById(R.id.iv_DoctorRequest_show_card)
							.setVisibility(View.VISIBLE);

				} else if (whichImage == PAD_IMAGE) {
					doctorCreationRequest.setPadImage(Base64.encodeToString(
							baos.toByteArray(), Base64.DEFAULT));
					doctorCreationRequest.setPadImageExt("JPEG");

					((ImageView) findViewById(R.id.iv_DoctorRequest_show_pad))
							.setImageBitmap(imageBitmap);
					findViewById(R.id.iv_DoctorRequest_show_pad)
							.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {

		// The response is validated first; both request types are handled only when no error is
		// reported.
		ResponseValidator validator = new ResponseValidator();

		if (!isErrorOccurred(validator.validateResponse(responseObject))) {

			// One listener serves both tasks, so the request ID decides which response type
			// getData holds.
			if (responseObject.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {

				if (responseObject.getStatus()) {

					GetSubMarketListResponse response = (GetSubMarketListResponse) responseObject
							.getData();

					// A status code of 0 means success; any other code shows the server's message
					// as a warning.
					if (response.getStatusCode() == 0) {

						subMarketBeanList = response.getSubMarketList();
						List<String> submarketAryList = new ArrayList<String>();
						// The placeholder takes spinner position 0, which processSubmit treats as
						// nothing selected.
						submarketAryList.add("-- Please Select --");
						
						for (SubMarketBean subMb : subMarketBeanList) {
							submarketAryList.add(subMb.getSubMarketName());
						}

						ArrayAdapter<String> submarketAdapter = new ArrayAdapter<String>(this,
								android.R.layout.simple_spinner_item,
								submarketAryList);

						submarketAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						spinner_DoctorCreate_subm_id.setAdapter(submarketAdapter);

					} else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								response.getStatusMsg(), false);
					}
				}

			} else if (responseObject.getRequestID() == ManageDoctorCreationRequestTask.TASK_ID) {

				if (responseObject.getStatus()) {

					ManageDoctorCreationRequestResponse createDoctorRequestResponse = (ManageDoctorCreationRequestResponse) responseObject
							.getData();

					// On success the dialog cannot be cancelled, and "Ok" finishes the activity.
					if (createDoctorRequestResponse.getStatusCode() == 0) {

						new AlertDialog.Builder(this)
								.setTitle("Info")
								.setCancelable(false)
								.setMessage(
										"Request has been submited successfully.")
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												finish();
											}
										}).create().show();
					} else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								createDoctorRequestResponse.getStatusMsg(), false);
					}
				}
			}
		}
	}

	/**
	 * Starts the camera only if an app can handle the intent and the temp file was created.
	 * If the temp file cannot be created, the user gets a message.
	 */
	private void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
				Toast.makeText(NewDoctorRequestActivity.this,
						"Could not create image file.", Toast.LENGTH_LONG).show();
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				// The camera writes the full image to this file rather than returning it in the
				// result intent.
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
			}
		}
	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only the fully mounted state counts as writable; a read-only mount returns false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/*
	 * Checks if external storage is available to at least read
	 */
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
		// The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_"; createTempFile adds unique
		// characters and ".jpg", so two photos in the same second still get different files.
		String imageFileName = "JPEG_" + timeStamp + "_";

		File dir;

		// Uses the app's external files directory when external storage is mounted, and internal
		// storage otherwise.
		if (isExternalStorageWritable()) {
			dir = getExternalFilesDir(null);
		} else dir = getFilesDir();

		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				dir /* directory */
		);

		// Remember the path so the captured photo can be read in onActivityResult
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Returns a new bitmap rotated by angle degrees with filtering on; for 90 and 270 the width
	 * and height swap, e.g. 800x600 becomes 600x800.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Checks name, degree, office, chamber, sub-market, pad image and card image in that order;
	 * the first failure shows a toast and returns. Only an exact empty string is rejected, so text
	 * made of spaces passes.
	 */
	void processSubmit() {
		if (et_DoctorCreate_name.getText().toString().equals("")) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please Enter Doctor Name", Toast.LENGTH_LONG).show();
			et_DoctorCreate_name.requestFocus();
			// Scrolls so the field's top sits 32 pixels below the top of the visible area.
			sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_name.getTop() - 32);
			return;

		} 
		if (et_DoctorCreate_degree.getText().toString().equals("")) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please Enter Doctor's Degree", Toast.LENGTH_LONG).show();
			et_DoctorCreate_degree.requestFocus();
			sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_degree.getTop() - 32);
			return;
		} 
		if (et_DoctorCreate_office.getText().toString().equals("")) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please Enter Office Address", Toast.LENGTH_LONG).show();
			et_DoctorCreate_office.requestFocus();
			sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_office.getTop() - 32);
			return;
		} 
		if (et_DoctorCreate_chamber.getText().toString().equals("")) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please Enter Chamber Address", Toast.LENGTH_LONG).show();
			et_DoctorCreate_chamber.requestFocus();
			sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_chamber.getTop() - 32);
			return;
		} 
		if (spinner_DoctorCreate_subm_id
				.getSelectedItemPosition() == 0) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please Select Submarket.", Toast.LENGTH_LONG).show();
			spinner_DoctorCreate_subm_id.requestFocus();
			sv_DoctorRequest_main.smoothScrollTo(0, spinner_DoctorCreate_subm_id.getTop() - 32);
			return;
		} 
		// The image checks only show a toast; there is no field to focus.
		if (doctorCreationRequest.getPadImage().equals("")) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please take Doctor's pad picture.", Toast.LENGTH_LONG)
					.show();
			return;
		} 
		if (doctorCreationRequest.getCardImage().equals("")) {
			Toast.makeText(NewDoctorRequestActivity.this,
					"Please take Doctor's visiting card picture.",
					Toast.LENGTH_LONG).show();
			return;
			
		} 
		
		try {
			doctorCreationRequest.setDoctorName(et_DoctorCreate_name.getText()
					.toString());
			doctorCreationRequest.setDegree(et_DoctorCreate_degree.getText()
					.toString());
			doctorCreationRequest.setOfficeAddress(et_DoctorCreate_office
					.getText().toString());
			doctorCreationRequest.setChamberAddress(et_DoctorCreate_chamber
					.getText().toString());
			// Spinner position minus one gives the list index, e.g. position 3 selects
			// subMarketBeanList.get(2).
			doctorCreationRequest.setSubMarketId(subMarketBeanList.get(
					spinner_DoctorCreate_subm_id.getSelectedItemPosition() - 1)
					.getSubMarketId());

			ManageDoctorCreationRequestTask competitorListTask = new ManageDoctorCreationRequestTask(
					this, this, doctorCreationRequest);
			// The result comes back through serverResponse under
			// ManageDoctorCreationRequestTask.TASK_ID.
			competitorListTask.execute();
		} catch (Exception e) {
			// Any exception while building or starting the request is shown as its text in a short
			// toast.
			Toast.makeText(NewDoctorRequestActivity.this, e.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
