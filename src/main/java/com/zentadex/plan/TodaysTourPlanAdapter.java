/*
 * Adapts a list of tour plan details to single-line rows showing each entry's sub-market name,
 * recycling row views through a ViewHolder kept in the view tag. A null list is reported as zero
 * rows.
 */
package com.zentadex.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.TourPlanDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class TodaysTourPlanAdapter extends ArrayAdapter<TourPlanDetailsBean> {

	private LayoutInflater inflater;
	private ViewHolder holder;
	
	private Context context;
	/**
	 * Replaced by the constructor argument, which may be null; getCount and getItem check for
	 * that.
	 */
	private List<TourPlanDetailsBean> tourPlanList = new ArrayList<TourPlanDetailsBean>();

	public TodaysTourPlanAdapter(Context context,List<TourPlanDetailsBean> tourPlanList) {
		super(context, R.layout.listitem_todays_tour_plan, tourPlanList);
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.tourPlanList = tourPlanList;
	}

	@Override
	public int getCount() {
		if (tourPlanList == null) {
			return 0;
		} else {
			return tourPlanList.size();
		}
	}

	@Override
	public TourPlanDetailsBean getItem(int position) {
		if (tourPlanList == null) {
			return null;
		} else {
			return tourPlanList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_todays_tour_plan, null);
			holder = new ViewHolder();
			// The row's only text view is looked up by the id
			// tv_TodaysDoctorVisitPlanAdapter_name, so the listitem_todays_tour_plan layout must
			// define a view with that id.
			holder.tv_TodaysTourPlanAdapter_name = (TextView) convertView.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Shows only the sub-market name; the other detail fields are not displayed.
		holder.tv_TodaysTourPlanAdapter_name.setText(tourPlanList.get(position).getSubMarketName());

		return convertView;
	}
	static class ViewHolder{
		TextView tv_TodaysTourPlanAdapter_name;
	}
}
