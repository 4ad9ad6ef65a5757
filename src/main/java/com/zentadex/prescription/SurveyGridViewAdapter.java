/*
 * Feeds a grid that shows only survey images: each cell loads the bean's image URL through
 * Picasso, with a placeholder while loading and a fallback picture on failure, and its text label
 * is hidden. Cells are reused through a ViewHolder kept in the view's tag.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SurveyBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SurveyGridViewAdapter extends BaseAdapter {

    Context context;
    List<SurveyBean> surveyBeanList;

    public SurveyGridViewAdapter(Context context, List<SurveyBean> surveyBeanList) {
        this.context = context;
        this.surveyBeanList = surveyBeanList;

        // A null or empty list becomes a new empty list so getCount returns 0 instead of throwing;
        // a non-empty list is kept by reference.
        if (surveyBeanList == null || surveyBeanList.size() == 0) {
            this.surveyBeanList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return surveyBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return surveyBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SurveyBean request = surveyBeanList.get(position);

        ViewHolder holder;
        // A new cell is inflated only when there is none to reuse; otherwise its stored ViewHolder
        // avoids repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_image_lable, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        loadImage(holder, request.getImageURL());
        // Hidden on every bind, so reused cells never show a label.
        holder.tv_griditem_image_lable.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        ImageView iv_griditem_image_lable;
        TextView tv_griditem_image_lable;

        ViewHolder(View convertView) {
            iv_griditem_image_lable = (ImageView) convertView.findViewById(R.id.iv_griditem_image_lable);
            tv_griditem_image_lable = (TextView) convertView.findViewById(R.id.tv_griditem_image_lable);

        }
    }

    private void loadImage(final ViewHolder holders, String imageUrl) {
        // noFade shows the loaded image at once; loading into an ImageView replaces any earlier
        // Picasso request for it, so an old load does not land in a reused cell.
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.refresh))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .noFade()
                .into(holders.iv_griditem_image_lable);
    }
}
