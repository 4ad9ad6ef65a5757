/*
 * Plays a training video by loading a web page whose address is a fixed base URL with a file name
 * appended as the videoUrl query value; the file name comes from the launching intent. The WebView
 * is set up once in onCreate, with automatic image loading, JavaScript and built-in zoom, and then
 * loads that address. The action bar's up arrow and the back key both end the activity. The system
 * bars are hidden again each time the window regains focus.
 */
package com.zentadex.training;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;

public class WebVideoActivity extends BizMotionActionBarActivity {

    /**
     * Bound and configured in onCreate before any page loads.
     */
    WebView webVideoBrowser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_video);

        setTitle("Training Video Details");

        String videoBaseUrl = "http://video-portal.example/app/api/showtrainingvideo.php?videoUrl=";
        String videoFile = "";

        String url = "";


        // Without extras the file name stays empty, so the base URL ending in "videoUrl=" is
        // loaded as it is.
        if (getIntent().getExtras() != null) {
            videoFile = getIntent().getExtras().getString("VIDEO_FILE_NAME");
        }

        // The name is appended directly, e.g. a VIDEO_FILE_NAME of intro.mp4 gives the base URL
        // followed by intro.mp4.
        url = videoBaseUrl + videoFile;

        webVideoBrowser = (WebView) findViewById(R.id.webVideoView);
        // The client is installed before loadUrl so it receives callbacks for the first page as
        // well.
        webVideoBrowser.setWebViewClient(new MyBrowser());
        webVideoBrowser.getSettings().setLoadsImagesAutomatically(true);
        webVideoBrowser.getSettings().setJavaScriptEnabled(true);
        webVideoBrowser.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webVideoBrowser.getSettings().setBuiltInZoomControls(true);
        webVideoBrowser.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sending the up arrow through onBackPressed gives both ways out the same handling.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key goes only through handleBackButton, which finishes
        // the activity.
        handleBackButton();
    }

    private void handleBackButton() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hide the system bars again whenever the window regains focus.
            this.hideSystemUI();
        }
    }

    // This snippet hides the system bars.
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    // This snippet shows the system bars. It does this by removing all the flags
    // except for the ones that make the content appear under the system bars.
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
