/*
 * Adapter that shows KeyValuePair entries in a ListView, one row per entry, with the value in
 * text1 and the key in text2. It keeps the list reference it was given, so getCount and getItem
 * follow that list, and getItemId is just the position.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.utils.KeyValuePair;

import java.util.List;

public class FieldForceAdapter extends BaseAdapter {

	private List<KeyValuePair<String, String>> fieldForceList;
	LayoutInflater mInflater;  
	
	public FieldForceAdapter(Context context, List<KeyValuePair<String, String>> fieldForceList) {
		this.fieldForceList = fieldForceList;
		mInflater = LayoutInflater.from(context);
		
	}
	@Override
	public int getCount() {
		return fieldForceList.size();
	}
	
	@Override
	public KeyValuePair<String, String> getItem(int position) {
		return fieldForceList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {    
		// Each call inflates a new row; text2 receives "" + key, so a null key is displayed as the
		// text "null".
		View view = mInflater.inflate(R.layout.layout_dcr_product_list_item, null);
		((TextView)view.findViewById(com.zentadex.gplmotion.R.id.text1)).setText(fieldForceList.get(position).getValue());
		((TextView)view.findViewById(com.zentadex.gplmotion.R.id.text2)).setText(""+fieldForceList.get(position).getKey());
		return view;     
	}       
}
