/*
 * A horizontal scroll view that reports every scroll position change to one optional listener,
 * passing itself and the new and old offsets.
 */
package com.zentadex.Forcast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScroll extends HorizontalScrollView {
	/**
	 * Only one listener is held; setting another replaces it, and null turns reporting off.
	 */
	private ScrollViewListener scrollViewListener = null;

	public HorizontalScroll(Context context) {
		super(context);
	}

	public HorizontalScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HorizontalScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so its own scroll handling is done before the listener hears
		// of the change.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public interface ScrollViewListener {

		void onScrollChanged(HorizontalScroll scrollView, int x, int y,
				int oldx, int oldy);
	}

}
