/*
 * ArrayAdapter for saved prescriptions that can be filtered by doctor name. It keeps
 * fullSurveyInfoList as the source and surveyInfoList as the visible rows, and both start as the
 * same list passed in. getCount, getItem and getView read only the visible list. The filter always
 * searches the full list and, on the UI thread, swaps in its result as the new visible list.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.data.SurveyInfo;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrescriptionListAdapter extends ArrayAdapter<SurveyInfo> implements Filterable {

	private LayoutInflater inflater;
	private List<SurveyInfo> surveyInfoList = new ArrayList<SurveyInfo>();
	private List<SurveyInfo> fullSurveyInfoList = new ArrayList<SurveyInfo>();
	/**
	 * One holder field is reused by every getView call. It is valid only inside the current call.
	 */
	private ViewHolder holder;
	private Context context;
	private PrescriptionListFilter prescriptionlistFilter;

	public PrescriptionListAdapter(Context context, List<SurveyInfo> infoList) {
		super(context, R.layout.prescription_list, infoList);

		this.fullSurveyInfoList = infoList;
		this.surveyInfoList = infoList;

		this.context = context;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return surveyInfoList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// New rows are inflated once and their three TextViews are cached in the tag, so recycled
		// rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_list, null);

			holder = new ViewHolder();

			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setText(surveyInfoList.get(position).getDoctorName());
		
		System.out.println("camapian text: "+surveyInfoList.get(position).getCampaignDisplayText());
		System.out.println(""+surveyInfoList.get(position).getChamberId());
		
		// Campaign rows show the campaign text in the second line; all other rows show "Normal".
		if(surveyInfoList.get(position).getCampaignId() != null && surveyInfoList.get(position).getCampaignId() > 0) {
			holder.tvDegree.setText(surveyInfoList.get(position).getCampaignDisplayText());
		} else {
			holder.tvDegree.setText("Normal");
		}
		

		try {
			// The stored created date is parsed with the server format and shown in the client
			// format.
			Date date = Constants.SERVER_DATE_FORMAT.parse(surveyInfoList.get(position).getCreatedDate());
			String dateString = Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public SurveyInfo getItem(int position) {
		return surveyInfoList.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The id is the position in the current visible list.
		return id;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}

	@Override
	public Filter getFilter() {
		// Created lazily, one per adapter. Because the activity builds a new adapter on each
		// reload, each reload also gets a new filter.
		if (prescriptionlistFilter == null)
			prescriptionlistFilter = new PrescriptionListFilter();

		return prescriptionlistFilter;
	}

	/**
	 * performFiltering runs on a worker thread and publishResults runs on the UI thread, so the
	 * visible list is replaced only on the UI thread.
	 */
	public class PrescriptionListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();

			if (constraint == null || constraint.length() == 0) {
				// An empty or null search restores the full list, which is the same object the
				// adapter was built with.
				result.values = fullSurveyInfoList;
				result.count = fullSurveyInfoList.size();
			} else {
				// Compare the content with all the possibilities
				ArrayList<SurveyInfo> contents = new ArrayList<SurveyInfo>();

				for (SurveyInfo surveyInfo : fullSurveyInfoList) {
					// This is a case-insensitive substring match, so "ali" matches "Dr. Ali Khan". A
					// row without a doctor (a quick prescription or survey) matches no search.
					if (surveyInfo.getDoctorName() != null && surveyInfo.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						contents.add(surveyInfo);
					}
				}
				result.values = contents;
				result.count = contents.size();
			}

			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults filterResults) {
			// With no matches, surveyInfoList becomes the empty result, and no rows are shown.
			if (filterResults.count == 0) {
				surveyInfoList = (List<SurveyInfo>) filterResults.values;
				notifyDataSetInvalidated();
			} else {
				surveyInfoList = (List<SurveyInfo>) filterResults.values;
				notifyDataSetChanged();
			}

		}
	}

}
