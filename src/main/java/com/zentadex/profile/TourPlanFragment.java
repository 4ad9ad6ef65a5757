/*
 * Builds a tour plan table in code below a header row taken from the layout. populateUI empties
 * the main container, puts the header back, and appends rows. Each row is a fixed set of text
 * cells divided by 1 dp black vertical lines, with a 1 dp horizontal line below it. The rows use
 * the same fixed texts on every call, and all widths are given in dp and converted to pixels.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentadex.gplmotion.R;

public class TourPlanFragment extends Fragment {

	/**
	 * Both references are captured in onCreateView and used by populateUI once the view exists.
	 */
	private LinearLayout mainLayout;
	private LinearLayout headerLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tour_plan, container, false);
		
		mainLayout = (LinearLayout) rootView.findViewById(R.id.main_ll);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_ll);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		populateUI();
	}
	
	private void populateUI() {
		mainLayout.removeAllViews();
		// The header is re-added after the main container is emptied, so it stays first above the
		// rows.
		mainLayout.addView(headerLayout);
		
		// Each call appends one identical row and its bottom divider.
		getRowLayout();
		getRowLayout();
	}
	
	private void getRowLayout() {
		LinearLayout parentLayout = new LinearLayout(getActivity());
        parentLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setGravity(Gravity.CENTER);
        
        LinearLayout rowItem = new LinearLayout(getActivity());
        rowItem.setLayoutParams(new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rowItem.setOrientation(LinearLayout.HORIZONTAL);
        rowItem.setGravity(Gravity.CENTER_VERTICAL);
        
        TextView date = new TextView(getActivity());
        // The date cell is 52 dp wide; the other cells use the widths passed to getTextView.
        LayoutParams param = new LayoutParams(
        		convertingDipToPx(52),
                LayoutParams.WRAP_CONTENT);
        date.setPadding(10, 10, 10, 10);
        date.setLayoutParams(param);
        date.setGravity(Gravity.CENTER);
        date.setText("1");
        rowItem.addView(date);
        // Vertical dividers match the row height and sit between the cells and after the last one.
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(198, "Shahrashti"));
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(203, "Mr. Rafiq Ahmed"));
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(198, "9:00"));
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(198, "Shahrashti"));
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(200, "Mr. Rafiq Ahmed"));
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(200, "4:00"));
        rowItem.addView(getVerticalView());
        rowItem.addView(getTextView(120, "Ex.HQ"));
        rowItem.addView(getVerticalView());
        
        parentLayout.addView(rowItem);
        mainLayout.addView(parentLayout);
        // The horizontal divider is added to mainLayout after the row, not inside it, so it spans
        // the full width.
        mainLayout.addView(getHorizontalView());
	}
	
	private TextView getTextView(int dpWidth, String title) {
		TextView date = new TextView(getActivity());
        LayoutParams param = new LayoutParams(
        		convertingDipToPx(dpWidth),
                LayoutParams.WRAP_CONTENT);
        date.setPadding(10, 10, 10, 10);
        date.setLayoutParams(param);
        date.setGravity(Gravity.CENTER);
        date.setText(title);
        return date;
	}
	
	private View getVerticalView() {
		View verticalLine = new View(getActivity());
		LayoutParams param = new LayoutParams(
        		convertingDipToPx(1),
        		LayoutParams.MATCH_PARENT);
		verticalLine.setLayoutParams(param);
		verticalLine.setBackgroundColor(Color.BLACK);
		return verticalLine;
	}
	
	private View getHorizontalView() {
		View horizontalLine = new View(getActivity());
		LayoutParams horizontalParam = new LayoutParams(
        		LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		horizontalLine.setLayoutParams(horizontalParam);
		horizontalLine.setBackgroundColor(Color.BLACK);
		return horizontalLine;
	}
	
	/**
	 * Converts dp to whole pixels for the current screen density, for example 52 dp at density 2.0
	 * gives 104 px and 1 dp at density 1.5 rounds to 2 px.
	 */
	private int convertingDipToPx(float sizeInDp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, getResources().getDisplayMetrics()));
	}
}
