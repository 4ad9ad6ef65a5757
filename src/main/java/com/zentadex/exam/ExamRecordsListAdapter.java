/*
 * Adapter for the exam-history list, where each row shows one record's exam name, obtained marks
 * and total marks. Recycled rows reuse their views through a ViewHolder stored in the view tag.
 */
package com.zentadex.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ExamRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordsListAdapter extends BaseAdapter {

	private Context context;
	private List<ExamRecordBean> examList = new ArrayList<ExamRecordBean>();
	private LayoutInflater inflater;

	/**
	 * The given list replaces the empty default and must not be null, since getCount and getView
	 * read it directly.
	 */
	public ExamRecordsListAdapter(Context context, List<ExamRecordBean> lst) {
		this.examList = lst;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public ExamRecordBean getItem(int position) {
		Object object = examList.get(position);
		return (ExamRecordBean) object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_exam_history_list, null);
			holder = new ViewHolder();
			holder.exam_name_tv = (TextView) convertView.findViewById(R.id.exam_name_tv);
			holder.que_number_tv = (TextView) convertView.findViewById(R.id.que_number_tv);
			holder.total_mark_tv = (TextView) convertView.findViewById(R.id.total_mark_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name is set only when the layout provides that view; the two marks views are written
		// without a check.
		if (holder.exam_name_tv != null) {
			holder.exam_name_tv.setText("" + examList.get(position).getExamName());
		}
		// que_number_tv shows the obtained marks here, not a question count.
		holder.que_number_tv.setText("Obtained Marks : " + examList.get(position).getObtainedMarks());
		holder.total_mark_tv.setText("Total Marks : " + examList.get(position).getTotalMarks());
		return convertView;
	}
	
	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		TextView exam_name_tv, que_number_tv, total_mark_tv;
	}

}
