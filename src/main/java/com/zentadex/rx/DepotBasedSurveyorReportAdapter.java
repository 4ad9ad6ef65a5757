/*
 * Renders a list of DepotBasedSurveyorReportBean entries into listitem_6_texts rows for a
 * ListView, one row per bean. getView reuses recycled rows through a ViewHolder kept in each
 * view's tag. It writes the depot name, the surveyor name and four counts into six text views, and
 * shows "---" in place of an empty name. Item storage, count and filtering come from ArrayAdapter.
 * RxCountActivity builds a new instance over each report list it receives.
 */
package com.zentadex.rx;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DepotBasedSurveyorReportBean;
import com.zentadex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DepotBasedSurveyorReportAdapter extends ArrayAdapter implements Filterable {
    Context context;
    Integer viewResource;
    List<DepotBasedSurveyorReportBean> surveyBeanList;

    public DepotBasedSurveyorReportAdapter(@NonNull Context context, @NonNull List<DepotBasedSurveyorReportBean> objects) {
        // ArrayAdapter keeps the passed list as its backing data, so getItem and getCount read
        // from objects.
        super(context, R.layout.listitem_6_texts, objects);
        this.context = context;
        this.surveyBeanList = objects;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Returns ArrayAdapter's own filter, which matches items by their toString() text.
        return super.getFilter();
    }

    /**
     * Loads the image at s into the row's ImageView through Picasso. It shows the launcher
     * drawable while loading and image_not_found2 if the load fails, applies CircleTransform, and
     * then makes the view visible.
     */
    private void loadImage(ViewHolder mViewHolder, String s) {
        Picasso.with(context)
                .load(s)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(mViewHolder.iv_image5texts);
        mViewHolder.iv_image5texts.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast is needed because the raw ArrayAdapter returns items as Object.
        DepotBasedSurveyorReportBean bean = (DepotBasedSurveyorReportBean) getItem(position);
        ViewHolder mViewHolder;
        // A null convertView means there is no recycled row: a new one is inflated and its holder
        // is attached as the tag. Otherwise the stored holder is reused, which skips the
        // findViewById lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.listitem_6_texts, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // TextUtils.isEmpty is true for both null and "", so either a null or an empty depot name
        // displays as "---".
        String type = TextUtils.isEmpty(bean.getDepotName()) ? "---" : bean.getDepotName();
        String serial = TextUtils.isEmpty(bean.getSurveyorName()) ? "---" : bean.getSurveyorName();
        String surveySite = TextUtils.isEmpty(String.valueOf(bean.getUniqueSurveySiteCount())) ? "---" : String.valueOf(bean.getUniqueSurveySiteCount());
        String uCount = TextUtils.isEmpty(String.valueOf(bean.getUniqueInstituteCount())) ? "---" : String.valueOf(bean.getUniqueInstituteCount());
        String surYtd = TextUtils.isEmpty(String.valueOf(bean.getTotalSurveySiteCount())) ? "---" : String.valueOf(bean.getTotalSurveySiteCount());
        String uYtd = TextUtils.isEmpty(String.valueOf(bean.getTotalInstituteCount())) ? "---" : String.valueOf(bean.getTotalInstituteCount());


        // The order here fixes the column order. Columns 1 to 6 show the depot, the surveyor, the
        // unique survey site count, the unique institute count, the total survey site count and
        // the total institute count.
        mViewHolder.tv_image5texts_a.setText(type);
        mViewHolder.tv_image5texts_b.setText(serial);
        mViewHolder.tv_image5texts_c.setText(surveySite);
        mViewHolder.tv_image5texts_d.setText(uCount);
        mViewHolder.tv_image5texts_e.setText(surYtd);
        mViewHolder.tv_image5texts_f.setText(uYtd);

        return convertView;
    }

    /**
     * Caches the row's ImageView and six TextViews, each looked up once per inflated row. Fields a
     * to f map to tv_listitem6items_1 to _6 in that order.
     */
    class ViewHolder {
        ImageView iv_image5texts;
        TextView tv_image5texts_a;
        TextView tv_image5texts_b;
        TextView tv_image5texts_c;
        TextView tv_image5texts_d;
        TextView tv_image5texts_e;
        TextView tv_image5texts_f;

        ViewHolder(View convertView) {
            iv_image5texts = (ImageView) convertView.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) convertView.findViewById(R.id.tv_listitem6items_1);
            tv_image5texts_b = (TextView) convertView.findViewById(R.id.tv_listitem6items_2);
            tv_image5texts_c = (TextView) convertView.findViewById(R.id.tv_listitem6items_3);
            tv_image5texts_d = (TextView) convertView.findViewById(R.id.tv_listitem6items_4);
            tv_image5texts_e = (TextView) convertView.findViewById(R.id.tv_listitem6items_5);
            tv_image5texts_f = (TextView) convertView.findViewById(R.id.tv_listitem6items_6);
        }
    }
}
