package com.zentadex.plan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the plan tests share: a team member's screen for a manager, results of picker screens, setup requests. */
final class PlanUi {

	private PlanUi() {
	}

	/** Signs out from the dashboard as the app does and logs the other user in. */
	static DashboardActivity switchUser(DashboardActivity from, String login, String password) throws Exception {
		from.findViewById(R.id.sign_out_iv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		return Ui.dashboard(login, password);
	}

	/** Opens Sales Force from a manager's dashboard and the member's info screen. */
	static Activity member(DashboardActivity dashboard, String name) throws Exception {
		final Activity list = Ui.open(Ui.tile(dashboard, "Sales Force"));
		final ListView view = (ListView) list.findViewById(R.id.list);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view.getAdapter() != null && view.getAdapter().getCount() > 0;
			}
		});
		int row = Ui.row(view, name);
		view.performItemClick(null, row, row);
		return Ui.open(Ui.next(list));
	}

	/** Hands what the child screen set as its result back to the screen that started it. */
	static void giveBack(Activity parent, Intent started, Activity child) {
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Waits until the screen shows the text somewhere. */
	static void waitFor(final Activity a, final String text) throws Exception {
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Ui.shows(a.getWindow().getDecorView(), text);
			}
		});
	}

	static boolean shows(Activity a, String text) {
		return Ui.shows(a.getWindow().getDecorView(), text);
	}

	static boolean visible(Activity a, int id) {
		View v = a.findViewById(id);
		return v != null && v.isShown();
	}

	/** Day of the current month, as the plan screens' calendars hold it. */
	static java.util.Date day(int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	static int month() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	static int year() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** mpo1's plan of this month for each id, stored as the app sends it (days like "2,9"). */
	static void stored(String op, String list, String idKey, String days, long... ids) throws Exception {
		String beans = "";
		for (long id : ids) {
			beans += (beans.isEmpty() ? "" : ",") + "{\"" + idKey + "\":" + id + ",\"FieldForceId\":1004,\"Month\":" + month()
					+ ",\"Year\":" + year() + ",\"ScheduledVisitDays\":[" + days + "],\"VisitShift\":\"Morning\",\"PromotedProducts\":[201]}";
		}
		post(op, "{\"UserId\":1004,\"" + list + "\":[" + beans + "]}");
	}

	/** Sends an operation to the stub server as the app would (setup of another user's data); returns the reply. */
	static String post(String op, String json) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8080/bizws/services/mobile/" + op).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/json");
		OutputStream out = http.getOutputStream();
		out.write(json.getBytes("UTF-8"));
		out.close();
		Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
		return in.hasNext() ? in.next() : "";
	}
}
