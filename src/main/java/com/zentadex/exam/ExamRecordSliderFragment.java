/*
 * Read-only page of an exam review: it shows a numbered question, its marks, and its choices as
 * radio buttons the user cannot change. The user's pick and the correct answer are marked by
 * colour. The record and its index come from the fragment arguments written in create and read
 * back in onCreate.
 */
package com.zentadex.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ExamQuestionChoicesBean;
import com.zentadex.response.beans.ExamQuestionWiseRecordBean;

public class ExamRecordSliderFragment extends Fragment{
	
	private ExamQuestionWiseRecordBean questionBean;
	private int position;
	
	/**
	 * Arguments survive fragment re-creation, so the record and index are kept there rather than
	 * in fields set from outside.
	 */
	public static ExamRecordSliderFragment create(ExamQuestionWiseRecordBean bean, int position){
		ExamRecordSliderFragment fragment = new ExamRecordSliderFragment();
		Bundle args = new Bundle();
		args.putSerializable("question", bean);
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			questionBean = (ExamQuestionWiseRecordBean)getArguments().getSerializable("question");
			position = getArguments().getInt("position");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_current_exam_que_item, container, false);
		
        TextView que_name_tv = (TextView)rootView.findViewById(R.id.que_name_tv);
        que_name_tv.setText((position+1) + ". " + questionBean.getQuestionText());
        
        TextView que_marks_tv = (TextView)rootView.findViewById(R.id.que_marks_tv);
        que_marks_tv.setText("Marks : " + questionBean.getMarks());
        
        RadioGroup rg = (RadioGroup)rootView.findViewById(R.id.que_set_radio_group);
        // With no choices, the radio group stays empty.
        if(questionBean != null && questionBean.getChoicesList() != null && questionBean.getChoicesList().size() > 0){
        	RadioButton[] rb = new RadioButton[questionBean.getChoicesList().size()];
    		for(int i = 0; i < questionBean.getChoicesList().size(); i++){
    			ExamQuestionChoicesBean choiceBean = (ExamQuestionChoicesBean) questionBean.getChoicesList().get(i);
    			rb[i] = new RadioButton(getContext());
    			rb[i].setText(((ExamQuestionChoicesBean) questionBean.getChoicesList().get(i)).getChoice());
    			// Neither clickable nor focusable, so the recorded answer cannot be changed on
    			// this screen.
    			rb[i].setClickable(false);
    			rb[i].setFocusable(false);
    			// The selected choice is shown checked, in green if it is also the correct one and
    			// in red otherwise; ids are compared with equals. Example: selected B and correct
    			// C gives B checked in red, C unchecked in green, and A in the default colour.
    			if(questionBean.getSelectedChoiceId()!=null && questionBean.getSelectedChoiceId().equals(choiceBean.getExamQuestionChoicesId())){
    				rb[i].setChecked(true);
    				if(questionBean.getCorrectChoiceId().equals(choiceBean.getExamQuestionChoicesId())){
    					rb[i].setTextColor(getResources().getColor(R.color.green));
    				}else{
    					rb[i].setTextColor(getResources().getColor(R.color.red));
    				}
    			}else{
    				// For an unselected choice, only the correct one gets a colour. When nothing
    				// was selected, the correct answer is the only marked choice, and the others
    				// keep the layout's text colour.
    				rb[i].setChecked(false);
    				if(questionBean.getCorrectChoiceId().equals(choiceBean.getExamQuestionChoicesId())){
    					rb[i].setTextColor(getResources().getColor(R.color.green));
    				}
    			}
    			rg.addView(rb[i]);
    		}
        }
		return rootView;
	}
	
}
