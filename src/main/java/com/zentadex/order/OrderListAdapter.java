/*
 * Adapts locally saved orders for a list, showing chemist name, total price and creation date per
 * row. It keeps two references: the current visible list, read by getCount, getItem and getView,
 * and the full list, which the filter always searches. Filtering does a case-insensitive substring
 * match on chemist name and then swaps the visible list.
 */
package com.zentadex.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderDetailsInfo> implements
		Filterable {

	/**
	 * This initial empty list is replaced in the constructor; the field holds whatever the last
	 * filter published.
	 */
	private List<OrderDetailsInfo> orderListInfo = new ArrayList<OrderDetailsInfo>();

	// Unfiltered list the filter always starts from
	private List<OrderDetailsInfo> allOrderListInfo;

	private LayoutInflater inflater;

	private DoctorsListFilter doctorslistFilter;

	/**
	 * One holder field is shared across all rows and reassigned on every getView call; it is only
	 * valid within that call.
	 */
	private ViewHolder holder;

	/**
	 * Both fields point to the caller's list object without copying it, so they start out
	 * identical.
	 */
	public OrderListAdapter(Context context, List<OrderDetailsInfo> list) {
		super(context, R.layout.doctors_list, list);
		this.orderListInfo = list;
		this.allOrderListInfo = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orderListInfo.size();
	}

	@Override
	public OrderDetailsInfo getItem(int position) {
		return orderListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is just the position, so the same order gets a different ID after filtering.
		return position;
	}

	static class ViewHolder {
		TextView tvChemistName;
		TextView tvDate;
		TextView tvTotalPrice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries its holder in its tag, so the findViewById lookups
		// happen only once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.orders_list, null);
			holder = new ViewHolder();
			holder.tvChemistName = (TextView) convertView
					.findViewById(R.id.chemist_name_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			holder.tvTotalPrice = (TextView) convertView
					.findViewById(R.id.total_price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvChemistName.setText(orderListInfo.get(position)
				.getChemistName());
		// The amount gets a fixed currency sign and two decimals; for example, 1234.5 is shown as
		// the sign followed by 1234.50.
		holder.tvTotalPrice.setText(String.format("\u09F3%.2f", orderListInfo
				.get(position).getTotalPrice()));

		try {
			// The stored date string is parsed with the server format and shown in the client
			// format; if parsing fails, the error is logged and the date view is left as it was.
			Date date = Constants.SERVER_DATE_FORMAT.parse(orderListInfo
					.get(position).getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(dateStr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// A single filter instance is created lazily and reused for every query.
		if (doctorslistFilter == null)
			doctorslistFilter = new DoctorsListFilter();
		return doctorslistFilter;
	}

	public class DoctorsListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// We implement here the filter logic
			if (constraint == null || constraint.length() == 0) {
				// No filter implemented we return all the list
				filterResults.values = allOrderListInfo;
				// An empty or null constraint restores the full list.
				filterResults.count = allOrderListInfo.size();
			} else {
				// We perform filtering operation
				List<OrderDetailsInfo> nOrderListInfo = new ArrayList<OrderDetailsInfo>();

				// Matching always starts from the full list, so widening a query brings back
				// earlier matches; for example, "ab" matches "Lab Pharmacy" because both sides are
				// upper-cased.
				for (OrderDetailsInfo orderListInfo : OrderListAdapter.this.allOrderListInfo) {
					if (orderListInfo.getChemistName().toUpperCase()
							.contains(constraint.toString().toUpperCase()))
						nOrderListInfo.add(orderListInfo);
				}
				filterResults.values = nOrderListInfo;
				filterResults.count = nOrderListInfo.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// With zero matches, orderListInfo becomes the empty result and an invalidation is
			// signalled.
			orderListInfo = (List<OrderDetailsInfo>) results.values;
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}
		}
	}
}
