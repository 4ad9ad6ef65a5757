package com.zentadex.database;

import android.app.Activity;

import com.zentadex.database.dao.CompetitorsDao;
import com.zentadex.response.beans.CompetitorBean;

import java.util.List;

/**
 * Keeps lists read from the database in memory until resetData is called after a sync.
 */
public class DBDataManager {

	private static DBDataManager instance;

	private List<CompetitorBean> competitorList;

	public static synchronized DBDataManager getInstance() {
		if (instance == null) {
			instance = new DBDataManager();
		}
		return instance;
	}

	public synchronized void resetData() {
		competitorList = null;
	}

	public synchronized List<CompetitorBean> getCompetitorList(Activity activity) {
		if (competitorList == null) {
			competitorList = new CompetitorsDao(activity).getCompetitorList();
		}
		return competitorList;
	}
}
