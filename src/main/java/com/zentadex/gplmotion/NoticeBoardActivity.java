/*
 * Shows a grid of notices passed in the launching intent and opens the details screen for the
 * tapped one. The list is read once in onCreate, and the inner adapter reads its rows from the
 * activity's noticeBeans field, choosing a font for each title and description. A tap looks up the
 * bean by grid position and passes it on.
 */
package com.zentadex.gplmotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.notice.NoticeDetailsActivity;
import com.zentadex.response.beans.NoticeBean;

import java.util.ArrayList;

public class NoticeBoardActivity extends BizMotionActionBarActivity {

	private NoticeAdapter noticeAdapter;
	/**
	 * Shared by the adapter and the click listener, both of which index it by grid position.
	 */
	private ArrayList<NoticeBean> noticeBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Notice Board");
		// getSupportActionBar may return null, and the catch keeps onCreate running in that case.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_notice_board);

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// The intent must carry a serializable ArrayList under "TAG_NOTICE_LIST", because size()
		// is called on it right away.
		noticeBeans = (ArrayList<NoticeBean>) getIntent().getExtras()
				.getSerializable("TAG_NOTICE_LIST");
		// The count is fixed here, so the list must not change size while the grid is shown.
		noticeAdapter = new NoticeAdapter(this, noticeBeans.size());

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(noticeAdapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The grid position is used directly as the list index, because rows were built
				// from the same list in the same order.
				startNoticeDetails(noticeBeans.get(position));
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Sends the bean itself as an extra under "notice_details", so NoticeBean must be serializable
	 * or parcelable.
	 */
	private void startNoticeDetails(NoticeBean noticeBean) {
		Intent intent = new Intent();
		intent.setClass(this,
				NoticeDetailsActivity.class);
		intent.putExtra("notice_details", noticeBean);
		startActivity(intent);
	}

	private class NoticeAdapter extends BaseAdapter {
		private Context mContext;
		private int mCount;

		public NoticeAdapter(Context c, int count) {
			mContext = c;
			mCount = count;
		}

		public int getCount() {
			return mCount;
		}

		/**
		 * Returns the index rather than the bean; callers look the bean up in noticeBeans
		 * themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = null;
			ViewHolder viewHolder;
			// A new row is inflated and its views cached in a ViewHolder; a recycled row reuses
			// the holder from its tag.
			if (convertView == null) {
				rowView = (View) LayoutInflater.from(mContext).inflate(
						R.layout.row_notice_list, null);
				viewHolder = new ViewHolder();
				viewHolder.tvDetails = (TextView) rowView.findViewById(R.id.txtDetails);
				viewHolder.tvHeader = (TextView) rowView.findViewById(R.id.txtHeader);
				rowView.setTag(viewHolder);
			} else {
				rowView = convertView;
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Colour and typeface are set on every bind so a recycled row never keeps another
			// notice's styling.
			viewHolder.tvHeader.setTextColor(getResources().getColor(
					android.R.color.black));

			// Unicode titles use the bundled srupali font; all others reset to Typeface.DEFAULT.
			if (noticeBeans.get(position).getIsTitleUnicode()) {
				Typeface tf = Typeface.createFromAsset(
						getAssets(), "fonts/srupali.ttf");
				viewHolder.tvHeader.setTypeface(tf);
				viewHolder.tvHeader.setText(noticeBeans.get(position).getTitle());
			} else {
				viewHolder.tvHeader.setTypeface(Typeface.DEFAULT);
				viewHolder.tvHeader.setText(noticeBeans.get(position).getTitle());
			}

			// The row layout may lack txtDetails, in which case only the header is filled.
			if (viewHolder.tvDetails != null) {

				if (noticeBeans.get(position).getIsDescriptionUnicode()) {
					Typeface tf = Typeface.createFromAsset(
							getAssets(), "fonts/srupali.ttf");
					viewHolder.tvDetails.setTypeface(tf);
					viewHolder.tvDetails.setText(noticeBeans.get(position)
							.getDescription());
				} else {
					viewHolder.tvDetails.setTypeface(Typeface.DEFAULT);
					viewHolder.tvDetails.setText(noticeBeans.get(position)
							.getDescription());
				}
			}
			return rowView;
		}
	}

	/**
	 * Caches the row's two TextViews so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		TextView tvHeader;
		TextView tvDetails;
	}
}
