/*
 * Renders DoctorSmallBean rows into a list item with five texts and one image, and supports
 * filtering the rows by name or code. The constructor points both doctorListInfo and
 * fullDoctorListInfo at the caller's list, so in-place changes by the caller appear directly.
 * getCount, getItem and getView read doctorListInfo, while DoctorsListFilter searches
 * fullDoctorListInfo and, on publish, swaps doctorListInfo to the matching list. Each text line is
 * hidden when its value is null, empty or a single dot, and the photo is loaded through Picasso
 * with a circular transform and a default icon.
 */
package com.zentadex.Forcast;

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

public class DoctorListAdapter extends ArrayAdapter<DoctorSmallBean> implements Filterable {
	/**
	 * Rows currently shown. This starts as the caller's list and becomes a separate list after
	 * filtering with a non-empty prefix. From then on the caller's later changes are not shown
	 * until an empty prefix restores the full list.
	 */
	private List<DoctorSmallBean> doctorListInfo= new ArrayList<DoctorSmallBean>();
	/**
	 * Source for every filter pass; it is assigned only in the constructor.
	 */
	private List<DoctorSmallBean> fullDoctorListInfo= new ArrayList<DoctorSmallBean>();
	private DoctorsListFilter doctorslistFilter;
	private Context context;
	/**
	 * Holder for the row being bound. It is reassigned on every getView call, so it only has
	 * meaning inside that call.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;

	public DoctorListAdapter(Context context, List<DoctorSmallBean> doctorListInfo) {
		// The same list also goes to ArrayAdapter, but the overrides below take the count and the
		// items from doctorListInfo.
		super(context, R.layout.listitem_5_texts_image, doctorListInfo);
		this.fullDoctorListInfo =doctorListInfo;
		this.doctorListInfo=doctorListInfo;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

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
		// Ids are positions, so they change whenever the shown list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated, its views are looked up once, and the holder is stored as the
		// row's tag; recycled rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_5_texts_image, null);
			holder = new ViewHolder();
			holder.tvDoctorName = (TextView) convertView.findViewById(R.id.tv_image5texts_a);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_image5texts_d);
			holder.ivDoctorPhoto = (ImageView) convertView.findViewById(R.id.iv_image5texts);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_image5texts_e);
			holder.tvDoctorDegree = (TextView) convertView.findViewById(R.id.tv_image5texts_b);
			holder.tvDoctorCode = (TextView) convertView.findViewById(R.id.tv_image5texts_c);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (holder.tvAddress != null) {
			// Every text line follows this rule: a null or empty value, or exactly ".", hides the
			// view, and any other value is shown with its label. Both branches set visibility
			// because a recycled row may still carry another doctor's state.
			if (doctorListInfo.get(position).getOfficeAddress() != null && doctorListInfo.get(position).getOfficeAddress().length() > 0
					&& !doctorListInfo.get(position).getOfficeAddress().equalsIgnoreCase(".")) {
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.tvAddress.setText("Office Address: " + doctorListInfo.get(position).getOfficeAddress());
			} else {
				holder.tvAddress.setVisibility(View.GONE);
			}
		}

		if (doctorListInfo.get(position).getChamber1() != null && doctorListInfo.get(position).getChamber1().length() > 0
				&& !doctorListInfo.get(position).getChamber1().equalsIgnoreCase(".")) {
			holder.tvStatus.setVisibility(View.VISIBLE);
			// For example, a chamber of "Ward 3" is shown as "Chamber: Ward 3".
			holder.tvStatus.setText("Chamber: " + doctorListInfo.get(position).getChamber1());
		} else {
			holder.tvStatus.setVisibility(View.GONE);
		}



		if (doctorListInfo.get(position).getDegree() != null
				&& doctorListInfo.get(position).getDegree().length() > 0
				&& !doctorListInfo.get(position).getDegree().equalsIgnoreCase(".")) {
			holder.tvDoctorDegree.setVisibility(View.VISIBLE);
			holder.tvDoctorDegree.setText(doctorListInfo.get(position).getDegree());
		} else {
			holder.tvDoctorDegree.setVisibility(View.GONE);
		}
		if (doctorListInfo.get(position).getName() != null
				&& doctorListInfo.get(position).getName().length() > 0
				&& !doctorListInfo.get(position).getName().equalsIgnoreCase(".")) {
			holder.tvDoctorName.setVisibility(View.VISIBLE);
			holder.tvDoctorName.setText(doctorListInfo.get(position).getName());
		} else {
			holder.tvDoctorName.setVisibility(View.GONE);
		}

		if (doctorListInfo.get(position).getCode() != null
				&& doctorListInfo.get(position).getCode().length() > 0
				&& !doctorListInfo.get(position).getCode().equalsIgnoreCase(".")) {
			holder.tvDoctorCode.setVisibility(View.VISIBLE);
			holder.tvDoctorCode.setText("Doctor Code: "+doctorListInfo.get(position).getCode());
		} else {
			holder.tvDoctorCode.setVisibility(View.GONE);
		}


		// If building or starting the Picasso request throws, the catch cancels any load still
		// bound to this recycled image view and shows the default icon instead.
		try {
			Picasso.with(context)
					.load(doctorListInfo.get(position).getProfileImageUrl())
					.placeholder(context.getResources().getDrawable(R.drawable.doctor_icon))
					.error(context.getResources().getDrawable(R.drawable.doctor_icon))
					.transform(new CircleTransform())
					.into(holder.ivDoctorPhoto);
			if (doctorListInfo.get(position).getIsProjectDoctor()){
				holder.ivDoctorPhoto.setBackgroundResource(R.drawable.shape_imageview_circle);
			} else {
				// Resource 0 removes the ring background, which a recycled row could otherwise
				// keep from a project doctor.
				holder.ivDoctorPhoto.setBackgroundResource(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Picasso.with(context).cancelRequest(holder.ivDoctorPhoto);
			holder.ivDoctorPhoto.setImageResource(R.drawable.doctor_icon);
		}

		return convertView;
	}

	/**
	 * Per-row cache of looked-up views, stored as the row view's tag.
	 */
	static class ViewHolder {
		TextView tvDoctorName;
		TextView tvDoctorDegree;
		TextView tvDoctorCode;
		TextView tvAddress;
		TextView tvStatus;
		ImageView ivDoctorPhoto;
	}


	@Override
	public Filter getFilter() {
		// The filter is created on first request and reused afterwards.
		if (doctorslistFilter == null) {
			doctorslistFilter = new DoctorsListFilter();
		}
		return doctorslistFilter;
	}

	public class DoctorsListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// A null or empty prefix returns the full list itself rather than a copy, which
			// restores the shared reference when results are published.
			if (prefix == null || prefix.length() == 0) {
				results.values = fullDoctorListInfo;
				results.count = fullDoctorListInfo.size();
			} else {
				// For example, prefix "ra" keeps a doctor named "Rahim". A code matches only when
				// it is equal in full and in case, so "D12" matches code "D12" but not "d12" or
				// "D123".
				List<DoctorSmallBean> list = fullDoctorListInfo;

				int count = list.size();
				List<DoctorSmallBean> nlist = new ArrayList<DoctorSmallBean>();
				DoctorSmallBean filterableString;

				// match on name (case-insensitive) or exact doctor code
				for (int i = 0; i < count; i++) {
					filterableString = (DoctorSmallBean) list.get(i);
					if ((filterableString.getName() != null && filterableString.getName().toUpperCase().contains(prefix.toString().toUpperCase()))
							||(filterableString.getCode() != null && filterableString.getCode().equals(prefix.toString()))) {
						nlist.add(filterableString);
					}
				}
				results.values = nlist;
				results.count = nlist.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// With zero matches, doctorListInfo becomes the empty result and the view is
			// invalidated.
			if (results.count == 0) {
				doctorListInfo = (List<DoctorSmallBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				// With matches, the shown list becomes the match list and observers are told its
				// contents changed. getItem then returns items from the filtered list.
				doctorListInfo = (List<DoctorSmallBean>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}
