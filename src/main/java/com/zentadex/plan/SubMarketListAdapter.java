/*
 * Backs a list of sub-markets for one day and one quarter of a tour plan, letting each row be
 * checked and, for market rows, given an HQ, EX_HQ or OS type from a spinner. Checking and
 * unchecking rows edits, in place, the detail list of updatedTourPlanList at index tag, while each
 * SubMarketBean's isActive flag drives its checkbox when getView redraws. Rows without a
 * sub-market id are default choices: checking one clears every other row and every entry of this
 * quarter, and checking a market row clears the defaults. getTourPlanList hands back the same list
 * object the caller passed in, now carrying these edits.
 */
package com.zentadex.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.SubMarketType;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.utils.TourPlanType;

import java.util.ArrayList;
import java.util.List;

public class SubMarketListAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private List<SubMarketBean> subMarketList;
	private ArrayAdapter<String> arrayAdapter;
	private List<TourPlanBean> updatedTourPlanList;
	/**
	 * Quarter whose detail entries this adapter adds, removes and matches; entries of other
	 * quarters are left untouched.
	 */
	private TourPlanQuarterType quarterType;
	private int tag; // indicates the current tour plan list item position(date)

	public List<TourPlanBean> getTourPlanList()
	{
		return updatedTourPlanList;
	}

	public SubMarketListAdapter(Context context, List<SubMarketBean> subMarketList, List<TourPlanBean> updatedTourPlanList, TourPlanQuarterType quarterType, int tag)
	{
		this.quarterType = quarterType;
		this.tag = tag;
		this.updatedTourPlanList = updatedTourPlanList;
		this.subMarketList = subMarketList;
		this.mInflater = LayoutInflater.from(context);

		// Spinner positions map to types as 0 none, 1 HQ, 2 EX_HQ, 3 OS;
		// getSelectedSubMarketPosition and getSubMarketTypeFromPos rely on this order.
		String subMarketArray[] = new String[]
		{ "Select Option", "HQ", "EX_HQ", "OS" };
		// One adapter instance is shared by the spinners of all rows.
		this.arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, subMarketArray);

	}

	@Override
	public int getCount()
	{
		return subMarketList.size();
	}

	@Override
	public SubMarketBean getItem(int position)
	{
		return subMarketList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		// Rows are inflated once and then reused; the holder caches their child views so recycled
		// rows skip the lookups.
		if (convertView == null)
		{

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.medicine_item_list, null);

			holder.titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);
			holder.subTitleTextView = (TextView) convertView.findViewById(R.id.txtCode);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);

			holder.dropDownSpinner = (Spinner) convertView.findViewById(R.id.spinnerDropDown);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleTextView.setText(subMarketList.get(position).getSubMarketName());
		holder.subTitleTextView.setText(subMarketList.get(position).getDisplayCode() == null ? "" : subMarketList.get(position).getDisplayCode() + "");
		Logger.consolePrint(this.getClass().getSimpleName(), "SubMarket ID :: " + (subMarketList.get(position).getSubMarketId() != null ? subMarketList.get(position).getSubMarketId() : ""));

		// Rows without an id never show a type spinner; this also hides it on a recycled view that
		// previously held a market row.
		if (subMarketList.get(position).getSubMarketId() == null)
			holder.dropDownSpinner.setVisibility(View.INVISIBLE);

		// The old listener is detached before setChecked so that restoring a recycled row's saved
		// state does not run the add and remove logic below.
		holder.checkBox.setOnCheckedChangeListener(null);

		if (subMarketList.get(position).getIsActive() != null && subMarketList.get(position).getIsActive())
		{
			holder.checkBox.setChecked(true);
			if (subMarketList.get(position).getSubMarketId() != null)
			{
				holder.dropDownSpinner.setVisibility(View.VISIBLE);
				holder.dropDownSpinner.setAdapter(arrayAdapter);
				SubMarketType selectedSubMarketType = getSelectedSubMarketType(subMarketList.get(position));
				// The spinner starts at the type already stored on the matching entry, or at
				// position 0 when none is stored.
				int selectedPosition = getSelectedSubMarketPosition(selectedSubMarketType);
				holder.dropDownSpinner.setSelection(selectedPosition);
				holder.dropDownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parentAdapterView, View selectedItemView, int subMarketTypePosition, long id)
					{
						// Writes the chosen type onto this row's entry in the current quarter;
						// position 0 stores null.
						addSubMarketTypeToTourPlans(subMarketList.get(position), subMarketTypePosition);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
					}
				});

			}

		}
		else
		{
			holder.checkBox.setChecked(false);
			holder.dropDownSpinner.setVisibility(View.INVISIBLE);
		}

		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{

				// The detail list is created on first use so the removals and the add below always
				// have a list to work on.
				if (updatedTourPlanList.get(tag).getTourPlanDetails() == null)
					updatedTourPlanList.get(tag).setTourPlanDetails(new ArrayList<TourPlanDetailsBean>());

				/**
				 *  set the check box Status
				 */
				subMarketList.get(position).setIsActive(isChecked);

				if (isChecked)
				{
					// a default sub market (no id) replaces all market items of this quarter

					if (subMarketList.get(position).getSubMarketId() == null)
					{
						// remove all items (market and default) from that QuarterType
						for (int i = updatedTourPlanList.get(tag).getTourPlanDetails().size() - 1; i >= 0; i--)
						{
							TourPlanDetailsBean d = updatedTourPlanList.get(tag).getTourPlanDetails().get(i);
							if (d.getTourPlanQuarterType() != null && d.getTourPlanQuarterType() == quarterType)
							{
								updatedTourPlanList.get(tag).getTourPlanDetails().remove(d);
							}
						}

						// Leaves only this default row checked; the rows are redrawn by
						// notifyDataSetChanged at the end.
						clearAllSubMarkets(position);

					}
					else
					{
						// remove the default sub markets (Holiday, Meeting, Others, Weekend)
						clearDefaultSubMarkets();

						// Walks downward so that removing an entry does not shift the indexes
						// still to be visited.
						for (int i = updatedTourPlanList.get(tag).getTourPlanDetails().size() - 1; i >= 0; i--)
						{
							TourPlanDetailsBean d = updatedTourPlanList.get(tag).getTourPlanDetails().get(i);
							// Only default entries (null id) of this quarter are dropped; other
							// market entries stay, so several markets can be chosen together.
							if (d.getSubMarketId() == null && d.getTourPlanQuarterType() != null && d.getTourPlanQuarterType() == quarterType)
							{
								updatedTourPlanList.get(tag).getTourPlanDetails().remove(d);
							}
						}
					}

					// The new entry gets no sub-market type yet; it is set through the spinner
					// once the redrawn row shows it.
					TourPlanDetailsBean tourPlanDetailsBean = new TourPlanDetailsBean();
					tourPlanDetailsBean.setSubMarketId(subMarketList.get(position).getSubMarketId());
					tourPlanDetailsBean.setSubMarketName(subMarketList.get(position).getSubMarketName());
					tourPlanDetailsBean.setTourPlanQuarterType(quarterType);
					tourPlanDetailsBean.setTourPlanType(getTourPlanType(subMarketList.get(position)));
					updatedTourPlanList.get(tag).getTourPlanDetails().add(tourPlanDetailsBean);
				}
				else
				{
					// Unchecking removes only the first matching entry of this quarter.
					removeExistingItmeFromTouPlans(subMarketList.get(position));
				}
				// Redraws all rows so that checkboxes cleared by the helpers and the spinner
				// visibility match the new state.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	// get selected sub market position
	private int getSelectedSubMarketPosition(SubMarketType type)
	{
		// Inverse of getSubMarketTypeFromPos; a null type or any other value selects position 0,
		// the placeholder.
		if (type == null)
			return 0;
		int selectedPosition = 0;
		if (type == SubMarketType.HQ)
		{
			selectedPosition = 1;
		}
		else if (type == SubMarketType.EX_HQ)
		{
			selectedPosition = 2;
		}
		else if (type == SubMarketType.OS)
		{
			selectedPosition = 3;
		}
		else
		{
			selectedPosition = 0;
		}
		return selectedPosition;
	}	

	/**
	 * GET selectedSubmarketType
	 */
	private SubMarketType getSelectedSubMarketType(SubMarketBean subMarketItem)
	{
		SubMarketType selectedSubMarketType = null;
		// Finds the first entry of this quarter that matches the row: by equal numeric id or, when
		// both ids are null, by name ignoring case; returns null when none matches.
		if (updatedTourPlanList.get(tag).getTourPlanDetails() != null && updatedTourPlanList.get(tag).getTourPlanDetails().size() > 0 && subMarketItem != null)
		{
			for (TourPlanDetailsBean item : updatedTourPlanList.get(tag).getTourPlanDetails())
			{

				if (item.getTourPlanQuarterType() != null && item.getTourPlanQuarterType() == quarterType)
				{
					if (item.getSubMarketId() != null && subMarketItem.getSubMarketId() != null && item.getSubMarketId().longValue() == subMarketItem.getSubMarketId().longValue())
					{
						selectedSubMarketType = item.getSubMarketType();
						break;
					}
					else if (item.getSubMarketId() == null && subMarketItem.getSubMarketId() == null && item.getSubMarketName().equalsIgnoreCase(subMarketItem.getSubMarketName()))
					{
						selectedSubMarketType = item.getSubMarketType();
						break;
					}

				}
			}

		}
		return selectedSubMarketType;
	}

	// uncheck every sub market except the selected one
	private void clearAllSubMarkets(int selectedPosition)
	{
		for (int i = 0; i < subMarketList.size(); i++)
		{
			if (i != selectedPosition)
				subMarketList.get(i).setIsActive(false);
		}

	}

	// remove all default submarket
	private void clearDefaultSubMarkets()
	{
		for (int i = 0; i < subMarketList.size(); i++)
		{
			if (subMarketList.get(i).getSubMarketId() == null)
			{
				subMarketList.get(i).setIsActive(false);
			}
		}
	}

	// get tourPlanType
	private TourPlanType getTourPlanType(SubMarketBean subMarket)
	{
		// Rows with an id are market visits; a row without one is typed by its name, so "holiday"
		// gives HOLIDAY, and a name matching none of the four gives null.
		return subMarket.getSubMarketId() != null ? TourPlanType.MARKET_VISIT
				: subMarket.getSubMarketName().equalsIgnoreCase(TourPlanType.HOLIDAY.name()) ? TourPlanType.HOLIDAY : subMarket.getSubMarketName().equalsIgnoreCase(TourPlanType.MEETING.name())
						? TourPlanType.MEETING : subMarket.getSubMarketName().equalsIgnoreCase(
								TourPlanType.OTHERS.name()) ? TourPlanType.OTHERS : subMarket.getSubMarketName().equalsIgnoreCase(TourPlanType.WEEKEND.name()) ? TourPlanType.WEEKEND : null;

	}

	/**
	 * Cached child views of one inflated row, stored in that row's tag.
	 */
	private static class ViewHolder
	{
		private TextView titleTextView;
		private TextView subTitleTextView;
		private CheckBox checkBox;
		private Spinner dropDownSpinner;
	}

	private void removeExistingItmeFromTouPlans(SubMarketBean subMarket)
	{
		if (updatedTourPlanList != null && updatedTourPlanList.size() >= 0 && updatedTourPlanList.get(tag).getTourPlanDetails() != null && updatedTourPlanList.get(tag).getTourPlanDetails().size() > 0)
		{

			for (TourPlanDetailsBean item : updatedTourPlanList.get(tag).getTourPlanDetails())
			{
				// An entry matches when quarter, id (both null or equal) and name ignoring case
				// all agree.
				if (item.getTourPlanQuarterType() == quarterType && (item.getSubMarketId() == null ? subMarket.getSubMarketId() == null : item.getSubMarketId().equals(subMarket.getSubMarketId())) && item.getSubMarketName().equalsIgnoreCase(subMarket.getSubMarketName()))
				{
					updatedTourPlanList.get(tag).getTourPlanDetails().remove(item);
					// Returning right after the removal stops the for-each loop before it advances
					// over the changed list, which would throw ConcurrentModificationException.
					return;
				}
			}

		}
	}

	private void addSubMarketTypeToTourPlans(SubMarketBean subMarket, int subMarketTypePosition)
	{
		if (updatedTourPlanList != null && updatedTourPlanList.size() >= 0 && updatedTourPlanList.get(tag).getTourPlanDetails() != null && updatedTourPlanList.get(tag).getTourPlanDetails().size() > 0)
		{

			for (int i = 0; i < updatedTourPlanList.get(tag).getTourPlanDetails().size(); i++)
			{
				TourPlanDetailsBean item = updatedTourPlanList.get(tag).getTourPlanDetails().get(i);
				// Same matching rule as removal; when no entry matches, for instance for a row not
				// yet checked, nothing changes.
				if (item.getTourPlanQuarterType() == quarterType && (item.getSubMarketId() == null ? subMarket.getSubMarketId() == null : item.getSubMarketId().equals(subMarket.getSubMarketId())) && item.getSubMarketName().equalsIgnoreCase(subMarket.getSubMarketName()))
				{
					(updatedTourPlanList.get(tag).getTourPlanDetails().get(i)).setSubMarketType(getSubMarketTypeFromPos(subMarketTypePosition));
					return;
				}
			}

		}
	}

	// get submarket type from position
	private SubMarketType getSubMarketTypeFromPos(int subMarketTypePosition)
	{
		// 1 gives HQ, 2 EX_HQ and 3 OS; 0 and anything outside 1 to 3 give null.
		return subMarketTypePosition > 0 && subMarketTypePosition <= 3 ? subMarketTypePosition == 1 ? SubMarketType.HQ
				: subMarketTypePosition == 2 ? SubMarketType.EX_HQ : SubMarketType.OS : null;
	}
}
