/*
 * Adapts saved institute visits to rows that show the institute name, the visit comment and the
 * creation date, converted from the server date format to the client one. It also filters the
 * visits by institute name. The constructor list serves as both the full source and the displayed
 * list. DoctorCallListFilter searches the full list, and publishResults replaces the displayed
 * one. Counts, items and views always come from the displayed list, so positions follow the
 * current search.
 */
package com.zentadex.institute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.data.InstituteVisitDetails;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySavedInstituteVisitsAdapter extends
		ArrayAdapter<InstituteVisitDetails> implements Filterable{
	
	/**
	 * Rows currently shown; replaced as a whole by each filter result.
	 */
	private List<InstituteVisitDetails> instituteVisitList = new ArrayList<InstituteVisitDetails>();
	/**
	 * Never reassigned after construction, so every filter pass searches all visits given to the
	 * constructor.
	 */
	private List<InstituteVisitDetails> fullInstituteVisitList = new ArrayList<InstituteVisitDetails>();
	private Context context;
	private LayoutInflater inflater;
	private DoctorCallListFilter prescriptionlistFilter;
	/**
	 * Reassigned on each getView call; it only matters while one row is being bound.
	 */
	private ViewHolder holder;

	public MySavedInstituteVisitsAdapter(Context context,
			List<InstituteVisitDetails> entries) {
		super(context, R.layout.listitem_institute_visit, entries);
		this.fullInstituteVisitList = entries;
		this.instituteVisitList = entries;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return instituteVisitList.size();
	}

	@Override
	public InstituteVisitDetails getItem(int position) {
		return instituteVisitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View row = convertView;
		// Only new rows are inflated and have their three TextViews cached in the tag; recycled
		// rows reuse that tag.
		if (convertView == null) {
			row = inflater.inflate(R.layout.listitem_institute_visit, null);					
			holder = new ViewHolder();
			holder.tvName = (TextView) row.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) row.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) row.findViewById(R.id.date_tv);

			row.setTag(holder);

		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.tvName.setText(this.instituteVisitList.get(position)
				.getInstituteName());
		// The visit comment goes into the view held as tvDegree.
		holder.tvDegree.setText(this.instituteVisitList.get(position)
				.getComment());
		// Parsing and reformatting are guarded, so a missing or unparseable createdDate does not
		// stop the row from being built. In that case tvDate is cleared.
		try {
			Date date = Constants.SERVER_DATE_FORMAT
					.parse(this.instituteVisitList.get(position)
							.getCreatedDate());
			String clientDateStr = Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(clientDateStr);
		} catch (Exception e) {
			// Clearing the text matters for recycled rows, which would otherwise keep the previous
			// visit's date.
			holder.tvDate.setText("");
			e.printStackTrace();
		}
		return row;
	}	
	
	@Override
	public Filter getFilter() {
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new DoctorCallListFilter();
		}
		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// With no text the full list is returned as is, so clearing the search brings back
			// every visit.
			if(constraint == null || constraint.length() == 0) {
				results.values = fullInstituteVisitList;
				results.count = fullInstituteVisitList.size();
			}
			else {
				List<InstituteVisitDetails> searchList = new ArrayList<InstituteVisitDetails>();
				// A visit with a null institute name never matches and is skipped instead of
				// ending the pass with an exception.
				for(InstituteVisitDetails item : fullInstituteVisitList) {
					// Matches the institute name shown in the row as a case-insensitive substring.
					if(item.getInstituteName() != null && item.getInstituteName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						searchList.add(item);
					}
				}
				results.values = searchList;
				results.count = searchList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Assigned before the branch, so both paths show the new list, including an empty one.
			instituteVisitList = (List<InstituteVisitDetails>) results.values;
			if(results.count == 0) {
				// Zero matches invalidate the data set; any other count only reports a change.
				notifyDataSetInvalidated();
			}
			else {
				notifyDataSetChanged();
			}	
		}

	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}
	
}
