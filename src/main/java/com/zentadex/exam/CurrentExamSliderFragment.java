/*
 * One page of the question slider for an exam being taken: it shows the numbered question text,
 * its marks, and one radio button per choice. Each selection is reported to the hosting
 * CurrentExamDetailsActivity. The question and its index travel in the fragment arguments, so
 * instances are built through create and unpacked in onCreate.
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
import com.zentadex.response.beans.ExamQuestionBean;
import com.zentadex.response.beans.ExamQuestionChoicesBean;

public class CurrentExamSliderFragment extends Fragment{
	
	private ExamQuestionBean questionBean;
	private int position;
	
	/**
	 * The framework keeps the arguments Bundle, so the bean and index survive the fragment being
	 * re-created, unlike fields set directly.
	 */
	public static CurrentExamSliderFragment create(ExamQuestionBean bean, int position){
		CurrentExamSliderFragment fragment = new CurrentExamSliderFragment();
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
			questionBean = (ExamQuestionBean)getArguments().getSerializable("question");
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
        // position is zero-based, so index 0 is shown as "1. ".
        que_name_tv.setText((position+1) + ". " + questionBean.getQuestionText());
        
        TextView que_marks_tv = (TextView)rootView.findViewById(R.id.que_marks_tv);
        que_marks_tv.setText("Marks : " + questionBean.getMarks());
        
        RadioGroup rg = (RadioGroup)rootView.findViewById(R.id.que_set_radio_group);
        if(questionBean != null && questionBean.getChoicesList() != null && questionBean.getChoicesList().size() > 0){
        	RadioButton[] rb = new RadioButton[questionBean.getChoicesList().size()];
    		for(int i = 0; i < questionBean.getChoicesList().size(); i++){
    			rb[i] = new RadioButton(getContext());
    			// Each button's id is its index in the choices list, so the checkedId passed on
    			// below is that index, not a choice id from the bean.
    			rb[i].setId(i);
    			rb[i].setText(((ExamQuestionChoicesBean) questionBean.getChoicesList().get(i)).getChoice());
    			rg.addView(rb[i]);
    		}
        }
        // The host activity must be a CurrentExamDetailsActivity or the cast fails; selectAnswer
        // receives the question index and the chosen choice index.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				((CurrentExamDetailsActivity)getActivity()).selectAnswer(position, checkedId);
			}
		});
		return rootView;
	}
	
}
