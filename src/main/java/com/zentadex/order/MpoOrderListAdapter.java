/*
 * Backs the order list with a filterable adapter whose rows show chemist, field force, total,
 * payment type and status, each with a check box. It keeps two references: allOrderListInfo, the
 * list given at construction, and orderListInfo, the rows shown; both start as the same list
 * object. The filter searches allOrderListInfo by chemist name and swaps orderListInfo for the
 * result. getCount, getItem and getView all read orderListInfo, so positions always refer to the
 * filtered view. Check box changes are reported by position to the listener passed in.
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

public class MpoOrderListAdapter extends ArrayAdapter<OrderSummaryBean> implements Filterable {

    private Context context;
    /**
     * Rows shown now; replaced by each filter result.
     */
    private List<OrderSummaryBean> orderListInfo = new ArrayList<>();
    /**
     * Unfiltered source, and the same object the caller passed, so changes the caller makes to
     * that list show up in later filtering.
     */
    private List<OrderSummaryBean> allOrderListInfo = new ArrayList<>();
    private ViewHolder holder;
    private OrderItemSelectedListener orderSelectedListener;
    private DoctorsListFilter doctorslistFilter;

    private LayoutInflater inflater;

    public MpoOrderListAdapter(Context context, List<OrderSummaryBean> orderListInfo,
                               OrderItemSelectedListener orderSelectedListener) {
        // The list also goes to ArrayAdapter, but the overridden getCount and getItem read
        // orderListInfo instead.
        super(context, R.layout.get_orders_list, orderListInfo);
        this.context = context;
        this.orderListInfo = orderListInfo;
        this.allOrderListInfo = orderListInfo;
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
        // Ids are positions in the current filtered list, not order ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


            View rowView = convertView;

            // Recycled rows reuse the holder stored in their tag, so the view lookups run once per
            // inflated row.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.layout_mpo_orders_list, null);
                holder = new ViewHolder();
                holder.tvChemistName = (TextView) rowView.findViewById(R.id.chemist_name_tv);
                holder.tvFieldForceName = (TextView) rowView.findViewById(R.id.ff_name_tv);
                holder.tvTotalPrice = (TextView) rowView.findViewById(R.id.total_price_tv);
                holder.tvStatus = (TextView) rowView.findViewById(R.id.status_tv);
                holder.tvPaymentType = (TextView) rowView.findViewById(R.id.payment_type_tv);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
            holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
            // Shows two decimals after a fixed prefix character; a total of 1234.5 appears as
            // 1234.50 after it.
            holder.tvTotalPrice.setText(String.format("\u09F3%.2f", orderListInfo.get(position).getTotalAmount()));
            holder.tvPaymentType.setText(orderListInfo.get(position).getPaymentType());
            // A null flag means not yet processed; true shows Approved and false Cancelled, each
            // with its own color.
            if (orderListInfo.get(position).getIsApproved()!=null) {
                holder.tvStatus.setText(orderListInfo.get(position).getIsApproved() ? "Approved" : "Cancelled");
                holder.tvStatus.setTextColor(orderListInfo.get(position).getIsApproved()
                        ? context.getResources().getColor(R.color.approve_color)
                        : context.getResources().getColor(R.color.cancel_color));
            }else{
                holder.tvStatus.setText("Not process yet");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
            }
            CheckBox cbSelectOrder = (CheckBox) rowView.findViewById(R.id.cbSelectOrder);
            // The old listener is removed first, so setting the checked state of a recycled row
            // does not report a change for the position it showed before.
            cbSelectOrder.setOnCheckedChangeListener(null);
            cbSelectOrder.setChecked(orderListInfo.get(position).isSelected());
            cbSelectOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The captured position is this row's place in the filtered list at bind time.
                    orderSelectedListener.orderItemSelected(position, isChecked);
                }
            });

        return rowView;

    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every query.
        if (doctorslistFilter == null) {
            doctorslistFilter = new DoctorsListFilter();
        }
        return doctorslistFilter;
    }

    static class ViewHolder {

        TextView tvChemistName;
        TextView tvFieldForceName;
        TextView tvTotalPrice;
        TextView tvStatus;
        TextView tvPaymentType;

    }

    /**
     * Matches by chemist name only, as a case-insensitive substring: query ab matches the name LAB
     * ONE because both sides are upper-cased first.
     */
    public class DoctorsListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();
            List<OrderSummaryBean> tempList = null;
            // A null or empty query returns the full list, with no copy made.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allOrderListInfo;
                results.count = allOrderListInfo.size();
            } else {

                tempList = new ArrayList<OrderSummaryBean>();

                // Each match is a reference to the same bean, so check flags carry over between
                // filtered and full views.
                for (OrderSummaryBean orderSummaryBean : allOrderListInfo) {
                    
                    if (orderSummaryBean.getChemistName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        tempList.add(orderSummaryBean);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {

            // If nothing matches, the list is replaced by the empty result.
            if (results.count == 0) {
                orderListInfo = (List<OrderSummaryBean>) results.values;
                notifyDataSetChanged();
            } else {
                // The new list feeds getCount and getItem, and notifyDataSetChanged makes the
                // ListView ask for its rows again.
                orderListInfo = (List<OrderSummaryBean>) results.values;
                notifyDataSetChanged();
            }

        }
    }
}
