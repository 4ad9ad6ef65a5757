/*
 * Binds order summaries to rows that show the chemist name, the field force name, a formatted
 * total and a status label. The total switches to approve_color once an invoice id exists. The
 * status reads Approved, Cancelled or Not process yet, depending on the three-state approval flag.
 * orderListInfo is the list shown, and allOrderListInfo is the constructor's list that the filter
 * searches; each filter result replaces the shown list on the UI thread.
 */
package com.zentadex.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderListAdapter extends ArrayAdapter<OrderSummaryBean> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each filter result replaces this list. getCount, getItem and getView all index it, and so
     * does the activity's click handler.
     */
    private List<OrderSummaryBean> orderListInfo = new ArrayList<OrderSummaryBean>();
    // full, unfiltered list the filter always works from
    private List<OrderSummaryBean> allOrderListInfo;
    private DoctorsListFilter doctorslistFilter;
    /**
     * Scratch reference to the holder of the row being bound, reset on every getView call.
     */
    private ViewHolder holder;

    public GetOrderListAdapter(Context context, List<OrderSummaryBean> orderListInfo) {
        super(context, R.layout.get_orders_list,orderListInfo);
        this.context = context;
        this.orderListInfo = orderListInfo;
        this.allOrderListInfo = orderListInfo;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position in the filtered list, so it shifts whenever the search changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        if (rowView == null)
        {
            rowView = inflater.inflate(R.layout.get_orders_list, null);
            holder = new ViewHolder();
            holder.tvChemistName = (TextView)rowView.findViewById(R.id.chemist_name_tv);
            holder.tvFieldForceName = (TextView)rowView.findViewById(R.id.ff_name_tv);
            holder.tvTotalPrice = (TextView)rowView.findViewById(R.id.total_price_tv);
            // Captures the total's text colors from the layout before any change, so that a
            // recycled row can be put back to them.
            holder.defaultTotalColor = holder.tvTotalPrice.getTextColors();
            holder.tvStatus = (TextView)rowView.findViewById(R.id.status_tv);
            rowView.setTag(holder);
        }

        else
        {
            holder = (ViewHolder)rowView.getTag();
        }

        holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
        holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
        // Shows a fixed prefix character, then the amount with two decimals in the default locale;
        // for example 99.5 gives the prefix followed by 99.50.
        holder.tvTotalPrice.setText(String.format("\u09F3%.2f",orderListInfo.get(position).getTotalAmount()));
        // A non-null invoice id colors the total. Otherwise the captured default is restored,
        // because a recycled row may still carry the invoice color.
        if (orderListInfo.get(position).getInvoiceId() != null) {
            holder.tvTotalPrice.setTextColor(context.getResources().getColor(R.color.approve_color));
        } else {
            holder.tvTotalPrice.setTextColor(holder.defaultTotalColor);
        }

        // Null means no decision yet, while true and false each pick both a label and its color.
        // Every branch sets both text and color, so nothing carries over from a recycled row.
        if (orderListInfo.get(position).getIsApproved() != null) {
            holder.tvStatus.setText(orderListInfo.get(position).getIsApproved() ? "Approved" : "Cancelled");
            holder.tvStatus.setTextColor(orderListInfo.get(position).getIsApproved() ? context.getResources().getColor(R.color.approve_color) : context.getResources().getColor(R.color.cancel_color));

        } else {
            holder.tvStatus.setText("Not process yet");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
        }

        return rowView;
    }

    /*******************************getFilter****************************************/
    @Override
    public Filter getFilter() {

        // Created on first request and reused for every later search.
        if ( doctorslistFilter==null )
            doctorslistFilter=new DoctorsListFilter();

        return  doctorslistFilter;
    }

    /**********************************ViewHolder*************************************/
    static class ViewHolder{
        TextView tvChemistName;
        TextView tvFieldForceName;
        TextView tvTotalPrice;
        TextView tvStatus;
        ColorStateList defaultTotalColor;

    }

    /**********************************Filterable************************************/
    public class DoctorsListFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results=new FilterResults();

            // Keeps orders whose chemist name contains the constraint, with both sides upper-cased
            // so "ali" matches "Alif Pharmacy". A null or empty constraint returns the full list
            // itself.
            if(constraint!=null && constraint.length()!=0)
            {
                List<OrderSummaryBean> tmpList=new ArrayList<>();

                for (OrderSummaryBean source : allOrderListInfo){

                    //filtered by chemist name
                    if( source.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase()) )
                    {
                        tmpList.add(source);
                    }
                }
                results.values = tmpList;
                results.count  = tmpList.size();

            }
            else
            {
                results.values = allOrderListInfo;
                results.count  = allOrderListInfo.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // The result list becomes the shown list before notifying. Zero matches invalidate the
            // data set, and any other count reports a change.
            orderListInfo = (List<OrderSummaryBean>) results.values;
            if(results.count==0)
                notifyDataSetInvalidated();
            else
            {
                notifyDataSetChanged();
            }
        }
    }
}
