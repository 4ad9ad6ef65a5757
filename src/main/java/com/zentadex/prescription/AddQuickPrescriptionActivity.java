/*
 * Captures photos with the device camera app and stores each new one as an ABSENCE survey record
 * tied to an optional campaign. Before launching the camera it counts the MediaStore image rows.
 * When the camera returns, any row past that count is treated as a new photo. Each new photo is
 * scaled to 800 pixels wide, rotated by its EXIF tag, written as a JPEG to an app-owned file, and
 * inserted through SurveyDao; the gallery original is deleted. The baseline count and campaign are
 * the shared state, kept across recreation through the saved-instance bundle. If storage is not
 * yet readable, the permission callback retries the launch.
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
import android.net.Uri;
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
import com.zentadex.response.beans.PrescriptionCampaignBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.PrescriptionType;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddQuickPrescriptionActivity extends BizMotionActionBarActivity {
	private LinearLayout productHolderLayout;
	private PrescriptionCampaignBean campaignBean;
	
	/**
	 * Bundle keys, written in onSaveInstanceState and read back in onRestoreInstanceState.
	 */
	private static final String IMAGE_COUNT_BEFORE_UNEXPECTED_SHUTDON = "IMAGE_COUNT_BEFORE_UNEXPECTED_SHUTDON";
	private static final String CAMPAIGN_BEFORE_UNEXPECTED_SHUTDON = "CAMPAIGN_BEFORE_UNEXPECTED_SHUTDON";
	/**
	 * Permission results and activity results arrive through separate callbacks, so sharing the
	 * value 1 with CAPTURE_IMAGES_FROM_CAMERA causes no clash.
	 */
	private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
	
	/**
	 * Baseline MediaStore row count. Rows at this position and later count as new: 120 before and
	 * 123 after gives positions 120 to 122, so three photos.
	 */
	int image_count_before = 0;
	static final int CAPTURE_IMAGES_FROM_CAMERA = 1;
	/**
	 * Working bitmap, replaced at each decode, scale and rotate step of the loop in process.
	 */
	private Bitmap imageBitmap;
	/**
	 * Set by createImageFile to the new JPEG's absolute path, copied into the record, then reset
	 * to "" after the insert.
	 */
	String mCurrentPhotoPath = "";
	/**
	 * True only while a launch is waiting on the storage permission.
	 */
	private boolean cameraPending;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Add Prescription");
		try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
		setContentView(R.layout.activity_add_prescription);
		// The request is asynchronous, so startCameraActivity below can still run before a grant
		// and hit the SecurityException path.
		if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
       }
		
		// The camera opens only on first creation. A recreated activity keeps waiting for the
		// pending result with the restored count and campaign.
		if(savedInstanceState == null) {
			// Without extras campaignBean stays null, and records are inserted with no campaign
			// fields.
			if(this.getIntent().getExtras() != null) {
				SurveyInfo surveyInfo = (SurveyInfo)getIntent().getExtras().getSerializable("SURVEY_INFO");
				campaignBean = new PrescriptionCampaignBean();
				campaignBean.setPrescriptionCampaignId(surveyInfo.getCampaignId());
				campaignBean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
			}
			productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
			startCameraActivity();
		}
	}
	@Override
	public boolean onSupportNavigateUp() {
	    //This method is called when the up button is pressed. Just the pop back stack.
	    onBackPressed();
	    return true;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, so the saved count and campaign are back before the camera
		// result is delivered.
		image_count_before = savedInstanceState.getInt(IMAGE_COUNT_BEFORE_UNEXPECTED_SHUTDON);
		campaignBean = (PrescriptionCampaignBean) savedInstanceState.getSerializable(CAMPAIGN_BEFORE_UNEXPECTED_SHUTDON);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(IMAGE_COUNT_BEFORE_UNEXPECTED_SHUTDON, image_count_before);
		outState.putSerializable(CAMPAIGN_BEFORE_UNEXPECTED_SHUTDON, campaignBean);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A grant only relaunches when an earlier attempt was deferred; granting without a failed
		// query does nothing here.
		if (cameraPending && requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startCameraActivity();
		}
	}

	private void startCameraActivity() {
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
		image_count_before = previousImageCursor.getCount();
		previousImageCursor.close();
		
		
		// This action opens the camera app without returning a chosen image, which is why new
		// photos are found by comparing row counts before and after.
		Intent cameraIntent = new Intent(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
	    PackageManager packageManager = getPackageManager();
	    List<ResolveInfo> activities = packageManager.queryIntentActivities(cameraIntent, 0);
	    // With no matching camera app, only a toast is shown and the activity stays open.
	    boolean isIntentSafe = activities.size() > 0;
	
	    if (isIntentSafe) {
	        startActivityForResult(cameraIntent, CAPTURE_IMAGES_FROM_CAMERA);
	    } else {
	    	Toast.makeText(AddQuickPrescriptionActivity.this, "No image found", Toast.LENGTH_SHORT).show();
	    }
    }   
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so a cancelled camera still processes any rows added
        // meanwhile.
        switch(requestCode)
        {
	        case CAPTURE_IMAGES_FROM_CAMERA:
	        	exitingCamera();
	        break;
	    }
     
    }
	
	public Cursor loadCursor() {
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		// Sorted by DATE_ADDED ascending, so newly added photos sit at the end, past the baseline
		// count.
		return this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);
	}
	
	
	/**
	 * Returns DATA paths from position to the last row, or null when there are no new rows. Ten
	 * rows with position 7 gives the paths at 7, 8 and 9. A count that dropped below the baseline
	 * also gives null.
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
		String[] images = getImagePaths(currentImageCursor, image_count_before);
		process(images);
	
		currentImageCursor.close();
	}
	
	// A failed write skips that image; other failures stop at the failing image. The activity is
	// finished in every case.
	private void process(String[] images) {
		try {
			if(images == null) {
				return;
			}
			
			try {
			for(String path_of_image: images) {
				Logger.print("Path : "+path_of_image);
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
					bmOptions.inSampleSize = 1;
					
					// inSampleSize 1 decodes at full resolution before the downscale.
					imageBitmap = BitmapFactory.decodeFile(path_of_image, bmOptions);
					double bm_width = imageBitmap.getWidth();
					double bm_height = imageBitmap.getHeight();
					double new_w = 800;
					// Width is fixed at 800 and height keeps the aspect ratio. For 4000x3000 the
					// scale is 0.2 and the height is 600. A 640-wide image is scaled up by 1.25.
					double scale = new_w/bm_width;
					
					bm_height = bm_height * scale;
					imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, (int)bm_height, true);
					
					ExifInterface exif = new ExifInterface(path_of_image);
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					// Rotation runs after scaling, so a 90-degree 4000x3000 photo ends up 600x800.
					// Only 90, 180 and 270 are applied; any other tag keeps the bitmap as decoded.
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
					// Quality 100 is the JPEG maximum, so the file size comes mostly from the
					// 800-pixel width.
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					
					// Also sets mCurrentPhotoPath, which the record below reads.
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
			        	 // On a write failure the original photo is kept and no record is inserted
			        	 // for it; the finally block still closes the stream.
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
						// The original is removed only after its copy is written. The scan
						// broadcast for the now-missing path lets the media store drop its row.
						file.delete();
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path_of_image))));
					} catch (Exception e) {
						e.printStackTrace();
						
					}
					SurveyInfo surveyInfo = new SurveyInfo();
					surveyInfo.setImageUrl(mCurrentPhotoPath);
					
			         Calendar cal=Calendar.getInstance();
					String createdDate=Constants.SERVER_DATE_FORMAT.format(cal.getTime());
					// Creation date, type and location are filled only when getId() returns -1.
					if(surveyInfo.getId() == -1){
						surveyInfo.setCreatedDate(createdDate);
						surveyInfo.setModifiedDate(createdDate);
						surveyInfo.setSurveyType(PrescriptionType.ABSENCE.name());
						
						LatLng latLng = UserSessionInfo.getInstance().getCurrentLocation();
						// A missing location is stored as 0.0 for both coordinates.
						surveyInfo.setLatitude(latLng == null ? 0.0 : UserSessionInfo.getInstance().getCurrentLocation().latitude);
						surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation() == null ? 0.0:UserSessionInfo.getInstance().getCurrentLocation().longitude);
					}
					if(campaignBean != null) {
						surveyInfo.setCampaignId(campaignBean.getPrescriptionCampaignId());
						surveyInfo.setCampaignDisplayText(campaignBean.getCampaignDisplayText());
					}
					
					SurveyDao surveyDao = new SurveyDao(this);
					surveyDao.insertSurvey(surveyInfo);
					 mCurrentPhotoPath = "";
			}
				} catch (OutOfMemoryError e) {
			     e.printStackTrace();
			     
			     
				}catch(Exception e) {
					e.printStackTrace();
				}
		}finally {
			finish();
		}
	}
	
	
	 /**
	  * The name is JPEG_ plus a second-resolution timestamp. createTempFile adds a unique part, so
	  * two photos in the same second get distinct files. The app's external files directory is
	  * used when storage is mounted, internal storage otherwise.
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
	  * Returns a new bitmap. For 90 and 270 degrees the width and height swap, as in 800x600
	  * becoming 600x800.
	  */
	 public static Bitmap rotateBitmap(Bitmap source, float angle)
	 {
	       Matrix matrix = new Matrix();
	       matrix.postRotate(angle);
	       return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	 }
	 
	 /**
	  * Only the mounted state counts as writable.
	  */
	 public boolean isExternalStorageWritable() {
		    String state = Environment.getExternalStorageState();
		    if (Environment.MEDIA_MOUNTED.equals(state)) {
		        return true;
		    }
		    return false;
		}
	
}
