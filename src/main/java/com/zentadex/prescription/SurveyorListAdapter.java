/*
 * Backs the surveyor list with data that can be narrowed by typed text. beanList is what the rows
 * show and fullBeanList keeps every surveyor; RVFilter searches fullBeanList, swaps beanList for
 * the matches and tells the adapter to redraw. A row tap goes from ViewHolder to the optional
 * RVItemClickListener with the row position, which the caller turns into a surveyor through
 * getItem. Each row shows the name and a "Code: " line, with the image and the other three texts
 * hidden.
 */
package com.zentadex.prescription;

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

public class SurveyorListAdapter extends RecyclerView.Adapter<SurveyorListAdapter.ViewHolder> implements  Filterable {

    /**
     * Shown rows; after filtering this points to a new list, so fullBeanList is never changed.
     */
    private List<SurveyorBean> beanList;
    private List<SurveyorBean> fullBeanList;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is created
     * and loadImage depends on that.
     */
    private Context context;

    private RVItemClickListener rvItemClickListener;

    private RVFilter rvFilter;



    public SurveyorListAdapter(List<SurveyorBean> beanList) {
        this.beanList = beanList;

        this.fullBeanList = beanList;

        rvFilter = new RVFilter(this);

    }



    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Position counts within the shown, possibly filtered, list.
     */
    SurveyorBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public Filter getFilter() {
        return rvFilter;
    }


    public class RVFilter extends Filter {

        private SurveyorListAdapter adapter;

        private RVFilter(SurveyorListAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final List<SurveyorBean> filteredBeanList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();

            // An empty search copies the full list back.
            if (constraint.length() == 0) {
                filteredBeanList.addAll(fullBeanList);
            } else {

                // Match against name and code together, case-insensitively
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (SurveyorBean pb : fullBeanList) {
                    // Example: name "Rahim" with code "S12" is searched as "rahims12", so "ms1"
                    // matches across the joined name and code.
                    if (((pb.getSurveyorName()+pb.getSurveyorCode()).toLowerCase().contains(filterPattern.toLowerCase()))){
                        filteredBeanList.add(pb);
                    }

                }
            }
            // values carries the matching list and count is its size.
            filterResults.values = filteredBeanList;
            filterResults.count = filteredBeanList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering in the background and this method on the UI thread; the
            // shown list is swapped before the redraw so row counts match.
            beanList = (List<SurveyorBean>) results.values;
            adapter.notifyDataSetChanged();
        }
    }




    public interface RVItemClickListener {
        void onRVItemClick(View v, Integer position);
    }

    public void setItemClickListener(RVItemClickListener listener) {
        this.rvItemClickListener = listener;
    }



    /**
     * Picasso shows the placeholder while loading and the error drawable if the load fails, cuts
     * the image to a circle, then makes the image view visible.
     */
    private void loadImage(ViewHolder holder, String imageURL) {
        Picasso.with(context)
                .load(imageURL)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(holder.iv_image5texts);
        holder.iv_image5texts.setVisibility(View.VISIBLE);
    }


    @Override
    public SurveyorListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.listitem_5_texts_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Hidden on every bind because recycled rows may still show an image and none is loaded
        // here.
        holder.iv_image5texts.setVisibility(View.GONE);
        holder.tv_image5texts_a.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_b.setText("Code: "+beanList.get(position).getSurveyorCode());


        // This layout has five text slots, but only name and code are used.
        holder.tv_image5texts_c.setVisibility(View.GONE);
        holder.tv_image5texts_d.setVisibility(View.GONE);
        holder.tv_image5texts_e.setVisibility(View.GONE);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView iv_image5texts;
        final TextView tv_image5texts_a;
        final TextView tv_image5texts_b;
        final TextView tv_image5texts_c;
        final TextView tv_image5texts_d;
        final TextView tv_image5texts_e;

        public ViewHolder(View itemView) {
            super(itemView);
            // getAdapterPosition gives the row's position when it is clicked, not when it was
            // bound; clicks before setItemClickListener is called do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rvItemClickListener != null) { rvItemClickListener.onRVItemClick(v, getAdapterPosition()); }
                }
            });


            iv_image5texts = (ImageView) itemView.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) itemView.findViewById(R.id.tv_image5texts_a);
            tv_image5texts_b = (TextView) itemView.findViewById(R.id.tv_image5texts_b);
            tv_image5texts_c = (TextView) itemView.findViewById(R.id.tv_image5texts_c);
            tv_image5texts_d = (TextView) itemView.findViewById(R.id.tv_image5texts_d);
            tv_image5texts_e = (TextView) itemView.findViewById(R.id.tv_image5texts_e);


        }
    }
}
