/*
 * Runs a started exam, with one ViewPager page per question and a header of the form "Que n Of N".
 * examQuestionChoicesBeanList holds one answer slot per question, at the same index. selectAnswer
 * fills a slot, and the submit button sends the whole list with the exam id. When the server
 * reports success, a dialog shows pass or fail and the marks. Pressing Ok returns RESULT_OK, which
 * CurrentExamActivity passes on so the exam list reloads.
 */
package com.zentadex.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionFragmentActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.SubmitExamRequestTask;
import com.zentadex.response.SubmitExamResponse;
import com.zentadex.response.beans.ExamDetailsBean;
import com.zentadex.response.beans.ExamQuestionBean;
import com.zentadex.response.beans.ExamQuestionChoicesBean;
import com.zentadex.utils.Messages;

import java.util.ArrayList;
import java.util.List;

public class CurrentExamDetailsActivity extends BizMotionFragmentActivity implements ServerResponseListener {
	private ViewPager mPager;
	private ExamDetailsBean examDetails;
	private TextView que_number_tv;
	private List<ExamQuestionChoicesBean> examQuestionChoicesBeanList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_exam_details);
		examDetails = (ExamDetailsBean) getIntent().getExtras().getSerializable("exam_details");
		
		que_number_tv = (TextView) findViewById(R.id.que_number_tv);
		if(examDetails != null && examDetails.getQuestions() != null) {
			// The pager opens at position 0, so the header starts at question 1.
			que_number_tv.setText("Que 1 Of " + examDetails.getQuestions().size());
		}
		
		// One empty slot per question keeps indexes aligned with the questions, so selectAnswer
		// can write by position. Unanswered questions stay empty in the list that is submitted.
		examQuestionChoicesBeanList = new ArrayList<ExamQuestionChoicesBean>();
		if(examDetails != null && examDetails.getQuestions() != null) {
			for(int i = 0; i < examDetails.getQuestions().size(); i++) {
				ExamQuestionChoicesBean bean = new ExamQuestionChoicesBean();
				examQuestionChoicesBeanList.add(bean);
			}
		}
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ExamDetailsSliderAdapter mAdapter = new ExamDetailsSliderAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if(examDetails != null && examDetails.getQuestions() != null) {
					// Position is 0-based. Example: position 2 of 10 questions shows "Que 3 Of
					// 10".
					que_number_tv.setText("Que " + (position + 1) + " Of " + examDetails.getQuestions().size());
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

    public void onClickLeftQuestion(View view) {
    	if (examDetails != null && examDetails.getQuestions() != null) {
			// Does not move before the first question.
			if (mPager.getCurrentItem() != 0) {
				mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			}
		}
    }
    
    public void onClickRightQuestion(View view) {
    	if (examDetails != null && examDetails.getQuestions() != null) {
			// Stops at the last index, size - 1.
			if (mPager.getCurrentItem() != (examDetails.getQuestions().size() - 1)) {
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			}
		}
    }
    
    public void onClickStartExamButton(View view) {
        // Sends every slot, answered or not, tagged with the exam id from the exam information.
        new SubmitExamRequestTask(this, this,examDetails.getExamInformation().getExamId(),
        		examQuestionChoicesBeanList).execute();
    }

	/**
	 * FragmentStatePagerAdapter keeps only nearby question fragments alive and saves the state of
	 * the others.
	 */
	private class ExamDetailsSliderAdapter extends FragmentStatePagerAdapter {
		public ExamDetailsSliderAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The index is passed along with the question so the fragment knows which position it
			// shows.
			return CurrentExamSliderFragment.create(examDetails.getQuestions().get(position), position);
		}

		@Override
		public int getCount() {
			if(examDetails != null && examDetails.getQuestions() != null) {
				return examDetails.getQuestions().size();
			} else
				return 0;
		}
	}
	
	@Override
	public void serverResponse(ResponseObject object) {

		if(object.getRequestID() == SubmitExamRequestTask.SUBMIT_EXAM) {
			if (object.getStatus()) {
				SubmitExamResponse response = (SubmitExamResponse) object.getData();
				if(response.getStatusCode() == 0){
					
					StringBuilder title = new StringBuilder();
					int obtainedMarks = response.getObtainedMarks();
					int passMarks = response.getPassMarks();
					int totalMarks = response.getTotalMarks();
					
					// Meeting the pass mark counts as passing. Example: 40 obtained with a pass
					// mark of 40 gives "Passed!".
					if (obtainedMarks >= passMarks) {	
						title.append("Passed!"); 
					} else {
						title.append("Failed!");
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// Not cancelable, so the only way out is Ok, which returns RESULT_OK and
					// closes this screen.
					builder.setTitle(title.toString()).setCancelable(false).setMessage("You obtained " + obtainedMarks + " out of " + totalMarks)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   Intent intent = new Intent();
						        	   setResult(Activity.RESULT_OK, intent);
						        	   finish();
						           }
							});
					AlertDialog alert = builder.create();
					alert.show();
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}
	
	/**
	 * queNumber is a 0-based question index and ansNumber must be a valid index into that
	 * question's choices. A later call for the same question overwrites the earlier answer in its
	 * slot.
	 */
	public void selectAnswer(int queNumber, int ansNumber) {
		if(examDetails != null && examDetails.getQuestions() != null) {
			if (examDetails.getQuestions().size() > queNumber) {
				ExamQuestionBean questionBean = examDetails.getQuestions().get(queNumber);
				ExamQuestionChoicesBean choicesBean = questionBean.getChoicesList().get(ansNumber);
				examQuestionChoicesBeanList.get(queNumber).setExamQuestionId(questionBean.getExamQuestionId());
				examQuestionChoicesBeanList.get(queNumber).setChoice(choicesBean.getChoice());
				examQuestionChoicesBeanList.get(queNumber).setExamQuestionChoicesId(choicesBean.getExamQuestionChoicesId());
			}
		}
	}

}
