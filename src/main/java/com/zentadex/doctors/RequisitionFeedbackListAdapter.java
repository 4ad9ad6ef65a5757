/*
 * Fills a list with one row per RequisitionFeedbackBean, showing its description and its expense.
 * Rows are recycled, with a ViewHolder tag caching the two text views.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.RequisitionFeedbackBean;

import java.util.ArrayList;
import java.util.List;

public class RequisitionFeedbackListAdapter extends ArrayAdapter<RequisitionFeedbackBean> implements
		Filterable{

	private List<RequisitionFeedbackBean> requisitionBeanList = new ArrayList<RequisitionFeedbackBean>();
	private LayoutInflater inflater;
	private Context context;

	public RequisitionFeedbackListAdapter(Context context,
			List<RequisitionFeedbackBean> requisitionBeanList) {
		super(context, R.layout.listitem_requisition_feedback_bill,
				requisitionBeanList);

		this.requisitionBeanList = requisitionBeanList;
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list counts as empty, so the list shows no rows instead of failing.
	 */
	@Override
	public int getCount() {
		return requisitionBeanList == null ? 0 : requisitionBeanList.size();
	}

	@Override
	public RequisitionFeedbackBean getItem(int position) {
		return requisitionBeanList == null ? null : requisitionBeanList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflates and looks up the views only for a new row. A recycled row takes its cached
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listitem_requisition_feedback_bill, null);
			viewHolder = new ViewHolder();

			viewHolder.tv_description = (TextView) convertView
					.findViewById(R.id.tv_description);
			viewHolder.tv_amount = (TextView) convertView
					.findViewById(R.id.tv_amount);

			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.tv_description.setText(
				requisitionBeanList.get(position).getDescription());
		// String.valueOf turns the expense into text, whatever type the getter returns.
		viewHolder.tv_amount
				.setText(String.valueOf(requisitionBeanList.get(position).getExpense()));		
		return convertView;
	}

	static class ViewHolder {
		TextView tv_description;
		TextView tv_amount;
	}

}
