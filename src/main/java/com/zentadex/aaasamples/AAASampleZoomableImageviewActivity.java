/*
 * Shows one image, named by the "imageURL" intent extra, in a pinch-zoomable view, and makes the
 * action bar's up arrow act as back. Picasso delivers the bitmap to a Target, which sets it on the
 * ZoomableImageView.
 */
package com.zentadex.aaasamples;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.ZoomableImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AAASampleZoomableImageviewActivity extends BizMotionActionBarActivity {

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target. Without this strong
     * reference the target could be collected before the load finishes.
     */
    private Target imageTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pinch to zoom...");
        // getSupportActionBar can return null, so the setup is wrapped to let onCreate continue
        // either way.
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        setContentView(R.layout.activity_aaasample_zoomable_imageview);
        final ZoomableImageView zoomiv_image = (ZoomableImageView) findViewById(R.id.zoomiv_image);
        String imageURL = "";
        // Without the extra, imageURL stays empty and is passed to Picasso as is.
        if(this.getIntent().hasExtra("imageURL")){
            imageURL = this.getIntent().getStringExtra("imageURL");
        }

        // With a Target, Picasso hands the placeholder and error drawables to onPrepareLoad and
        // onBitmapFailed. Both are empty here, so the view shows nothing until a bitmap arrives.
        Picasso.with(this).load(imageURL)
                .placeholder(getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
                .error(getResources().getDrawable(R.drawable.image_not_found2))
                .into(imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        zoomiv_image.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
