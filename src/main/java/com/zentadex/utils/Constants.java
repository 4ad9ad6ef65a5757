package com.zentadex.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

	/** Dates on the wire, as the screens also build them by hand: "MM:dd:yyyy:HH:mm". */
	public static final DateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("MM:dd:yyyy:HH:mm", Locale.US);

	/** Dates shown to the user; date only, as screens compare two formatted days for equality. */
	public static final DateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat("dd MMMM, yyyy");
}
