/*
 * Binds each DoctorSpecialDateBean to a three-text row showing a readable label for its event
 * type, its event date and its remarks. Rows are inflated only when the list offers no view to
 * recycle. Every text is reset to "---" before filling, so a field that fails to bind shows the
 * placeholder.
 */
package com.zentadex.doctorSpecialDates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorSpecialDateBean;

import java.util.List;

public class DoctorSpecialDatesAdapter extends ArrayAdapter<DoctorSpecialDateBean> {

    public DoctorSpecialDatesAdapter(@NonNull Context context, @NonNull List<DoctorSpecialDateBean> objects) {
        super(context, R.layout.listitem_3_texts, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A recycled row is reused as it is, and only a null convertView leads to inflating a new
        // one.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            convertView = vi.inflate(R.layout.listitem_3_texts, null);
        }

        TextView tvParts1 = (TextView) convertView.findViewById(R.id.tv_listitem3items_1);
        TextView tvParts2 = (TextView) convertView.findViewById(R.id.tv_listitem3items_2);
        TextView tvParts3 = (TextView) convertView.findViewById(R.id.tv_listitem3items_3);


        // The reset comes first because a recycled row still holds the previous item's texts;
        // without it, an item whose field throws would show another item's values.
        tvParts1.setText("---");
        tvParts2.setText("---");
        tvParts3.setText("---");


        try {
            // An event type with no case here keeps "---", and a null type makes the enum switch
            // throw, which is caught below with the same result.
            switch (getItem(position).getDoctorEventType()) {
                case DOCTOR_DATE_OF_BIRTH: {
                    tvParts1.setText("Doctor's Birthday");
                    break;
                }
                case DOCTOR_DATE_OF_MARRIAGE: {
                    tvParts1.setText("Doctor's Marriage");
                    break;
                }
                case DOCTOR_SPOUSE_DATE_OF_BIRTH: {
                    tvParts1.setText("Doctor's Wife's Birthday");
                    break;
                }
                case DOCTOR_CHILD_DATE_OF_BIRTH: {
                    tvParts1.setText("Child's Birthday");
                    break;
                }
                case OTHERS: {
                    tvParts1.setText("Other Events");
                    break;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            // Each field has its own try so that a failure in one still leaves the others filled.
            tvParts2.setText(getItem(position).getDateOfEvent());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            tvParts3.setText(getItem(position).getRemarks());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }
}
