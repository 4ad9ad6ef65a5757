/*
 * Shows one notice's title and description. The notice is a NoticeBean passed in the launching
 * Intent under the "notice_details" extra. Each text uses the srupali font from assets when the
 * bean marks it as Unicode, and the default font otherwise. Both the back icon in the layout and
 * the action bar's up arrow close the screen.
 */
package com.zentadex.notice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.NoticeBean;

public class NoticeDetailsActivity extends BizMotionActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Notice Details");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_notice_details);

        // getExtras is used without a check, so the launching Intent must carry extras. A missing
        // key gives null, and the texts then stay as the layout sets them.
        NoticeBean noticeBean = (NoticeBean) getIntent().getExtras().getSerializable("notice_details");

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The font is loaded once and shared by both text views.
        Typeface suPali = Typeface.createFromAsset(getAssets(), "fonts/srupali.ttf");

        TextView noticeTitleTextView = (TextView) findViewById(R.id.notice_title_tv);
        TextView noticeDetailsTextView= (TextView) findViewById(R.id.notice_details_tv);

        if(noticeBean != null) {

            if (noticeBean.getIsTitleUnicode()) {
                noticeTitleTextView.setTypeface(suPali);
                noticeTitleTextView.setText(noticeBean.getTitle());
            } else {
                noticeTitleTextView.setText(noticeBean.getTitle());
            }

            if (noticeBean.getIsDescriptionUnicode()) {

                noticeDetailsTextView.setTypeface(suPali);
                noticeDetailsTextView.setText(noticeBean.getDescription());
            } else {
                noticeDetailsTextView.setText(noticeBean.getDescription());
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
