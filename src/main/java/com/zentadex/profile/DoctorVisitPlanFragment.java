/*
 * Shows a table under a header that holds two identical rows built from fixed sample text.
 * onCreateView inflates the layout and caches the main container and the header. onViewCreated,
 * which runs after it, then calls populateUI, which relies on those two cached fields. Each row is
 * a run of fixed-width text cells in dip, with 1-dip black lines between cells and after each row.
 */
package com.zentadex.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.R;

/**
 * A simple {@link Fragment} subclass showing the doctor visit plan table.
 */
public class DoctorVisitPlanFragment extends Fragment {

    private LinearLayout mainLayout;
    private LinearLayout headerLayout;
    
    public DoctorVisitPlanFragment() {
        // Required empty public constructor
    }

    /**
     * Called after onCreateView, so mainLayout and headerLayout are already set when populateUI
     * runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	
    	super.onViewCreated(view, savedInstanceState);
    	
    	populateUI();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_doctor_visit_plan, container, false);
        
        mainLayout = (LinearLayout)fragmentView.findViewById(R.id.main_ll);
        headerLayout = (LinearLayout)fragmentView.findViewById(R.id.header_ll);
        
        return fragmentView;
    }
    
    /**
     * Removing every child and then adding the header back keeps the header first and drops rows
     * from any earlier call. Each getRowLayout call appends one row plus its divider.
     */
    private void populateUI(){        	
    	
    	mainLayout.removeAllViews();
    	
    	mainLayout.addView(headerLayout);
    	
    	getRowLayout();
    	
    	getRowLayout();
    }

	// Builds one table row and adds it, followed by a divider line, to the main layout
	private void getRowLayout() {
		
		// A vertical wrapper that holds the single horizontal row.
		LinearLayout netLayout = new LinearLayout(getActivity());
    	netLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	netLayout.setOrientation(LinearLayout.VERTICAL);
    	netLayout.setGravity(Gravity.CENTER);
    	
		LinearLayout dayLayout = new LinearLayout(getActivity());
		dayLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dayLayout.setOrientation(LinearLayout.HORIZONTAL);
		dayLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView dayTextView = new TextView(getActivity());
		
		// The day column is 40 dip. Together with the cell widths below, the cells add up to 845
		// dip, plus ten 1-dip lines, for 855 dip per row.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertingDipToPx(40), LinearLayout.LayoutParams.WRAP_CONTENT);
		dayTextView.setPadding(10, 10, 10, 10);
		dayTextView.setLayoutParams(layoutParams);
		dayTextView.setGravity(Gravity.CENTER);
		dayTextView.setText("1");
		dayLayout.addView(dayTextView);
		
		dayLayout.addView(getVerticalView());
		dayLayout.addView(getTextView(130, "SAMPLE PHYSICIAN"));
		dayLayout.addView(getVerticalView());
		dayLayout.addView(getTextView(65, "MBBS, DO"));
		dayLayout.addView(getVerticalView());
		dayLayout.addView(getTextView(150, "EXAMPLE HEALTH CENTRE, 1 HIGH STREET, SAMPLETOWN"));
		dayLayout.addView(getVerticalView());
		dayLayout.addView(getTextView(65, "NEW 4P DR"));
		dayLayout.addView(getVerticalView());
		
		dayLayout.addView(getTextView(79, "POWERSOL INJ"));
		dayLayout.addView(getVerticalView());
		
		dayLayout.addView(getTextView(80, "ASTAGEN"));
		dayLayout.addView(getVerticalView());
		
		dayLayout.addView(getTextView(79, "KIDIFER"));
		dayLayout.addView(getVerticalView());
		
		dayLayout.addView(getTextView(79, "METHIPRED"));
		dayLayout.addView(getVerticalView());
		
		dayLayout.addView(getTextView(78, "LIPITIN"));
		dayLayout.addView(getVerticalView());
		
		netLayout.addView(dayLayout);
		mainLayout.addView(netLayout);		
		mainLayout.addView(getHorizontalView());
	}
	
	/**
	 * Cell width is given in dip and converted to pixels, but the padding of 10 is in raw pixels,
	 * so it does not scale with screen density.
	 */
	private TextView getTextView(int dipValue, String text){
		TextView dayTextView = new TextView(getActivity());
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertingDipToPx(dipValue), LinearLayout.LayoutParams.WRAP_CONTENT);
		dayTextView.setPadding(10, 10, 10, 10);
		dayTextView.setLayoutParams(layoutParams);
		dayTextView.setGravity(Gravity.CENTER);
		dayTextView.setText(text);
		
		return dayTextView;
	}
	
	/**
	 * A 1-dip-wide black line that stretches to the row height and separates two cells.
	 */
	private View getVerticalView(){
		View view1 = new View(getActivity());
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
		view1.setLayoutParams(layoutParams2);
		view1.setBackgroundColor(Color.BLACK);
		
		return view1;
	}
	
	/**
	 * A full-width, 1-dip-high black line placed under each row.
	 */
	private View getHorizontalView(){
		View view1 = new View(getActivity());
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		view1.setLayoutParams(layoutParams2);
		view1.setBackgroundColor(Color.BLACK);
		
		return view1;
	}
	
	/**
	 * applyDimension multiplies the value by the screen density, and the result is rounded to
	 * whole pixels. At density 2.0, 40 dip becomes 80 px; at density 1.5, 1 dip is 1.5 and rounds
	 * to 2.
	 */
	private int convertingDipToPx(float  value){
		int dipValue = Math.round(	
				TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, value, 
						getResources().getDisplayMetrics()));
		
		return dipValue;
	}
}
