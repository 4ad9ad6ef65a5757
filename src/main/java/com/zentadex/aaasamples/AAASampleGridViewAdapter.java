/*
 * Feeds a grid with one cell per SurveyBean, each cell showing the bean's image, loaded by Picasso
 * and cropped to a circle. getView reuses recycled cells through the ViewHolder stored as the
 * view's tag, so view lookups happen only when a cell is first inflated. The area-name label is
 * filled but then hidden, which leaves the image as the only visible content.
 */
package com.zentadex.aaasamples;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SurveyBean;
import com.zentadex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AAASampleGridViewAdapter extends BaseAdapter {
    Context context;
    List<SurveyBean> surveyBeanList;



    public AAASampleGridViewAdapter(Context context, List<SurveyBean> surveyBeanList) {
        this.context = context;
        this.surveyBeanList = surveyBeanList;
        // A null or empty input is swapped for a fresh list, so getCount and getItem never
        // dereference null. An empty list passed in is therefore not the instance kept.
        if (this.surveyBeanList == null || this.surveyBeanList.size() == 0)
            this.surveyBeanList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.surveyBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return surveyBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    private void loadImage(ViewHolder holder, String imageUrl) {
        // The refresh drawable shows while loading and the not-found drawable shows on failure.
        // The circle transform is applied to the loaded bitmap.
        Picasso.with(this.context).load(imageUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.refresh))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(holder.iv_griditem_image_lable);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SurveyBean surveyBean = surveyBeanList.get(position);
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout params are not applied
            // against the grid.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.griditem_image_lable, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        loadImage(holder, surveyBean.getImageURL());
        holder.tv_griditem_image_lable.setText(surveyBean.getAreaName());

        holder.tv_griditem_image_lable.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder{
        ImageView iv_griditem_image_lable;
        TextView tv_griditem_image_lable;

        ViewHolder(View view){
            iv_griditem_image_lable =  (ImageView) view.findViewById(R.id.iv_griditem_image_lable);
            tv_griditem_image_lable = (TextView) view.findViewById(R.id.tv_griditem_image_lable);
        }
    }
}
