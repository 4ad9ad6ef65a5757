/*
 * Adapts a list of field force summaries to rows showing name, order count and money, and due
 * amount, and filters the rows by name. It keeps two list references. The full list is the source
 * for filtering, and the shown list is what getCount, getItem and getView read. Both start as the
 * caller's list. The filter builds a subset of the full list, and publishResults swaps it in as
 * the shown list and notifies the list view.
 */
package com.zentadex.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to show field forces list
 *
 */

public class SalesForcesAdapter extends ArrayAdapter<FieldForceSummaryBean> implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    private List<FieldForceSummaryBean> fieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
    private List<FieldForceSummaryBean> fullFieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
    private FieldForceListFilter fieldForcelistFilter;
    private ViewHolder holder;

    public SalesForcesAdapter(Context context, List<FieldForceSummaryBean> listObject) {
        super(context, R.layout.fieldforce_list, listObject);
        // Both fields point at the caller's list itself, which is also handed to the ArrayAdapter
        // superclass.
        this.fullFieldForceListInfo = listObject;
        this.fieldForceListInfo = listObject;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null or empty shown list gives a count of 0.
        if (fieldForceListInfo == null || fieldForceListInfo.size() == 0) {
            return 0;
        } else {
            return fieldForceListInfo.size();
        }
    }

    @Override
    public FieldForceSummaryBean getItem(int position) {
        return fieldForceListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same bean gets a different id once filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its views looked up only once. Recycled rows get their cached
        // holder back from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fieldforce_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tvCount = (TextView) convertView.findViewById(R.id.count_tv);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.image_iv);
            holder.dueAmountTextView = (TextView) convertView.findViewById(R.id.tv_due);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(fieldForceListInfo.get(position).getFullName());
        // Money is formatted to two decimals in the default locale, so 12 orders worth 1534.5 show
        // as "12 / ৳1534.50".
        holder.tvCount.setText(fieldForceListInfo.get(position).getTotalOrderCount() +
                " / " + String.format("৳%.2f", fieldForceListInfo.get(position).getTotalOrderMoney()));
        holder.dueAmountTextView.setText("Due: " + fieldForceListInfo.get(position).getDueAmount());
        return convertView;
    }

    /**
     * Holds the views of a list row.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvCount;
        TextView dueAmountTextView;
        ImageView ivPhoto;
    }

    @Override
    public Filter getFilter() {
        // Built lazily on first request and then reused.
        if (fieldForcelistFilter == null) {
            fieldForcelistFilter = new FieldForceListFilter();
        }

        return fieldForcelistFilter;
    }

    public class FieldForceListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                FilterResults results = new FilterResults();
                // A null or empty constraint restores the full list itself rather than a copy.
                results.values = fullFieldForceListInfo;
                results.count = fullFieldForceListInfo.size();
                return results;
            } else {
                // Matches go into a new list, so the full list is never changed by filtering.
                List<FieldForceSummaryBean> filteredItems = new ArrayList<FieldForceSummaryBean>();
                for (FieldForceSummaryBean g : fullFieldForceListInfo) {
                    // Both sides are upper-cased, so the match ignores case: "off" matches "Field
                    // Officer".
                    if (g.getFullName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(g);
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredItems;
                results.count = filteredItems.size();
                return results;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // NOTE: this function is *always* called from the UI thread.
            if (results.count == 0) {
                //noinspection unchecked
                fieldForceListInfo = (List<FieldForceSummaryBean>) results.values;
                // With no matches the shown list becomes the empty result, and the view is told
                // the data is invalid rather than merely changed.
                notifyDataSetInvalidated();
            } else {
                //noinspection unchecked
                fieldForceListInfo = (List<FieldForceSummaryBean>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
