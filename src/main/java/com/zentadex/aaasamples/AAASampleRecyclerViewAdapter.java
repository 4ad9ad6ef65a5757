/*
 * Lists SurveyorBean entries in a RecyclerView and narrows them by a text query. beanList is what
 * is displayed, and fullBeanList keeps the unfiltered source. RVFilter searches fullBeanList on a
 * background thread, then publishResults swaps a new list into beanList before notifying the
 * adapter. The Context used for image loading is taken from the parent in onCreateViewHolder, so
 * it stays null until the first holder is created.
 */
package com.zentadex.aaasamples;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SurveyorBean;
import com.zentadex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AAASampleRecyclerViewAdapter extends RecyclerView.Adapter<AAASampleRecyclerViewAdapter.ViewHolder> implements Filterable {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private List<SurveyorBean> beanList;
    private RVItemClickListener rvItemClickListener;
    private RVFilter rvFilter;
    private List<SurveyorBean> fullBeanList;

    public AAASampleRecyclerViewAdapter(List<SurveyorBean> beanList) {
        this.beanList = beanList;
        // Both fields start as the same list object. Only publishResults later points beanList at
        // a separate filtered list, so the full set survives every query.
        this.fullBeanList = beanList;
        rvFilter = new RVFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.beanList.size();
    }

    @Override
    public Filter getFilter() {
        return rvFilter;
    }

    public void setItemClickListener(RVItemClickListener rvItemClickListener) {
        this.rvItemClickListener = rvItemClickListener;
    }

    public interface RVItemClickListener {
        void onRVItemClick(View view, Integer pos);
    }

    private void loadImage(ViewHolder holder, String imageUrl) {
        // Relies on context, which is assigned only in onCreateViewHolder.
        Picasso.with(this.context).load(imageUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(holder.iv_image5texts);
        holder.iv_image5texts.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Inflated against parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView itself attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_5_texts_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image is hidden on every bind and all five text rows receive the surveyor name.
        // Because holders are recycled, each bind resets every view it touches.
        holder.iv_image5texts.setVisibility(View.GONE);
        holder.tv_image5texts_a.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_b.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_c.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_d.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_e.setText(beanList.get(position).getSurveyorName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_image5texts;
        final TextView tv_image5texts_a;
        final TextView tv_image5texts_b;
        final TextView tv_image5texts_c;
        final TextView tv_image5texts_d;
        final TextView tv_image5texts_e;

        public ViewHolder(final View itemView) {
            super(itemView);
            this.iv_image5texts = (ImageView) itemView.findViewById(R.id.iv_image5texts);
            this.tv_image5texts_a = (TextView) itemView.findViewById(R.id.tv_image5texts_a);
            this.tv_image5texts_b = (TextView) itemView.findViewById(R.id.tv_image5texts_b);
            this.tv_image5texts_c = (TextView) itemView.findViewById(R.id.tv_image5texts_c);
            this.tv_image5texts_d = (TextView) itemView.findViewById(R.id.tv_image5texts_d);
            this.tv_image5texts_e = (TextView) itemView.findViewById(R.id.tv_image5texts_e);

        }
    }

    public class RVFilter extends Filter {

        private AAASampleRecyclerViewAdapter adapter;

        private RVFilter(AAASampleRecyclerViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SurveyorBean> filteredList = new ArrayList<>();
            filteredList.clear();

            final FilterResults results = new FilterResults();

            // Called by Filter on a worker thread, and constraint must be non-null because
            // length() is called on it. The length test uses the raw text, so a query of only
            // spaces trims to an empty pattern. Every string contains the empty pattern, so all
            // items pass.
            if (constraint.length() == 0) {
                filteredList.addAll(fullBeanList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final SurveyorBean appBeanItem : fullBeanList) {

                    // Name and code are concatenated before matching, so a hit may span the join.
                    // For example, name "Lee" with code "X9" gives "leex9", which the query "EX"
                    // matches after lowercasing. A null name or code contributes the text "null".
                    if ((appBeanItem.getSurveyorName() + appBeanItem.getSurveyorCode())
                            .toLowerCase().contains(filterPattern.toLowerCase())) {
                        filteredList.add(appBeanItem);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Replacing beanList rather than changing it in place keeps
            // fullBeanList intact. The unchecked cast depends on performFiltering always storing a
            // List<SurveyorBean>.
            beanList = (List<SurveyorBean>) results.values;
            adapter.notifyDataSetChanged();
        }


    }


}
