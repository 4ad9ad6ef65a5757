/*
 * Backs a grid with the prescription list and labels each cell with its status text. The list
 * lives in the public static _filePaths, which each constructor call replaces, so the newest
 * adapter decides what FullScreenImageAdapter pages over. loadImage, also used by that pager,
 * loads through Picasso with a placeholder while loading and an error image when loading fails.
 */
package info.androidhive.imageslider.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.PrescriptionTodayBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of prescription images, each labelled with its status. The list is static so the full
 * screen pager (FullScreenImageAdapter) pages over the same items and its changes show here.
 */
public class GridViewImageAdapter extends BaseAdapter {

	public static List<PrescriptionTodayBean> _filePaths = new ArrayList<PrescriptionTodayBean>();
	private Activity _activity;

	public GridViewImageAdapter(Activity activity, List<PrescriptionTodayBean> filePaths) {
		_activity = activity;
		// A null list becomes an empty one, so getCount returns 0 and the grid is simply empty.
		_filePaths = filePaths == null ? new ArrayList<PrescriptionTodayBean>() : filePaths;
	}

	@Override
	public int getCount() {
		return _filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return _filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused, but both its image and its label are set again below, so it
		// never keeps the previous item's content.
		if (convertView == null) {
			convertView = LayoutInflater.from(_activity).inflate(R.layout.griditem_image_lable, null);
		}
		PrescriptionTodayBean bean = _filePaths.get(position);
		loadImage(_activity, bean.getImageUrl(), (ImageView) convertView.findViewById(R.id.iv_griditem_image_lable));
		((TextView) convertView.findViewById(R.id.tv_griditem_image_lable)).setText(getStatusText(bean));
		return convertView;
	}

	/**
	 * null: not processed yet, false: approved, true: rejected (as FullScreenViewActivity reads it).
	 */
	static String getStatusText(PrescriptionTodayBean bean) {
		if (bean.isRejected() == null) return "Not process yet";
		return bean.isRejected() ? "Rejected" : "Approved";
	}

	static void loadImage(Activity activity, String imageUrl, ImageView imageView) {
		// An empty URL is passed as null, since Picasso rejects an empty path; a null path starts
		// no request and leaves the placeholder showing.
		Picasso.with(activity)
				.load(imageUrl == null || imageUrl.isEmpty() ? null : imageUrl)
				.placeholder(R.drawable.refresh)
				.error(R.drawable.image_not_found2)
				.into(imageView);
	}
}
