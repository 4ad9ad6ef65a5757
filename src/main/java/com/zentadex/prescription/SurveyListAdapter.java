/*
 * Lists surveys fetched from the server, each row showing the image passed through
 * CircleTransform, the doctor name, the market name and a date reformatted from the server format
 * to the client format. Two of the five text rows are always hidden. Filtering is the plain
 * ArrayAdapter filter, which matches on each item's toString.
 */
package com.zentadex.prescription;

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
import com.zentadex.response.beans.SurveyBean;
import com.zentadex.utils.CircleTransform;
import com.zentadex.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class SurveyListAdapter extends ArrayAdapter implements Filterable {

    Integer viewResource;
    Context context;
    List<SurveyBean> surveyBeanList;

    public SurveyListAdapter(@NonNull Context context, @NonNull List<SurveyBean> surveyBeanList) {
        // The list is handed to ArrayAdapter, so its count, item lookup and filtering all work on
        // it, and getView reads rows through getItem.
        super(context, R.layout.listitem_5_texts_image, surveyBeanList);
        this.context = context;
        this.surveyBeanList = surveyBeanList;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return super.getFilter();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        // getItem returns the row at this position in the list as currently shown, which after
        // filtering is the filtered list.
        SurveyBean request = (SurveyBean) getItem(position);
        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_5_texts_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the date is missing or doesn't parse, the exception is logged and this stays empty; a
        // date that is present but unparsable then shows as "Date: " with nothing after it.
        String prescriptionDate = "";
        try {
            Date date = Constants.SERVER_DATE_FORMAT.parse(request.getPrescriptionDate());
            prescriptionDate = Constants.CLIENT_DATE_FORMAT.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty name shows three dashes instead.
        String doctorName = TextUtils.isEmpty(request.getDoctorName()) ? "Doctor: ---"
                : "Doctor: " + request.getDoctorName();
        String marketName = TextUtils.isEmpty(request.getMarketName()) ? "Market: ---"
                : "Market: " + request.getMarketName();
        String date = TextUtils.isEmpty(request.getPrescriptionDate()) ? "Date: ---" : "Date: " + prescriptionDate;

        loadImage(holder, request.getImageURL());
        holder.tv_image5texts_a.setText(doctorName);
        holder.tv_image5texts_b.setText(marketName);
        // Rows c and e are hidden and a, b and d rewritten on every bind, so reused rows carry no
        // text from an earlier survey.
        holder.tv_image5texts_c.setVisibility(View.GONE);
        holder.tv_image5texts_d.setText(date);
        holder.tv_image5texts_e.setVisibility(View.GONE);

        return convertView;
    }


    class ViewHolder {
        ImageView iv_image5texts;
        TextView tv_image5texts_a, tv_image5texts_b, tv_image5texts_c, tv_image5texts_d, tv_image5texts_e;

        ViewHolder(View convertView) {
            iv_image5texts = (ImageView) convertView.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) convertView.findViewById(R.id.tv_image5texts_a);
            tv_image5texts_b = (TextView) convertView.findViewById(R.id.tv_image5texts_b);
            tv_image5texts_c = (TextView) convertView.findViewById(R.id.tv_image5texts_c);
            tv_image5texts_d = (TextView) convertView.findViewById(R.id.tv_image5texts_d);
            tv_image5texts_e = (TextView) convertView.findViewById(R.id.tv_image5texts_e);
        }
    }

    private void loadImage(final ViewHolder holders, String imageUrl) {
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(holders.iv_image5texts);

        // The image view is made visible on every bind, whatever state a reused row was in.
        holders.iv_image5texts.setVisibility(View.VISIBLE);
    }
}
