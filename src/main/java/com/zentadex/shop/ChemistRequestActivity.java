/*
 * Collects a new chemist's name, address, phone, sub-market, shop photo and optional license
 * photo, plus the device location, and submits them as a ManageRequestedChemistRequest. onCreate
 * starts a fused-location client and a sub-market list request whose reply fills the spinner;
 * settingsRequest asks the user to turn location on, and onLocationChanged keeps latitude and
 * longitude current. Each image button records its target slot in whichImage before launching the
 * camera or gallery, and onActivityResult scales, compresses and Base64-encodes the result into
 * that slot of chemistRequest. processSubmit validates the form, copies the fields and the latest
 * coordinates into chemistRequest and starts the submit task, whose reply is handled in
 * serverResponse.
 */
package com.zentadex.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.zentadex.request.ManageRequestedChemistRequest;
import com.zentadex.requesttask.GetSubMarketListTask;
import com.zentadex.requesttask.ManageRequestedChemistTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.response.ManageRequestedChemistResponse;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.GPSTracker;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.Util;
import com.zentadex.validation.ResponseValidator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistRequestActivity extends BizMotionActionBarActivity implements
        ServerResponseListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Filled step by step: images arrive from onActivityResult, and text, sub-market and
     * coordinates are added in processSubmit just before sending.
     */
    ManageRequestedChemistRequest chemistRequest;

    EditText et_ChemistRequest_name, et_ChemistRequest_mobile, et_ChemistRequest_office;
    Spinner spinner_ChemistRequest_subm_id;
    ScrollView sv_ChemistRequest_main;

    private List<SubMarketBean> subMarketList = new ArrayList<>();

    private Bitmap imageBitmap;

    static final int SHOP_IMAGE = 1;
    static final int LICENSE_IMAGE = 2;
    /**
     * Static and shared by every instance; it tells onActivityResult which slot the next picture
     * fills. It is 0 until a button is pressed, and onSaveInstanceState keeps it across
     * recreation.
     */
    static int whichImage;

    /**
     * Request codes matched in onActivityResult; REQUEST_CHECK_SETTINGS uses 22 so the
     * location-settings result is told apart from both photo codes.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int REQUEST_BROWSE_PHOTO = 2;

    /**
     * Absolute path of the temp file the camera writes into. createImageFile sets it, and it is
     * saved in instance state so the result can still find the photo after the activity is
     * recreated.
     */
    String mCurrentPhotoPath = "";

    boolean isDataChanged;

    /**
     * Server sub-market beans in spinner order without the placeholder, so spinner position p maps
     * to index p - 1.
     */
    List<SubMarketBean> subMarketBeanList;

    GoogleApiClient googleApiClient;
    GPSTracker gps;
    LocationRequest locationRequest;
    protected static final int REQUEST_CHECK_SETTINGS = 22;
    /**
     * Guard that lets only one location-settings check run at a time. A SUCCESS result clears it,
     * and so does the window regaining focus.
     */
    Boolean locSettingShowed = false;
    /**
     * These stay 0.0 until the first location update arrives, and processSubmit sends whatever
     * values they hold.
     */
    Double longitude = 0.0;
    Double latitude = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("New Chemist");
        // getSupportActionBar may return null; the catch keeps setup going without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_chemist_request);

        /****************************************************
         *  location settings                    *
         ****************************************************/
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a high-accuracy fix about every 6 seconds, and accepts one as often as every 3
        // seconds.
        locationRequest.setInterval(6 * 1000); // 6 seconds
        locationRequest.setFastestInterval(3 * 1000); // 3 seconds

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // Connection is asynchronous; location updates start only in onConnected.
        googleApiClient.connect();
        /****************************************************/

        sv_ChemistRequest_main = (ScrollView) findViewById(R.id.sv_ChemistRequest_main);

        chemistRequest = new ManageRequestedChemistRequest(getApplicationContext());
        // Empty strings mark "no image yet". processSubmit tests the shop image with equals(""),
        // so it must not be left null.
        chemistRequest.setShopImage("");
        chemistRequest.setDrugLicenseImage("");
        // Reset on every create because the field is static, then restored from saved state when
        // there is one.
        whichImage = 0;
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath", "");
            whichImage = savedInstanceState.getInt("whichImage", 0);
        }

        // back button
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        spinner_ChemistRequest_subm_id = (Spinner) findViewById(R.id.spinner_ChemistRequest_subm_id);
        et_ChemistRequest_name = (EditText) findViewById(R.id.et_ChemistRequest_name);
        et_ChemistRequest_office = (EditText) findViewById(R.id.et_ChemistRequest_office);
        et_ChemistRequest_mobile = (EditText) findViewById(R.id.et_ChemistRequest_phone);

        GetSubMarketListTask getSubMarketListTask = new GetSubMarketListTask(this, this);
        // Its reply reaches serverResponse under GET_SUB_MARKET_LIST_REQUEST and fills the
        // sub-market spinner.
        getSubMarketListTask.setDialogShow(true);
        getSubMarketListTask.execute();

        findViewById(R.id.iv_ChemistRequest_browse_pad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Set before the picker starts, because the result comes back later through
                // onActivityResult, which reads this field.
                whichImage = SHOP_IMAGE;
                startActivityForResult(intent, REQUEST_BROWSE_PHOTO);
            }
        });

        findViewById(R.id.iv_ChemistRequest_add_pad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImage = SHOP_IMAGE;
                dispatchTakePictureIntent();
            }
        });

        findViewById(R.id.iv_ChemistRequest_browse_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                whichImage = LICENSE_IMAGE;
                startActivityForResult(intent, REQUEST_BROWSE_PHOTO);
            }
        });

        findViewById(R.id.iv_ChemistRequest_add_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImage = LICENSE_IMAGE;
                dispatchTakePictureIntent();
            }
        });

        findViewById(R.id.btn_ChemistRequest_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processSubmit();
            }
        });

    }

    /*****************************************************************
     *  LOCATION SERVICES                            *
     *  1. onWindowFocusChanged                          *
     *  2. settingsRequest                          *
     *  3. onConnected                                *
     *  4. onConnectionSuspended                      *
     *  5. onConnectionFailed                        *
     *  6. onLocationChanged                          *
     *  7. onDestroy
     *****************************************************************/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A true flag with regained focus means the settings dialog or screen has closed. Clearing
        // it lets the check below run again, and if location is now on, SUCCESS clears the flag.
        // When focus is lost while a check is pending, the flag stays set and settingsRequest
        // returns at once.
        if (hasFocus && locSettingShowed) {
            locSettingShowed = false;
        }
        settingsRequest(); // triggers a pop up window to ask for enable GPS ...
    }

    @Override
    protected void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    public void settingsRequest() {
        if (locSettingShowed) {
            return; // to prevent more than one call for APIClient
        }
        // Set before the asynchronous check, so focus changes while it runs do not start another
        // one.
        if (!locSettingShowed) {
            locSettingShowed = true;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true); // show the dialog always when GPS is off

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        locSettingShowed = false;
                        // All location settings are satisfied. The client can initialize location requests here.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(ChemistRequestActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Delivers fixes to onLocationChanged at the intervals set in onCreate, for as long as the
        // client stays connected.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Each update overwrites the previous one, so a submit carries the most recent fix;
            // the catch covers a null location.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************************************/

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putInt("whichImage", whichImage);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow goes through the same leave confirmation as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setCancelable(true)
                .setMessage("Are you sure you want to leave?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // LOCATION SETTING
        switch (requestCode) {
            // check for location settings
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case RESULT_OK:
                        // All required changes were successfully made
                        break;
                    // Declining the location-settings change closes the form.
                    case RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }

        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                Logger.print("Picture taken.... " + mCurrentPhotoPath );

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Decodes at a quarter of each dimension to save memory. For example, a 4000x3000
                // photo decodes to 1000x750, newHight becomes 750 * 800 / 1000 = 600, and the
                // bitmap is scaled to 800x600.
                options.inSampleSize = 4;
                imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                double hight = imageBitmap.getHeight();
                double width = imageBitmap.getWidth();

                // Keeps the aspect ratio at a fixed width of 800 pixels. This runs after the
                // quarter-size decode, so small images are scaled up.
                int newHight = (int) (hight * (800.0D / width));

                imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, newHight, true);

                ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                // EXIF orientation 6 needs a 90-degree clockwise turn, 3 needs 180 and 8 needs 270; every other
                // value, including the default 1, is left unchanged. Rotation happens after
                // scaling, so a 90-degree turn makes 800x600 into 600x800.
                int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

                switch (rotation) {
                    case 6:
                        imageBitmap = rotateBitmap(imageBitmap, 90f);
                        break;
                    case 3:
                        imageBitmap = rotateBitmap(imageBitmap, 180f);
                        break;
                    case 8:
                        imageBitmap = rotateBitmap(imageBitmap, 270f);
                        break;
                }

                isDataChanged = true;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG quality 90. Base64.DEFAULT wraps the encoded text with line breaks, and
                // that text is what gets sent.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                // With whichImage still 0 the encoded image goes into neither slot.
                if (whichImage == SHOP_IMAGE) {
                    chemistRequest.setShopImage(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    chemistRequest.setShopImageExt("JPEG");
                    ((ImageView) findViewById(R.id.iv_ChemistRequest_show_shop)).setImageBitmap(imageBitmap);
                } else if (whichImage == LICENSE_IMAGE) {
                    chemistRequest.setDrugLicenseImage(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    chemistRequest.setDrugLicenseImageExt("JPEG");
                    ((ImageView) findViewById(R.id.iv_ChemistRequest_show_license)).setImageBitmap(imageBitmap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            try {
                // createImageFile made this file before the camera started, so a cancelled or
                // failed capture would leave an empty file behind.
                File file = new File(mCurrentPhotoPath);
                file.delete();
            } catch (Exception ignored) {
            }
        }

        // The gallery pick is resolved to a file path through the MediaStore DATA column, or read
        // from the content URI when that column is empty, then scaled and encoded the same way as
        // a camera photo.
        if (requestCode == REQUEST_BROWSE_PHOTO && resultCode == RESULT_OK && data != null) {
            try {

                Uri selectedImageUri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                String picturePath;
                try {
                    // The path is the first row's DATA column; it can be null, and
                    // decodeGalleryImage then gets both the URI and the path.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

                Logger.print("Picture taken.... " + picturePath);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = 4;
                imageBitmap = Util.decodeGalleryImage(this, selectedImageUri, picturePath, options);
                double hight = imageBitmap.getHeight();
                double width = imageBitmap.getWidth();

                int newHight = (int) (hight * (800.0D / width));

                // The same width-800 scaling as a camera photo, but this path applies no EXIF
                // rotation.
                imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, newHight, true);

                isDataChanged = true;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                if (whichImage == SHOP_IMAGE) {
                    chemistRequest.setShopImage(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    chemistRequest.setShopImageExt("JPEG");
                    ((ImageView) findViewById(R.id.iv_ChemistRequest_show_shop)).setImageBitmap(imageBitmap);
                } else if (whichImage == LICENSE_IMAGE) {
                    chemistRequest.setDrugLicenseImage(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    chemistRequest.setDrugLicenseImageExt("JPEG");
                    ((ImageView) findViewById(R.id.iv_ChemistRequest_show_license)).setImageBitmap(imageBitmap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();
        if (isErrorOccurred(responseValidator.validateResponse(responseObject))) {
            return;
        }

        if (responseObject.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {
            if (responseObject.getStatus()) {
                GetSubMarketListResponse getSubMarketListResponse =
                        (GetSubMarketListResponse) responseObject.getData();

                if (getSubMarketListResponse.getStatusCode() == 0) {
                    subMarketBeanList = getSubMarketListResponse.getSubMarketList();
                    List<String> subMarketList = new ArrayList<>();
                    // The placeholder takes spinner position 0, which processSubmit rejects, and
                    // it shifts every real entry up by one.
                    subMarketList.add("-- Please Select --");
                    for (SubMarketBean subMarketBean : subMarketBeanList) {
                        subMarketList.add(subMarketBean.getSubMarketName());
                    }

                    ArrayAdapter<String> arrayAdapter =
                            new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subMarketList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_ChemistRequest_subm_id.setAdapter(arrayAdapter);

                } else {
                    // On a non-zero status the spinner keeps its previous adapter.
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, getSubMarketListResponse.getStatusMsg(), false);
                }
            }
        } else if (responseObject.getRequestID() == ManageRequestedChemistTask.TASK_ID) {
            if (responseObject.getStatus()) {
                ManageRequestedChemistResponse chemistResponse = (ManageRequestedChemistResponse) responseObject.getData();

                if (chemistResponse.getStatusCode() == 0) {
                    // The dialog cannot be cancelled, so the user must press Ok, which closes the
                    // form.
                    new AlertDialog.Builder(this)
                            .setTitle("Info")
                            .setCancelable(false)
                            .setMessage("Request has been submitted successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, chemistResponse.getStatusMsg(), false);
                }
            }
        }
    }

    private void dispatchTakePictureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles the capture intent, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException ignored) {
            }
            // If the temp file could not be created, the IOException is swallowed and the camera
            // is not started.
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Writable only in the fully mounted state.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Readable when mounted either read-write or read-only.
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // Falls back to internal app storage when external storage is not mounted.
        File storageDir = isExternalStorageWritable() ? getExternalFilesDir(null) : getFilesDir();
        // createTempFile puts generated characters between prefix and suffix and creates the empty
        // file on disk, so two photos in the same second still get distinct names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // A side effect that onActivityResult relies on to find the captured photo.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotates the whole bitmap with filtering. At 90 or 270 degrees the width and height swap.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    void processSubmit()
    {
        // Checks run in form order, and only the first failure is reported. An exact empty string
        // fails, but whitespace passes.
        if(et_ChemistRequest_name.getText().toString().equals(""))
        {
            Toast.makeText(ChemistRequestActivity.this, "Please Enter Chemist Name", Toast.LENGTH_LONG).show();
            et_ChemistRequest_name.requestFocus();
            // Scrolls so the field sits 32 pixels below the top of the view.
            sv_ChemistRequest_main.smoothScrollTo(0, et_ChemistRequest_name.getTop() - 32);
            return;
        }

        if(et_ChemistRequest_office.getText().toString().equals(""))
        {
            Toast.makeText(ChemistRequestActivity.this, "Please Enter Address", Toast.LENGTH_LONG).show();
            et_ChemistRequest_office.requestFocus();
            sv_ChemistRequest_main.smoothScrollTo(0, et_ChemistRequest_office.getTop() - 32);
            return;
        }

        if(et_ChemistRequest_mobile.getText().toString().equals(""))
        {
            Toast.makeText(ChemistRequestActivity.this, "Please Enter Phone Number", Toast.LENGTH_LONG).show();
            et_ChemistRequest_mobile.requestFocus();
            sv_ChemistRequest_main.smoothScrollTo(0, et_ChemistRequest_mobile.getTop() - 32);
            return;
        }

        if(spinner_ChemistRequest_subm_id.getSelectedItemPosition() == 0)
        {
            Toast.makeText(ChemistRequestActivity.this, "Please Select Submarket.", Toast.LENGTH_LONG).show();
            spinner_ChemistRequest_subm_id.requestFocus();
            sv_ChemistRequest_main.smoothScrollTo(0, spinner_ChemistRequest_subm_id.getTop() - 32);
            return;
        }

        // Only the shop photo is required here; the license image may stay empty.
        if(chemistRequest.getShopImage().equals(""))
        {
            Toast.makeText(ChemistRequestActivity.this, "Please take a Picture.", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            chemistRequest.setChemistName(et_ChemistRequest_name.getText().toString());
            chemistRequest.setAddress(et_ChemistRequest_office.getText().toString());
            chemistRequest.setMobile(et_ChemistRequest_mobile.getText().toString());
            // Position minus one skips the placeholder, so the second spinner entry maps to the
            // first bean.
            chemistRequest.setSubMarketId(subMarketBeanList.get(spinner_ChemistRequest_subm_id.getSelectedItemPosition() - 1).getSubMarketId());
            chemistRequest.setLongitude(longitude);
            chemistRequest.setLatitude(latitude);
            new ManageRequestedChemistTask(this, this, chemistRequest).execute();
        }
        catch (Exception e){
            // Any failure while building or starting the request is shown as a short toast, and
            // nothing is sent.
            Toast.makeText(ChemistRequestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

}
