/*
 * Shows leave records, one row per PersonLeaveBean, each with a date range, a status and remarks.
 * The records live in the adapter's own list, which setLeaveList replaces as a whole. getCount,
 * getItem and getView all read from that list rather than from ArrayAdapter's internal storage.
 */
package com.zentadex.leave;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.PersonLeaveBean;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveListAdapter extends ArrayAdapter<PersonLeaveBean> implements Filterable {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list reference directly; a null list is allowed, and getCount then
     * reports zero rows.
     */
    private List<PersonLeaveBean> leaveBeanList = new ArrayList<PersonLeaveBean>();

    public LeaveListAdapter(Context context) {
        super(context, R.layout.doctors_list);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setLeaveList(List<PersonLeaveBean> objects){
        // Swaps in the new reference instead of copying it, then notifies the list view so that it
        // redraws from the new list.
        leaveBeanList = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (leaveBeanList != null) {
            return leaveBeanList.size();
        }
        return 0;
    }

    @Override
    public PersonLeaveBean getItem(int position) {
        if (leaveBeanList != null) {
            return leaveBeanList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each row is inflated once and its TextViews are cached in a ViewHolder stored as the
        // view's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.layout_leave_list_item, null);
            holder = new ViewHolder();
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tvRemarks = (TextView) convertView.findViewById(R.id.tv_remarks);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cleared first, so a recycled row never keeps an earlier record's date when parsing
        // fails.
        holder.tvDate.setText("");
        try {
            // Server-format strings are converted to client format; equal results show one date,
            // and different ones show start and end on two lines.
            Date startDate = Constants.SERVER_DATE_FORMAT.parse(leaveBeanList.get(position).getStartDate());
            String startDateStr = Constants.CLIENT_DATE_FORMAT.format(startDate);

            Date endDate = Constants.SERVER_DATE_FORMAT.parse(leaveBeanList
                    .get(position).getEndDate());

            String endDateStr = Constants.CLIENT_DATE_FORMAT.format(endDate);


            if (startDateStr.equals(endDateStr)){
                holder.tvDate.setText("" + startDateStr);
            } else {
                holder.tvDate.setText(startDateStr + " to \n" + endDateStr);
            }

        } catch (ParseException e) {
            Log.e("LeaveListAdapter", "ParseException : " + e.toString());
        } catch (Exception e) {
            Log.e("LeaveListAdapter", "Exception : " + e.toString());
        }
        // Status and remarks are still filled in when the dates could not be parsed, because that
        // exception is only logged.
        holder.tvStatus.setText(leaveBeanList.get(position).getStatus());
        holder.tvRemarks.setText(leaveBeanList.get(position).getRemarks());

        return convertView;
    }

    static class ViewHolder {
        TextView tvDate;
        TextView tvStatus;
        TextView tvRemarks;
    }
}
