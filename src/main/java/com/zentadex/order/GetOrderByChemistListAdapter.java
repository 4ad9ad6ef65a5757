/*
 * Binds per-chemist order records to list rows that show the chemist name, the field force name
 * and a formatted total price. orderListInfo is the list shown and read by getCount, getItem and
 * getView, while allOrderListInfo keeps the constructor's list for the filter to search. The
 * filter narrows the rows by chemist name off the UI thread and installs the matches on the UI
 * thread.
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

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.OrderByChemistResponseBean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderByChemistListAdapter extends ArrayAdapter<OrderByChemistResponseBean> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each filter result replaces this list, and the positions passed to getItem and getView index
     * into it.
     */
    private List<OrderByChemistResponseBean> orderListInfo = new ArrayList<OrderByChemistResponseBean>();
    // full, unfiltered list the filter always works from
    private List<OrderByChemistResponseBean> allOrderListInfo;
    private DoctorsListFilter doctorslistFilter;
    private ViewHolder holder;

    public GetOrderByChemistListAdapter(Context context,List<OrderByChemistResponseBean> orderListInfo) {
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
    public OrderByChemistResponseBean getItem(int position) {
        return orderListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so they change whenever the search
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        // Child views are inflated and looked up only for new rows. Recycled rows take the cached
        // holder from their tag.
        if (rowView == null)
        {
            rowView = inflater.inflate(R.layout.get_order_by_chemist_list, null);
            holder = new ViewHolder();
            holder.tvChemistName = (TextView)rowView.findViewById(R.id.chemist_name_tv);
            holder.tvFieldForceName = (TextView)rowView.findViewById(R.id.ff_name_tv);
            holder.tvTotalPrice = (TextView)rowView.findViewById(R.id.total_price_tv);
            holder.tvStatus = (TextView)rowView.findViewById(R.id.status_tv);
            rowView.setTag(holder);
        }

        else
        {
            holder = (ViewHolder)rowView.getTag();
        }

        holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
        holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
        // Shows a fixed prefix character, then the amount rounded to two decimals in the default
        // locale's format; for example 250.5 becomes the prefix followed by 250.50.
        holder.tvTotalPrice.setText(String.format("\u09F3%.2f",orderListInfo.get(position).getTotalAmount()));



        return rowView;
    }

    /*******************************getFilter****************************************/
    @Override
    public Filter getFilter() {

        // The filter is created once, on first request, and then reused.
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

    }

    /**********************************Filterable************************************/
    public class DoctorsListFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results=new FilterResults();

            // Matches the chemist name against the full list as a case-insensitive substring. A
            // null or empty constraint returns the full list itself.
            if(constraint!=null && constraint.length()!=0)
            {
                List<OrderByChemistResponseBean> tmpList=new ArrayList<>();

                for (OrderByChemistResponseBean source : allOrderListInfo){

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

            // Both branches install the result list; only the notification differs, with an empty
            // result invalidating the data set.
            if(results.count==0)
            {
                orderListInfo = (List<OrderByChemistResponseBean>) results.values;
                notifyDataSetInvalidated();
            }
            else
            {
                orderListInfo = (List<OrderByChemistResponseBean>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
