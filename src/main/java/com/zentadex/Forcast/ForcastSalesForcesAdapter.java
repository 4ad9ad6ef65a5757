/*
 * Lists field-force members by name and filters them by a typed string. The shown list and the
 * full list both start as the list passed to the constructor; FieldForceListFilter searches the
 * full list and publishResults swaps the shown list for the result, so getCount, getItem and
 * getView always read the current filtered view.
 */
package com.zentadex.Forcast;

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

public class ForcastSalesForcesAdapter extends ArrayAdapter<FieldForceSummaryBean> implements Filterable {


    /**
     * Rows currently shown; replaced by each filter result.
     */
    private List<FieldForceSummaryBean> fieldForceListInfo              = new ArrayList<FieldForceSummaryBean>();
    private LayoutInflater              inflater;
    private Context                     context;
    /**
     * Source the filter searches, so both narrowing and widening a query work from all members.
     */
    private List<FieldForceSummaryBean> fullFieldForceListInfo          = new ArrayList<FieldForceSummaryBean>();
    private FieldForceListFilter        fieldForcelistFilter;
    private ViewHolder                  holder;


    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView  tvName;
        ImageView ivPhoto;
        TextView  tvCount;
        TextView  dueAmountTextView;
    }


    public ForcastSalesForcesAdapter(Context context, List<FieldForceSummaryBean> fieldforceList){
        super(context, R.layout.fieldforce_list, fieldforceList);
        fullFieldForceListInfo = fieldforceList;
        fieldForceListInfo = fieldforceList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        if(fieldForceListInfo == null || fieldForceListInfo.size() == 0){
            return 0;
        }
        return fieldForceListInfo.size();
    }


    public FieldForceSummaryBean getItem(int position) {
        return fieldForceListInfo.get(position);
    }


    public long getItemId(int position) {
        // Ids are positions, so a member's id changes when filtering moves its row.
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row binds only the name; the count, photo and due views are looked up but keep
            // their inflated content.
            convertView = inflater.inflate(R.layout.forcastfieldforce_list, null);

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

        return convertView;
    }


    public Filter getFilter() {
        // Created once and reused for every filter call.
        if (fieldForcelistFilter == null) {
            fieldForcelistFilter = new FieldForceListFilter();
        }
        return fieldForcelistFilter;
    }


    public class FieldForceListFilter extends Filter {


        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // Matching is a case-insensitive substring test, e.g. "ab" matches "xABy"; a null or
            // empty query returns the full list.
            if (constraint != null && constraint.length() != 0) {
                List<FieldForceSummaryBean> filteredList = new ArrayList<FieldForceSummaryBean>();

                for (FieldForceSummaryBean fieldForceSummaryBean : fullFieldForceListInfo) {

                    if (fieldForceSummaryBean.getFullName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredList.add(fieldForceSummaryBean);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

            } else {
                filterResults.values = fullFieldForceListInfo;
                filterResults.count = fullFieldForceListInfo.size();
            }

            return filterResults;
        }


        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no match, the shown list becomes the empty filtered list.
            if (results.count == 0) {
                fieldForceListInfo = (List<FieldForceSummaryBean>)results.values;
                notifyDataSetChanged();
            } else {
                fieldForceListInfo = (List<FieldForceSummaryBean>)results.values;
                notifyDataSetChanged();
            }
        }
    }
}
