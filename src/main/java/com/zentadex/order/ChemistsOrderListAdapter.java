/*
 * Binds chemist order records to list rows that show a reformatted order date, the total amount
 * and the order id, and tints each row's background by its approval flag. Two list references are
 * kept: allOrderListInfo is the list given to the constructor, and orderListInfo is the list now
 * shown, which getCount, getItem and getView all read. The filter searches allOrderListInfo on a
 * worker thread and then swaps orderListInfo for the matches on the UI thread, so clearing the
 * search brings back the constructor's list.
 */
package com.zentadex.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ChemistOrderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistsOrderListAdapter extends ArrayAdapter<ChemistOrderBean> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The rows are built from this list. Each filter result replaces it, so every position here
     * refers to a visible row.
     */
    private List<ChemistOrderBean> orderListInfo = new ArrayList<ChemistOrderBean>();
    // full, unfiltered list the filter always works from
    private List<ChemistOrderBean> allOrderListInfo;
    private DoctorsListFilter doctorslistFilter;
    /**
     * Scratch reference to the holder of the row being bound. It is reassigned at the start of
     * every getView call.
     */
    private ViewHolder holder;


    public ChemistsOrderListAdapter(Context context,List<ChemistOrderBean> orderListInfo) {
        super(context, R.layout.listitem_chemist_order_list,orderListInfo);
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
    public ChemistOrderBean getItem(int position) {
        return orderListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current, possibly filtered, list, so the same order can
        // get a different id after the search text changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        // A null convertView means no recycled row is available. In that case the row is inflated,
        // its child views are looked up once, and they are cached in the tag for later reuse.
        if (rowView == null)
        {
            rowView = inflater.inflate(R.layout.listitem_chemist_order_list, null);
            holder = new ViewHolder();
            holder.li_date = (TextView)rowView.findViewById(R.id.li_date);
            holder.li_amount = (TextView)rowView.findViewById(R.id.li_amount);
            holder.li_depot = (TextView)rowView.findViewById(R.id.li_depot);
            holder.li_bg = (LinearLayout) rowView.findViewById(R.id.li_bg);
            rowView.setTag(holder);
        }

        else
        {
            holder = (ViewHolder)rowView.getTag();
        }

        String date;

        // The stored date is read as month:day:year:hour:minute and shown as abbreviated month
        // name, day and year, dropping the time; month names follow the default locale.
        SimpleDateFormat parser = new SimpleDateFormat("MM:dd:yyyy:hh:mm");
        try {
            Date formattedDate = parser.parse(orderListInfo.get(position).getOrderDate());
            SimpleDateFormat nextParser = new SimpleDateFormat("MMM dd, yyyy");
            date = nextParser.format(formattedDate);

        } catch (ParseException e) {
            // A date that does not fit the pattern shows a dash placeholder instead of breaking
            // the row.
            e.printStackTrace();
            date = "------";
        }

        holder.li_date.setText(date);
        holder.li_amount.setText(String.valueOf(orderListInfo.get(position).getTotalAmount()));
        holder.li_depot.setText(String.valueOf(orderListInfo.get(position).getOrderId()));

        // True and false each pick a fixed background color. Null sets transparent, which also
        // clears a color left on a recycled row.
        if(orderListInfo.get(position).getIsApproved() != null){
            boolean isApprove = orderListInfo.get(position).getIsApproved();
            String color = isApprove ? "#bbffbb" : "#ffbbbb" ;
            holder.li_bg.setBackgroundColor(Color.parseColor(color));
        }
        else {
            holder.li_bg.setBackgroundColor(Color.TRANSPARENT);
        }

        return rowView;
    }

    /*******************************getFilter****************************************/
    @Override
    public Filter getFilter() {

        // One filter is created on first use and reused for every search.
        if ( doctorslistFilter==null )
            doctorslistFilter=new DoctorsListFilter();

        return  doctorslistFilter;
    }

    /**********************************ViewHolder*************************************/
    static class ViewHolder{
        TextView li_date;
        TextView li_amount;
        TextView li_depot;
        LinearLayout li_bg;

    }

    /**********************************Filterable************************************/
    public class DoctorsListFilter extends android.widget.Filter {

        /**
         * A non-empty constraint keeps each order whose chemist name contains it, ignoring case
         * because both sides are upper-cased; for example "med" matches "City Medico". A null or
         * empty constraint returns the full list itself, not a copy.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results=new FilterResults();

            if(constraint!=null && constraint.length()!=0)
            {
                List<ChemistOrderBean> tmpList=new ArrayList<>();

                for (ChemistOrderBean source : allOrderListInfo){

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

            // Assigning the list here is what getCount and getView read next. An empty result
            // invalidates the data set, and any other result reports a change.
            orderListInfo = (List<ChemistOrderBean>) results.values;
            if(results.count==0)
                notifyDataSetInvalidated();
            else
            {
                notifyDataSetChanged();
            }
        }
    }
}
