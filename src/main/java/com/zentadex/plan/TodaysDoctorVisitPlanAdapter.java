/*
 * Adapts a list of today's doctor visit plans to rows showing the doctor's name and a
 * comma-separated list of promoted product names. Rows are recycled through a ViewHolder stored as
 * the view tag, and count and item lookups read the list passed to the constructor, treating null
 * as empty.
 */
package com.zentadex.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.TodaysTaskDoctorVisitPlanBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class TodaysDoctorVisitPlanAdapter extends ArrayAdapter<TodaysTaskDoctorVisitPlanBean> {

	private LayoutInflater inflater;
	/**
	 * Points at the holder of whichever row getView handled last. It is reassigned on every call,
	 * so it carries no state between rows.
	 */
	private ViewHolder holder;
	
	private Context context;
	private List<TodaysTaskDoctorVisitPlanBean> tourPlanList = new ArrayList<TodaysTaskDoctorVisitPlanBean>();

	public TodaysDoctorVisitPlanAdapter(Context context,List<TodaysTaskDoctorVisitPlanBean> tourPlanList) {
		super(context, R.layout.listitem_todays_doctor_visit_plan, tourPlanList);
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.tourPlanList = tourPlanList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never called for it.
		if (tourPlanList == null) {
			return 0;
		} else {
			return tourPlanList.size();
		}
	}

	@Override
	public TodaysTaskDoctorVisitPlanBean getItem(int position) {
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
			convertView = inflater.inflate(R.layout.listitem_todays_doctor_visit_plan, null);
			holder = new ViewHolder();
			holder.tv_TodaysDoctorVisitPlanAdapter_name = (TextView) convertView.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name);
			holder.tv_TodaysDoctorVisitPlanAdapter_gift = (TextView) convertView.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_gift);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Stays empty when there are no promoted products, which clears any text left in a
		// recycled row.
		String gifts = "";
		List<KeyValuePair<Long, ProductBean>> giftsList = tourPlanList.get(position).getPromotedProducts();
		if(giftsList != null && !giftsList.isEmpty()) {
			for(KeyValuePair<Long, ProductBean> kv : giftsList) {
				gifts = gifts + kv.getValue().getName() + ", "; 
			}
			// The list is non-empty here, so at least one ", " was appended. Cutting the last two
			// characters turns "Aspirin, Zinc, " into "Aspirin, Zinc".
			gifts = gifts.substring(0, gifts.length() - 2);
		}

		holder.tv_TodaysDoctorVisitPlanAdapter_name.setText(tourPlanList.get(position).getDoctorName());
		holder.tv_TodaysDoctorVisitPlanAdapter_gift.setText(gifts);

		return convertView;
	}
	static class ViewHolder{
		TextView tv_TodaysDoctorVisitPlanAdapter_name;
		TextView tv_TodaysDoctorVisitPlanAdapter_gift;
	}
}
