/*
 * Shows a list of exams where each row has the exam name, question count, total marks and a
 * countdown that refreshes once a second. The caller passes the exam list, the server's current
 * time as text, and the device clock reading taken along with it. Each row then works out the
 * server's present time from how far the device clock has moved since that reading. Every bound
 * row's ViewHolder is recorded in lstHolders, and a Timer posts to mHandler so that all recorded
 * rows recompute their countdown text. Calling onDestroy stops the ticking.
 */
package com.zentadex.exam;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ExamBean;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CurrentExamListAdapter extends BaseAdapter {

	private List<ExamBean> examList = new ArrayList<>();
	private LayoutInflater inflater;
	
	// last local device time
	private long lDeviceCurrentTime = 0;
	/**
	 * Server clock reading as text in Constants.SERVER_DATE_FORMAT, paired with
	 * lDeviceCurrentTime.
	 */
	private String current_time;
	
	private Timer timer;
	private Handler mHandler = new Handler();
	/**
	 * Holders of the rows bound since the last setExamList; the refresh pass walks this list while
	 * holding its lock.
	 */
	private List<ViewHolder> lstHolders;

	/**
	 * Runs on mHandler's thread, not the Timer thread, so it can touch the TextViews; an exception
	 * stops the rest of that pass and is only logged.
	 */
	private Runnable updateRemainingTimeRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				synchronized (lstHolders) {
					Iterator<ViewHolder> iterator = lstHolders.iterator();
					while (iterator.hasNext()) {
						ViewHolder viewHolder = iterator.next();
						viewHolder.updateTimeRemaining();
					}
				}
			} catch (Exception e) {
				Log.e("RUNNABLE", "" + this.toString());
			}
		}
	};

	/**
	 * Starts an empty holder list and restarts the timer; holders of recycled rows are registered
	 * again from getView when those rows are next bound.
	 */
	public void setExamList(List<ExamBean> lst, String current_time, long lDeviceCurrentTime) {
		this.examList = lst;
		this.current_time = current_time;
		this.lDeviceCurrentTime = lDeviceCurrentTime;
		if (lstHolders != null) {
			lstHolders.clear();
			lstHolders = null;
		}
		lstHolders = new ArrayList<>();
		startUpdateTimer();
		notifyDataSetChanged();
	}

	/**
	 * Cancels any earlier timer first so only one keeps ticking; the new one fires after one
	 * second and then every second, and it only posts to mHandler, leaving all view work to
	 * updateRemainingTimeRunnable.
	 */
	private void startUpdateTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.post(updateRemainingTimeRunnable);
			}
		}, 1 * 1000, 1 * 1000);
	}

	/**
	 * mHandler is created as a field during construction, so it is bound to the Looper of the
	 * thread that builds the adapter.
	 */
	public CurrentExamListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (examList != null) {
			return examList.size();
		} else {
			return 0;
		}
	}

	@Override
	public ExamBean getItem(int position) {
		Object object = null;
		if (examList != null) {
			object = examList.get(position);
		}
		return (ExamBean) object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_current_exam_list, null);
			holder = new ViewHolder();
			holder.exam_name_tv = (TextView) convertView.findViewById(R.id.exam_name_tv);
			holder.que_number_tv = (TextView) convertView.findViewById(R.id.que_number_tv);
			holder.total_mark_tv = (TextView) convertView.findViewById(R.id.total_mark_tv);
			holder.remaining_time_tv = (TextView) convertView.findViewById(R.id.remaining_time_tv);
			convertView.setTag(holder);
			synchronized (lstHolders) {
				lstHolders.add(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// After setExamList swaps in a new list, a recycled row's holder is missing from it, so it
		// is registered again here; contains keeps it from being added twice.
		if (!lstHolders.contains(holder)) {
			synchronized (lstHolders) {
				lstHolders.add(holder);
			}
		}
		holder.setData(examList.get(position));
		return convertView;
	}
	
	/**
	 * Stops the timer and drops any refresh already posted but not yet run, so no further ticks
	 * reach the rows.
	 */
	public void onDestroy(){
		try {
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			mHandler.removeCallbacks(updateRemainingTimeRunnable);
		} catch (Exception e) {
			Log.e("TEST", "" + e.toString());
		}
	}

	private class ViewHolder{
		
		TextView exam_name_tv, que_number_tv, total_mark_tv, remaining_time_tv;
		
		private ExamBean examBean;
		
		/**
		 * examBean must be assigned before updateTimeRemaining, which reads its start and end
		 * times.
		 */
		public void setData(ExamBean examBean){
			this.examBean = examBean;
			updateTimeRemaining();
			exam_name_tv.setText("" + examBean.getExamName());
			que_number_tv.setText("Total Questions : " + examBean.getNumberOfQuestions());
			total_mark_tv.setText("Total Marks : " + examBean.getTotalMarks());
		}
		
		public void updateTimeRemaining() {
			// Milliseconds the device clock has moved since current_time was read; added to the
			// parsed server time, this gives the server's present time.
			long now = (System.currentTimeMillis() - lDeviceCurrentTime);

			long lServerCurrentTime = 0;
			long lServerExamStartTime = 0;
			long lServerExamEndTime = 0;
			// A string that fails to parse leaves its value at 0, and the comparisons below then
			// run with that 0.
			try {
				String onlyServerDateString = current_time;
				lServerCurrentTime = Constants.SERVER_DATE_FORMAT.parse(onlyServerDateString).getTime() + now;
				lServerExamStartTime = Constants.SERVER_DATE_FORMAT.parse(examBean.getStartTime()).getTime();
				lServerExamEndTime = Constants.SERVER_DATE_FORMAT.parse(examBean.getEndTime()).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Three cases: before the start (timeToStart > 0), after the end (timeToEnd < 0),
			// otherwise running.
			long timeToStart = lServerExamStartTime - lServerCurrentTime;
			long timeToEnd = lServerExamEndTime - lServerCurrentTime;
			if (timeToStart > 0) {
				// Example: 93,784,000 ms gives 4 sec, 1563 min % 60 = 3 mins, 26 hrs % 24 = 2 hrs
				// and 1 day, shown as "1 day(s) 2 hrs 3 mins 4 sec".
				long seconds = (timeToStart / 1000) % 60;
				long minutes = ((timeToStart / (60 * 1000)) % 60);
				long hours = ((timeToStart / (60 * 60 * 1000)) % 24);
				long days = (timeToStart / (1000 * 60 * 60 * 24));
				remaining_time_tv.setText("Exam will start after " + days + " day(s) " + 
						hours + " hrs " + minutes + " mins " + seconds + " sec");
			} else if (timeToEnd < 0) {
				remaining_time_tv.setText("Exam already ended!");
			} else {
				// Same breakdown, applied to the time left until the end.
				long seconds = (timeToEnd / 1000) % 60;
				long minutes = ((timeToEnd / (60 * 1000)) % 60);
				long hours = ((timeToEnd / (60 * 60 * 1000)) % 24);
				long days = (timeToEnd / (1000 * 60 * 60 * 24));
				remaining_time_tv.setText("Exam started!! Will end after " + 
						days + " day(s) " + hours + " hrs " + 
						minutes + " mins " + seconds + " sec");
			}
		}
	}

}
