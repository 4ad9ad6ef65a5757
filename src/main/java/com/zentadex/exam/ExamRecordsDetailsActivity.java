/*
 * Review screen for one finished exam that pages through its per-question records, one
 * ExamRecordSliderFragment per page, with a "Que n Of m" counter above. The details bean arrives
 * in the "exam_details" intent extra set by ExamRecordListActivity. Swiping and the left and right
 * handlers move the same ViewPager, and the page listener keeps the counter in step.
 */
package com.zentadex.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionFragmentActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ExamQuestionWiseRecordBean;
import com.zentadex.response.beans.ExamRecordDetailsBean;

public class ExamRecordsDetailsActivity extends BizMotionFragmentActivity {
	
	private ExamRecordDetailsBean examDetails;
	
	ViewPager mPager;
	
	private TextView que_number_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_record_details);
		// The intent must carry this extra; it is read and cast without checks.
		examDetails = (ExamRecordDetailsBean) getIntent().getExtras().getSerializable("exam_details");
		
		que_number_tv = (TextView)findViewById(R.id.que_number_tv);
		if(examDetails.getQuestionWiseRecordList() != null){
			// The page listener is only added after setAdapter, so the counter for the first page
			// is set here.
			que_number_tv.setText("Que " + 1 + " Of " + examDetails.getQuestionWiseRecordList().size());
		}

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mPager = (ViewPager)findViewById(R.id.pager);
		ExamRecordDetailsSliderAdapter mPagerAdapter = new ExamRecordDetailsSliderAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if(examDetails != null && examDetails.getQuestionWiseRecordList() != null){
					// position is zero-based, so page 2 shows "Que 3 Of m".
					que_number_tv.setText("Que " + (position+1) + " Of " + examDetails.getQuestionWiseRecordList().size());
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	/**
	 * A state pager adapter destroys off-screen page fragments and keeps only their saved state,
	 * so getItem builds a new fragment whenever a page is needed again.
	 */
	private class ExamRecordDetailsSliderAdapter extends FragmentStatePagerAdapter{

		public ExamRecordDetailsSliderAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ExamRecordSliderFragment.create((ExamQuestionWiseRecordBean) examDetails.getQuestionWiseRecordList().get(position), position);
		}
			
		@Override
		public int getCount() {
			if(examDetails != null && examDetails.getQuestionWiseRecordList() != null){
				return examDetails.getQuestionWiseRecordList().size();
			}else{
				return 0;
			}
		}
	}
	
	public void onClickLeftQuestion(View view){
		if(examDetails != null && examDetails.getQuestionWiseRecordList() != null){
			// Does nothing on the first page.
			if(mPager.getCurrentItem() != 0){
				mPager.setCurrentItem(mPager.getCurrentItem()-1);	
			}
		}
	}
	
	public void onClickRightQuestion(View view){
		if(examDetails != null && examDetails.getQuestionWiseRecordList() != null){
			// With 5 questions the last index is 4, so on page 4 this does nothing.
			if(mPager.getCurrentItem() != (examDetails.getQuestionWiseRecordList().size() -1)){
				mPager.setCurrentItem(mPager.getCurrentItem()+1);
			}
		}
	}
	
}
