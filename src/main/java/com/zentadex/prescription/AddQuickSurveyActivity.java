/*
 * Captures photos with the camera app and stores each new one as a FIELD_FORCE survey record with
 * institute id 0. As with the prescription screen, the MediaStore image count is taken before the
 * camera starts. Rows beyond it on return are scaled to 800 pixels wide, rotated by EXIF, saved as
 * app-owned JPEGs, and inserted through SurveyDao, with the gallery originals deleted. The
 * baseline count is the only state kept across recreation: it is saved in onSaveInstanceState and
 * read back in onCreate. A launch blocked by the storage permission is retried from the permission
 * callback.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.PrescriptionType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddQuickSurveyActivity extends BizMotionActionBarActivity {
	private SurveyInfo surveyInfo;
	private long lastPressed = 0;
	private LinearLayout productHolderLayout;
	
	
	/**
	 * Permission results and activity results use separate callbacks, so the same value as
	 * CAPTURE_IMAGES_FROM_CAMERA does not collide.
	 */
	private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
	/**
	 * Baseline image row count. Rows at this index and later are treated as photos taken by the
	 * camera.
	 */
	int image_count_before = 0;
	static final int CAPTURE_IMAGES_FROM_CAMERA = 1;
	/**
	 * Bundle key for image_count_before.
	 */
	private static final String KEY_IMAGE_COUNT_BEFORE = "image_count_before";
	/**
	 * Set when the storage query throws SecurityException, cleared on a successful query.
	 */
	private boolean cameraPending;
	private Bitmap imageBitmap;
	/**
	 * Holds the path from createImageFile until the record is inserted, then goes back to "".
	 */
	String mCurrentPhotoPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Quick Survey");
		try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		setContentView(R.layout.activity_add_prescription);
		
		// The request is asynchronous, so the first startCameraActivity can still fail and defer
		// to onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
       }
		surveyInfo = new SurveyInfo();
		 Calendar cal=Calendar.getInstance();
		 String createdDate=Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		 if(surveyInfo.getId() == -1){
			 surveyInfo.setCreatedDate(createdDate);
			 surveyInfo.setModifiedDate(createdDate);
			 surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());

			 // Without a current location, no coordinates are set on this object.
			 if(UserSessionInfo.getInstance().getCurrentLocation() != null) {
				 surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				 surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			 }
		 }else{
			 surveyInfo.setModifiedDate(createdDate);
		 }
		 
		 productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
		 // Runs only on a fresh onCreate. A recreated activity restores the image count and waits
		 // for the pending camera result.
		 if (savedInstanceState != null) {
			 // Defaults to 0 if the key is absent, in which case every image row would count as
			 // new.
			 image_count_before = savedInstanceState.getInt(KEY_IMAGE_COUNT_BEFORE, 0);
		 } else {
			 startCameraActivity();
		 }
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a deferred launch is retried; other grants are ignored here.
		if (cameraPending && requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startCameraActivity();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_IMAGE_COUNT_BEFORE, image_count_before);
	}

	public void startCameraActivity() {
    	//getting image count for identifying newly taken images
		Cursor previousImageCursor;
		try {
			previousImageCursor = loadCursor();
		} catch (SecurityException e) {
			// Storage is not readable yet; onRequestPermissionsResult starts the camera once granted.
			cameraPending = true;
			return;
		}
		cameraPending = false;
		// This count is saved in onSaveInstanceState so that a recreated instance can still use
		// it for the camera result.
		image_count_before = previousImageCursor.getCount();
		previousImageCursor.close();
    	
    	// The camera app returns no image reference for this action, so new photos are found by
    	// the row-count difference.
    	Intent cameraIntent = new Intent(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
    	PackageManager packageManager = getPackageManager();
    	List<ResolveInfo> activities = packageManager.queryIntentActivities(cameraIntent, 0);
    	boolean isIntentSafe = activities.size() > 0;
		
		// No camera handler means a toast and no result, so process never runs.
		if (isIntentSafe) {
			startActivityForResult(cameraIntent, CAPTURE_IMAGES_FROM_CAMERA);
		} else {
			Toast.makeText(AddQuickSurveyActivity.this, "No image found", Toast.LENGTH_SHORT).show();
		}
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so rows added during a cancelled session are still
		// processed.
		switch(requestCode) {
	        case CAPTURE_IMAGES_FROM_CAMERA:
	        	exitingCamera();
	        	break;
	    }
		
	}
	
	
	public Cursor loadCursor() {
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		// Ascending DATE_ADDED order places new photos after the baseline index.
		return this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);
	}
	
	
	/**
	 * Collects DATA paths from position to the end. Fifteen rows with position 12 gives three
	 * paths; no new rows gives null.
	 */
	public String[] getImagePaths(Cursor source_cursor, int position) {
		int fileCount = source_cursor.getCount() - position;
		if(fileCount <=0)
			return null;
		
		String[] result = new String[fileCount];
		
		int column_index_data = source_cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		int index = 0;
		for(int i = position; i < source_cursor.getCount(); i++) {
			source_cursor.moveToPosition(i);
			result[index] = source_cursor.getString(column_index_data);
			index++;
		}
		return result;
		
	}
	
	
	private void exitingCamera() {
		//getting total number of images
		Cursor currentImageCursor = loadCursor();
		// The cursor stays open while process runs and is closed afterwards.
		String[] images = getImagePaths(currentImageCursor, image_count_before);
		process(images);
	
		currentImageCursor.close();
	}
	
	// A failed write skips that image; other failures stop at the failing image. The activity is
	// finished in every case.
	private void process(String[] images) {
		try {
			try {
			for(String path_of_image: images) {
				Logger.print("Path : "+path_of_image);
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// Decodes at full size; the 800-pixel resize happens after decoding.
					bmOptions.inSampleSize = 1;
					
					imageBitmap = BitmapFactory.decodeFile(path_of_image, bmOptions);
					double bm_width = imageBitmap.getWidth();
					double bm_height = imageBitmap.getHeight();
					double new_w = 800;
					// Height scales with width. For 3000x4000, the scale is 800/3000 and the
					// height becomes 1066 after truncation.
					double scale = new_w/bm_width;
					
					bm_height = bm_height * scale;
					imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, (int)bm_height, true);
					
					ExifInterface exif = new ExifInterface(path_of_image);
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					// Rotation comes after scaling, so a 90-degree photo ends up 800 pixels tall.
					// Tags other than 90, 180 and 270 leave the bitmap unrotated.
					switch(orientation) {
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
					
					
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					
					// Sets mCurrentPhotoPath to this file's path for the record below.
					File mediaFile = createImageFile();
			         if (!mediaFile.exists()) {
			             try {
			            	 mediaFile.createNewFile();
			            	
			             } catch (IOException e) {
			            	 e.printStackTrace();
			             }
			         }
			         FileOutputStream fos = null;
			         try{
			             fos = new FileOutputStream(mediaFile);
			             fos.write(bytes.toByteArray());
			             
			         }catch (Exception e){
			        	 e.printStackTrace();
			        	 mediaFile.delete();
			        	 // Skipping here keeps the original and inserts no record for this photo.
			        	 continue;
			         }finally {
			             try {
			                 if (fos != null) {
			                     fos.close();
			                 }
			                 
			             } catch (IOException e){
			                 e.printStackTrace();

			             }
			         }
			         
			         try {
						File file = new File(path_of_image);
						// Unlike the prescription screen, no media scan is broadcast after the
						// delete.
						file.delete();
						
					} catch (Exception e) {
						
					}
					SurveyInfo surveyInfo = new SurveyInfo();
					surveyInfo.setImageUrl(mCurrentPhotoPath);
					// Quick surveys carry institute id 0 and no campaign.
					surveyInfo.setInstituteId(0);
					
			         Calendar cal=Calendar.getInstance();
					String createdDate=Constants.SERVER_DATE_FORMAT.format(cal.getTime());
					// Date, type and location are set only when getId() returns -1.
					if(surveyInfo.getId() == -1){
						surveyInfo.setCreatedDate(createdDate);
						surveyInfo.setModifiedDate(createdDate);
						surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());
						if(UserSessionInfo.getInstance().getCurrentLocation() != null) {
							surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
							surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
						}
					}
					SurveyDao surveyDao = new SurveyDao(this);
					surveyDao.insertSurvey(surveyInfo);
					 mCurrentPhotoPath = "";
			}
				} catch (Exception e) {
					e.printStackTrace();
					
				}
		}finally {
			// Finishing here returns to the caller whether zero, some or all photos were saved.
			finish();
		}
	}
	
	 /**
	  * Uses a JPEG_ timestamp prefix, and createTempFile's unique suffix keeps same-second names
	  * distinct. The file goes in external app storage when mounted, internal storage otherwise.
	  */
	 private File createImageFile() throws IOException {
		 
		 String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()); 
		String imageFileName = "JPEG_" + date + "_";
		File albumF = isExternalStorageWritable() ? getExternalFilesDir(null) :getFilesDir();
		File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
		mCurrentPhotoPath = imageF.getAbsolutePath();
		return imageF;
	}
	 
	 
	 /**
	  * Returns a new bitmap; at 90 or 270 degrees the width and height swap.
	  */
	 public static Bitmap rotateBitmap(Bitmap source, float angle)
	 {
	       Matrix matrix = new Matrix();
	       matrix.postRotate(angle);
	       return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	 }
	 
	 /**
	  * True only for the mounted state.
	  */
	 public boolean isExternalStorageWritable() {
		    String state = Environment.getExternalStorageState();
		    if (Environment.MEDIA_MOUNTED.equals(state)) {
		        return true;
		    }
		    return false;
		}
}
