/*
 * Lists order summaries with a checkbox per row and filters them by chemist name. Two list
 * references are kept: allOrderListInfo is the list given to the constructor, and orderListInfo is
 * what getCount, getItem and getView read. The filter only replaces orderListInfo. Each checkbox
 * change reports the row's visible position to the OrderItemSelectedListener, which the caller
 * uses to set the bean's selected flag.
 */
package com.zentadex.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class TeamMpoOrderListAdapter extends ArrayAdapter<OrderSummaryBean> implements Filterable {
	
	/**
	 * Rows currently shown. This starts as the constructor list and is replaced by each filter
	 * result.
	 */
	private List<OrderSummaryBean> orderListInfo = new ArrayList<OrderSummaryBean>();
	/**
	 * Unfiltered source for every filter pass. The constructor's list object itself is stored
	 * here, so removals the caller makes from that list show up here too.
	 */
	private List<OrderSummaryBean> allOrderListInfo = new ArrayList<OrderSummaryBean>();
	private ViewHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private DoctorsListFilter doctorslistFilter;
	private OrderItemSelectedListener orderSelectedListener;

	public TeamMpoOrderListAdapter(Context context,
			List<OrderSummaryBean> orderSummaryInfo, OrderItemSelectedListener orderSelectedListener) {
		// The same list is also handed to ArrayAdapter, but the overrides below read the fields
		// instead.
		super(context, R.layout.get_orders_list, orderSummaryInfo);
		this.context = context;
		orderListInfo = orderSummaryInfo;
		allOrderListInfo = orderSummaryInfo;
		this.orderSelectedListener = orderSelectedListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orderListInfo.size();
	}

	@Override
	public OrderSummaryBean getItem(int position) {
		return orderListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as IDs, so an ID names a different order once the filter changes the
		// rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_mpo_orders_list, null);
			holder = new ViewHolder();
			holder.tvChemistName = (TextView) convertView
					.findViewById(R.id.chemist_name_tv);
			holder.tvFieldForceName = (TextView) convertView.findViewById(R.id.ff_name_tv);
			holder.tvTotalPrice = (TextView) convertView
					.findViewById(R.id.total_price_tv);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.status_tv);
			holder.tvPaymentType = (TextView) convertView
					.findViewById(R.id.payment_type_tv);
			holder.cbSelectOrder = (CheckBox) convertView
					.findViewById(R.id.cbSelectOrder);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The tag is set before setChecked. A listener still attached from the row's earlier
		// binding therefore reads the new position and reports that order's own selected state.
		holder.cbSelectOrder.setTag(position);
		holder.cbSelectOrder.setChecked(orderListInfo.get(position).isSelected());
		
		holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
		holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
		// Shows the amount with two decimals after the symbol; for example, 1250.5 becomes
		// 1250.50.
		holder.tvTotalPrice.setText(String.format("\u09f3%.2f", orderListInfo.get(position).getTotalAmount()));
		holder.tvPaymentType.setText(orderListInfo.get(position).getPaymentType());
		// A null approval flag means the order has not been processed yet; true and false map to
		// approved and cancelled.
		if(orderListInfo.get(position).getIsApproved()==null){
			holder.tvStatus.setText("Not process yet");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}
		else if(orderListInfo.get(position).getIsApproved()){
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.approve_color));
		}else{
			holder.tvStatus.setText("Cancelled");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.cancel_color));
		}

		// A fresh listener per binding replaces the one left from the view's previous use.
		holder.cbSelectOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			/* The list item (checkbox) at indexPosition is selected or un-selected */
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int indexPosition = (Integer) buttonView.getTag();
				if(orderSelectedListener!=null){
					orderSelectedListener.orderItemSelected(indexPosition, isChecked);
				}
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView tvChemistName, tvFieldForceName, tvTotalPrice,
		tvStatus;
		TextView tvPaymentType;
		CheckBox cbSelectOrder;
	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {

			FilterResults results = new Filter.FilterResults();

			// Empty search text returns the full list given to the constructor.
			if (prefix == null || prefix.length() == 0) {

				results.values = allOrderListInfo;
				results.count = allOrderListInfo.size();

			} else {
				String prefixString = prefix.toString().toUpperCase();
				List<OrderSummaryBean> tempList = new ArrayList<OrderSummaryBean>();
				for (int i = 0; i < allOrderListInfo.size(); i++) {
					OrderSummaryBean item = allOrderListInfo.get(i);
					if (item.getChemistName().toUpperCase().contains(prefixString)) {
						tempList.add(item);
					}
				}
				results.values = tempList;
				results.count = tempList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			// With no matches the list is replaced by the empty result, so no rows are shown.
			if (results.count == 0) {
				orderListInfo = (List<OrderSummaryBean>) results.values;
				notifyDataSetChanged();
			} else {
				orderListInfo = (List<OrderSummaryBean>) results.values;
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public Filter getFilter() {
		// One filter is created on first use and reused for every later call.
		if (doctorslistFilter == null)
			doctorslistFilter = new DoctorsListFilter();
		return doctorslistFilter;
	}
	
}
