/*
 * Builds one framed ImageView per page straight from the static list that GridViewImageAdapter
 * holds, so the page count and contents follow that list. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager drop and re-create every page, so each
 * status color is read again.
 */
package info.androidhive.imageslider.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.PrescriptionTodayBean;

/**
 * One page per prescription of GridViewImageAdapter._filePaths: the image, framed in the color of
 * its status. notifyDataSetChanged rebuilds the pages, so an approval or rejection shows at once.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	/**
	 * Padding in pixels on each side; the background color shows in that band around the image.
	 */
	private static final int FRAME_PX = 8;
	private Activity _activity;

	public FullScreenImageAdapter(Activity activity) {
		_activity = activity;
	}

	@Override
	public int getCount() {
		return GridViewImageAdapter._filePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is the ImageView itself, so comparing identity is enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PrescriptionTodayBean bean = GridViewImageAdapter._filePaths.get(position);
		ImageView imageView = new ImageView(_activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setPadding(FRAME_PX, FRAME_PX, FRAME_PX, FRAME_PX);
		// Null means not processed yet, true means rejected (cancel color) and false means
		// approved, the same reading as getStatusText.
		int color = bean.isRejected() == null ? R.color.notprocess_color
				: bean.isRejected() ? R.color.cancel_color : R.color.approve_color;
		imageView.setBackgroundColor(_activity.getResources().getColor(color));
		GridViewImageAdapter.loadImage(_activity, bean.getImageUrl(), imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
