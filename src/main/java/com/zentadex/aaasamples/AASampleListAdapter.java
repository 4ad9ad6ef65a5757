/*
 * Fills a list with one row per SurveyBean, showing a circular image plus doctor, market and
 * prescription-date lines, with the other two text rows hidden. Rows are recycled through a
 * ViewHolder kept in the view's tag. The date is parsed with the server format from Constants and
 * reformatted with the client format before display. Filtering comes unchanged from ArrayAdapter.
 */
package com.zentadex.aaasamples;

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

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class AASampleListAdapter extends ArrayAdapter implements Filterable {
    Context context;
    /**
     * Holds the list given to the constructor. Rows read their bean through getItem instead, which
     * reflects ArrayAdapter's current, possibly filtered, data.
     */
    List<SurveyBean> surveyBeanList;
    Integer viewResource;


    public AASampleListAdapter(@NonNull Context context, @NonNull List<SurveyBean> objects) {
        super(context, R.layout.listitem_5_texts_image, objects);
        this.context = context;
        this.surveyBeanList = objects;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Returns ArrayAdapter's built-in filter, which matches against each item's toString text.
        return super.getFilter();
    }

    private void loadImage(ViewHolder holder, String imageUrl) {
        // The launcher drawable shows while loading and the not-found drawable shows on error, and
        // the loaded bitmap is cropped to a circle.
        Picasso.with(this.context).load(imageUrl)
                .placeholder(this.context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
                .error(this.context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(holder.iv_image5texts);
        holder.iv_image5texts.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SurveyBean surveyBean = (SurveyBean) getItem(position);
        ViewHolder holder;

            if(convertView == null){
                convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_5_texts_image, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            String line1 = "";
            String line2 = "";
            String line4 = "";

            String prescriptionDate="";
            // Any parse failure, including a null date string, is caught and leaves
            // prescriptionDate empty, so the row still binds instead of crashing.
            try {
               DateFormat clientDateFormat = Constants.CLIENT_DATE_FORMAT;
                DateFormat serverDateFormat = Constants.SERVER_DATE_FORMAT;

                String listDate = surveyBean.getPrescriptionDate();
                Date serverDate = serverDateFormat.parse(listDate);
                prescriptionDate = clientDateFormat.format(serverDate);

            }catch (Exception e){
                e.printStackTrace();
            }

            // Each line gets a "---" placeholder when its field is null or empty, since
            // TextUtils.isEmpty treats both alike.
            line1 = (TextUtils.isEmpty(surveyBean.getDoctorName()))? "Doctor: ---" :
                    "Doctor: " + surveyBean.getDoctorName();
            line2 = (TextUtils.isEmpty(surveyBean.getMarketName()))? "Market: ---" :
                    "Market: " + surveyBean.getMarketName();
            // The empty test uses the raw server value, not the converted one. A missing date
            // gives "Date: ---", while a present but unparseable date gives just "Date: " because
            // prescriptionDate stayed empty.
            line4 = (TextUtils.isEmpty(surveyBean.getPrescriptionDate()))? "Date: ---" : "Date: " + prescriptionDate;

            loadImage(holder, surveyBean.getImageURL());
            holder.tv_image5texts_a.setText(line1);
            holder.tv_image5texts_b.setText(line2);
            // Rows c and e are hidden on every bind, and rows a, b and d are set each time, so a
            // recycled view never keeps a previous bean's text.
            holder.tv_image5texts_c.setVisibility(View.GONE);
            holder.tv_image5texts_d.setText(line4);
            holder.tv_image5texts_e.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder{
        ImageView iv_image5texts;
        TextView tv_image5texts_a;
        TextView tv_image5texts_b;
        TextView tv_image5texts_c;
        TextView tv_image5texts_d;
        TextView tv_image5texts_e;

        ViewHolder(View view) {
            this.iv_image5texts = (ImageView) view.findViewById(R.id.iv_image5texts);
            this.tv_image5texts_a = (TextView) view.findViewById(R.id.tv_image5texts_a);
            this.tv_image5texts_b = (TextView) view.findViewById(R.id.tv_image5texts_b);
            this.tv_image5texts_c = (TextView) view.findViewById(R.id.tv_image5texts_c);
            this.tv_image5texts_d = (TextView) view.findViewById(R.id.tv_image5texts_d);
            this.tv_image5texts_e = (TextView) view.findViewById(R.id.tv_image5texts_e);
        }
    }
}
