/*
 * Adapts DoctorSmallBean rows into a five-text, one-image list item and filters them by name and
 * code. doctorListInfo is what the list shows and fullDoctorListInfo is the source for filtering;
 * the constructor points both at the caller's list, so the caller's changes show after
 * notifyDataSetChanged until a filter with a non-empty constraint swaps doctorListInfo for a new
 * list. getView reuses rows through a ViewHolder kept as the view tag, hides each text whose value
 * is null, empty or ".", and loads the photo with Picasso through CircleTransform. getFilter
 * lazily creates one DoctorsListFilter, which matches names as case-insensitive substrings and
 * codes by exact equality.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends ArrayAdapter<DoctorSmallBean> implements
		Filterable {
	private LayoutInflater inflater;
	private List<DoctorSmallBean> doctorListInfo = new ArrayList<DoctorSmallBean>();
	private DoctorsListFilter doctorslistFilter;
	/**
	 * Points to the same object as doctorListInfo at construction; filtering reads from it and
	 * never changes it.
	 */
	private List<DoctorSmallBean> fullDoctorListInfo = new ArrayList<DoctorSmallBean>();
	private Context context;
	/**
	 * Reassigned on every getView call and only used within that call.
	 */
	private ViewHolder holder;

	public DoctorListAdapter(Context context,
			List<DoctorSmallBean> doctorListInfo) {
		// The superclass gets the same list, but the overrides below read doctorListInfo instead.
		super(context, R.layout.listitem_5_texts_image, doctorListInfo);
		this.fullDoctorListInfo = doctorListInfo;
		this.doctorListInfo = doctorListInfo;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * getCount and getItem read doctorListInfo, so after filtering they report the filtered rows.
	 */
	@Override
	public int getCount() {
		return doctorListInfo.size();
	}

	@Override
	public DoctorSmallBean getItem(int position) {
		return doctorListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id, so ids change whenever the shown list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated once and their view lookups cached in the tag; recycled rows reuse
		// that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_5_texts_image,
					null);

			holder = new ViewHolder();

			holder.tvDoctorName = (TextView) convertView
					.findViewById(R.id.tv_image5texts_a);

			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tv_image5texts_d);

			holder.ivDoctorPhoto = (ImageView) convertView
					.findViewById(R.id.iv_image5texts);

			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.tv_image5texts_e);
			holder.tvDoctorDegree = (TextView) convertView
					.findViewById(R.id.tv_image5texts_b);
			holder.tvDoctorCode = (TextView) convertView
					.findViewById(R.id.tv_image5texts_c);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// The address view alone is null-checked; the other holder views are used without a check.
		if (holder.tvAddress != null) {
			// "." is treated like null or empty text, e.g. an address of "." hides the address
			// line.
			if ((doctorListInfo.get(position).getOfficeAddress()) != null
					&& ((doctorListInfo.get(position).getOfficeAddress())
							.length() > 0)&&(!(doctorListInfo.get(position).getOfficeAddress().equalsIgnoreCase(".")))) {
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.tvAddress.setText("Office Address: "
						+ doctorListInfo.get(position).getOfficeAddress());
			} else
				holder.tvAddress.setVisibility(View.GONE);
		}

		if ((doctorListInfo.get(position).getChamber1()) != null
				&& ((doctorListInfo.get(position).getChamber1()).length() > 0)&&(!(doctorListInfo.get(position).getChamber1().equalsIgnoreCase(".")))) {
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setText("Chamber: "
					+ doctorListInfo.get(position).getChamber1());
		} else
			holder.tvStatus.setVisibility(View.GONE);
		
		if ((doctorListInfo.get(position).getDegree()) != null
				&& ((doctorListInfo.get(position).getDegree()).length() > 0)&&(!(doctorListInfo.get(position).getDegree().equalsIgnoreCase(".")))) {
			holder.tvDoctorDegree.setVisibility(View.VISIBLE);
			holder.tvDoctorDegree.setText(doctorListInfo.get(position).getDegree());
		} else
			holder.tvDoctorDegree.setVisibility(View.GONE);
		
		if ((doctorListInfo.get(position).getName()) != null
				&& ((doctorListInfo.get(position).getName()).length() > 0)&&(!(doctorListInfo.get(position).getName().equalsIgnoreCase(".")))) {
			
			holder.tvDoctorName.setVisibility(View.VISIBLE);
			holder.tvDoctorName.setText(doctorListInfo.get(position).getName());
		} else
			holder.tvDoctorName.setVisibility(View.GONE);
		
		
		// Code and shift combine: code "D12" with shift "Morning" shows "Doctor Code: D12 - Visit
		// Shift: Morning"; code alone shows "Doctor Code: D12"; shift alone shows "Visit Shift:
		// Morning"; neither hides the line.
		if ((doctorListInfo.get(position).getCode()) != null
				&& ((doctorListInfo.get(position).getCode()).length() > 0)&&(!(doctorListInfo.get(position).getCode().equalsIgnoreCase(".")))) {
			holder.tvDoctorCode.setVisibility(View.VISIBLE);
			if ((doctorListInfo.get(position).getDoctorVisitType()) != null
					&& ((doctorListInfo.get(position).getDoctorVisitType()).length() > 0)) {
				holder.tvDoctorCode.setText("Doctor Code: "
						+ doctorListInfo.get(position).getCode()+" - Visit Shift: "+doctorListInfo.get(position).getDoctorVisitType());	
			}
			else
			 holder.tvDoctorCode.setText("Doctor Code: "+doctorListInfo.get(position).getCode());
		}
		else {
			holder.tvDoctorCode.setVisibility(View.GONE);
			if ((doctorListInfo.get(position).getDoctorVisitType()) != null
					&& ((doctorListInfo.get(position).getDoctorVisitType()).length() > 0)) {
	
				holder.tvDoctorCode.setVisibility(View.VISIBLE);
				holder.tvDoctorCode.setText("Visit Shift: "
						+ doctorListInfo.get(position).getDoctorVisitType());
			}
		}

		// Load failures show doctor_icon; since the flag check below shares this try, an exception
		// here skips the background update.
		try {
			Picasso.with(context)
			.load(doctorListInfo.get(position).getProfileImageUrl())
			.placeholder(context.getResources().getDrawable(R.drawable.doctor_icon))
			.error(context.getResources().getDrawable(R.drawable.doctor_icon)).transform(new CircleTransform())
			.into(holder.ivDoctorPhoto);
			
			// Project doctors get the circle background; others have it cleared with 0 so a
			// recycled row doesn't keep it.
			if (doctorListInfo.get(position).getIsProjectDoctor()) {
				holder.ivDoctorPhoto
						.setBackgroundResource(R.drawable.shape_imageview_circle);
			} else {
				holder.ivDoctorPhoto.setBackgroundResource(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public android.widget.Filter getFilter() {
		// Created on first request and reused afterwards.
		if (doctorslistFilter == null) {
			doctorslistFilter = new DoctorsListFilter();
		}
		return doctorslistFilter;
	}

	static class ViewHolder {
		TextView tvDoctorName;
		TextView tvAddress;
		ImageView ivDoctorPhoto;
		TextView tvStatus;
		TextView tvDoctorDegree;
		TextView tvDoctorCode;
	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// A null or empty constraint brings back the full list.
			if ((constraint == null) || (constraint.length() == 0)) {
				results.values = fullDoctorListInfo;
				results.count = fullDoctorListInfo.size();
			} else {
				List<DoctorSmallBean> lstName = new ArrayList<DoctorSmallBean>();
				for (int i = 0; i < fullDoctorListInfo.size(); i++) {
					String doctorname = fullDoctorListInfo.get(i).getName();
					String doctorCode = fullDoctorListInfo.get(i).getCode();

					// E.g. constraint "smi" matches the name "Smith", while a code must equal the
					// constraint exactly, case included.
					if ((doctorname != null && doctorname.toUpperCase().contains(constraint
							.toString().toUpperCase()))
							|| (doctorCode != null && doctorCode.equals(constraint.toString()))) {
						lstName.add(fullDoctorListInfo.get(i));
					}
				}
				results.values = lstName;
				results.count = lstName.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// With no matches the shown list is emptied.
			// Otherwise the matches replace it.
			if (results.count == 0) {
				doctorListInfo = (List<DoctorSmallBean>) results.values;
				notifyDataSetChanged();
			} else {
				doctorListInfo = (List<DoctorSmallBean>) results.values;
				notifyDataSetChanged();

			}
		}
	}

}
