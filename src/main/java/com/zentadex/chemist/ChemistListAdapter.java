/*
 * Renders ChemistBean rows into the five-text-and-image list item and supports filtering by name.
 * The constructor keeps the caller's list as both the full list and the current list, so until a
 * filter runs, changes the caller makes to that list appear after notifyDataSetChanged. getCount,
 * getItem and getView all read the current list, which the filter swaps for a filtered copy or
 * back to the full list. An optional map from chemist id to order times, set through
 * setmOrderTimeForChemists, supplies the last-order line.
 */
package com.zentadex.chemist;

import android.content.Context;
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
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChemistListAdapter extends ArrayAdapter<ChemistBean>
		implements Filterable {

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		ImageView ivShopPhoto;
		TextView tvShopName;
		TextView tvShopOwnerName;
		TextView tvAddress;
		TextView tvCode;
		TextView tvCoverageInfo;
	}

	private List<ChemistBean> chemistListInfo = new ArrayList<ChemistBean>();
	private List<ChemistBean> fullShopListInfo = new ArrayList<ChemistBean>();
	private LayoutInflater inflater;
	/**
	 * Points at the holder of the row currently being bound; getView reassigns it on every call.
	 */
	private ViewHolder holder;

	public ChemistListAdapter(Context context,
			List<ChemistBean> shopLIst) {
		super(context, R.layout.listitem_5_texts_image, shopLIst);
		this.fullShopListInfo = shopLIst;
		this.chemistListInfo = shopLIst;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private ChemistListFilter chemistlistFilter;
	private Context context;
	/**
	 * Keyed by chemist id; while it is null, every row's last-order line is blank.
	 */
	private Map<Long, List<String>> mOrderTimeForChemists;

	public void setmOrderTimeForChemists(Map<Long, List<String>> orderTimeForChemists) {
		this.mOrderTimeForChemists = orderTimeForChemists;
	}

	@Override
	public int getCount() {
		// Overridden so that the count follows the current, possibly filtered, list rather than
		// ArrayAdapter's own.
		return chemistListInfo.size();
	}

	@Override
	public ChemistBean getItem(int position) {
		return chemistListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list is filtered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_5_texts_image,
					null);

			holder = new ViewHolder();

			holder.ivShopPhoto = (ImageView) convertView
					.findViewById(R.id.iv_image5texts);
			holder.tvShopName = (TextView) convertView
					.findViewById(R.id.tv_image5texts_a);
			holder.tvShopOwnerName = (TextView) convertView
					.findViewById(R.id.tv_image5texts_b);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tv_image5texts_c);
			holder.tvCode = (TextView) convertView
					.findViewById(R.id.tv_image5texts_d);
			holder.tvCoverageInfo = (TextView) convertView
					.findViewById(R.id.tv_image5texts_e);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The name shows only when it is non-null and non-empty; otherwise the view is hidden so a
		// recycled row does not keep an old name.
		if (chemistListInfo.get(position).getName() != null
				&& chemistListInfo.get(position).getName().length() > 0) {
			if (holder.tvShopName != null) {
				holder.tvShopName.setVisibility(View.VISIBLE);
				holder.tvShopName.setText("" + chemistListInfo.get(position).getName());
			}
		} else {
			holder.tvShopName.setVisibility(View.GONE);
		}
		// The owner line is hidden for every row.
		holder.tvShopOwnerName.setVisibility(View.GONE);

		if (holder.tvAddress != null) {
			if (chemistListInfo.get(position).getAddressText() != null
					&& chemistListInfo.get(position).getAddressText().length() > 0) {
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.tvAddress.setText("" + chemistListInfo.get(position).getAddressText());
			} else {
				holder.tvAddress.setVisibility(View.GONE);
			}
		}
		holder.tvCode.setText("Code: " + chemistListInfo.get(position).getCode());
		List<String> orderTimes = mOrderTimeForChemists == null ? null
				: mOrderTimeForChemists.get(chemistListInfo.get(position).getChemistId());
		// For example, order times [a, b] for this chemist give "Last order: a, b"; no map, no
		// entry or an empty list gives an empty line.
		holder.tvCoverageInfo.setText(orderTimes == null || orderTimes.isEmpty() ? ""
				: "Last order: " + TextUtils.join(", ", orderTimes));

		// Picasso shows chemist_icon while loading and when the load fails, and crops the image to
		// a circle.
		Picasso.with(context).load(chemistListInfo.get(position).getImageUrl())
				.placeholder(context.getResources().getDrawable(R.drawable.chemist_icon))
				.error(context.getResources().getDrawable(R.drawable.chemist_icon))
				.transform(new CircleTransform()).into(holder.ivShopPhoto);

		return convertView;
	}

	@Override
	public Filter getFilter() {
		// One filter is created on first request and reused afterwards.
		if (chemistlistFilter == null)
			chemistlistFilter = new ChemistListFilter();

		return chemistlistFilter;
	}

	public class ChemistListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// A null or empty constraint restores the full list. Otherwise names are matched
			// case-insensitively as substrings, searching the full list.
			if (constraint != null && constraint.length() != 0) {
				List<ChemistBean> filteredList = new ArrayList<ChemistBean>();

				for (ChemistBean shop : fullShopListInfo) {
					// For example, constraint "med" becomes "MED" and matches a name upper-cased
					// to "CITY MEDICALS"; beans with a null name never match.
					if (shop.getName() != null && shop.getName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						filteredList.add(shop);
					}
				}

				results.values = filteredList;
				results.count = filteredList.size();
			} else {
				// An empty constraint hands back the full list instance itself, so the adapter
				// again shares the caller's list.
				results.values = fullShopListInfo;
				results.count = fullShopListInfo.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// When nothing matches, the empty result is shown and the data invalidated.
			if (results.count == 0) {
				chemistListInfo = (List<ChemistBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				// From here getCount and getView read the result list.
				chemistListInfo = (List<ChemistBean>) results.values;
				notifyDataSetChanged();
			}
		}
	}

}
