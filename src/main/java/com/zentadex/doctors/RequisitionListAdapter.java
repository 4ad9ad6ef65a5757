/*
 * Fills a list with one row per RequisitionBean, showing the doctor, item, quantity, the doctor's
 * 4p value and the needed-within date. Rows are recycled through a ViewHolder tag, and approved
 * requisitions get a highlighted background. The date string from the server is parsed with
 * Constants.SERVER_DATE_FORMAT and shown in a longer readable form.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.RequisitionBean;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequisitionListAdapter extends ArrayAdapter<RequisitionBean> implements Filterable{
	private List<RequisitionBean> requisitionBeanList = new ArrayList<RequisitionBean>();
	private LayoutInflater inflater;
	private Context context;
	
	public RequisitionListAdapter(Context context, List<RequisitionBean> requisitionBeanList) {
		super(context, R.layout.layout_requisition_list, requisitionBeanList);
		
		this.requisitionBeanList = requisitionBeanList;
		this.context = context;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return requisitionBeanList == null ? 0 : requisitionBeanList.size();
	}

	@Override
	public RequisitionBean getItem(int position) {
		return requisitionBeanList == null ? null : requisitionBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		 
		// Views are inflated and looked up only for a new row. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_requisition_list, null);
			viewHolder = new ViewHolder();

			viewHolder.tv_RequisitionList_doctorname = (TextView) convertView
					.findViewById(R.id.tv_RequisitionList_doctorname);
			viewHolder.tv_RequisitionList_item = (TextView) convertView
					.findViewById(R.id.tv_RequisitionList_item);
			viewHolder.tv_RequisitionList_quantity = (TextView) convertView
					.findViewById(R.id.tv_RequisitionList_quantity);
			viewHolder.tv_RequisitionList_needWithin = (TextView) convertView
					.findViewById(R.id.tv_RequisitionList_needWithin);
			viewHolder.tv_RequisitionList_4p = (TextView) convertView
					.findViewById(R.id.tv_RequisitionList_4p);
			viewHolder.ll_requisition_wrapper=(LinearLayout)convertView.findViewById(R.id.ll_requisition_wrapper);
			
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();		
		 
		// Every field, the background and the date are set on each call, because a recycled row
		// would otherwise keep another requisition's values.
		viewHolder.tv_RequisitionList_doctorname.setText(requisitionBeanList.get(position).getDoctorName());
		viewHolder.tv_RequisitionList_item.setText(requisitionBeanList.get(position).getItemName());
		viewHolder.tv_RequisitionList_quantity.setText(String.valueOf((requisitionBeanList.get(position).getQuantity())));
		viewHolder.tv_RequisitionList_4p.setText(String.valueOf(requisitionBeanList.get(position).getDoctor4p()));
		
		// A null approval flag counts as not approved. Other rows get a transparent background.
		if(requisitionBeanList.get(position).getApproved()!=null && requisitionBeanList.get(position).getApproved()){
			viewHolder.ll_requisition_wrapper.setBackgroundColor(Color.parseColor("#00FF7F"));
		} else {
			viewHolder.ll_requisition_wrapper.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// Starts empty so that a failed parse leaves the date blank, which also clears text left
		// on a recycled row.
		String neededWithin = "";
		SimpleDateFormat simpleDateFormat = null;
		Date date = null;

		try {
			// The date is rewritten as a two-digit day, the full month name in the default locale,
			// a comma and a four-digit year.
			date = Constants.SERVER_DATE_FORMAT.parse (requisitionBeanList
					.get(position).getNeededWithin());
			simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyy");
			neededWithin = simpleDateFormat.format(date);
		} catch (ParseException e) {
			// A parse failure is only printed, and the row still shows the other fields.
			e.printStackTrace();
		}		
		viewHolder.tv_RequisitionList_needWithin.setText(neededWithin);
		
		
		return convertView;
	}
	 
	static class ViewHolder {
		TextView tv_RequisitionList_doctorname;
		TextView tv_RequisitionList_item;
		TextView tv_RequisitionList_quantity;
		TextView tv_RequisitionList_needWithin;
		TextView tv_RequisitionList_4p;
		LinearLayout ll_requisition_wrapper;
	}

}
