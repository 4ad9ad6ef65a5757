// Stand-in for jhonnyx2012's HorizontalPicker, written for this project, not the library: told of each date picked.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {
	void onDateSelected(DateTime dateSelected);
}
