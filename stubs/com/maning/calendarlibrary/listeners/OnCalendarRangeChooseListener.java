// Stand-in for OnCalendarRangeChooseListener of the MNCalendar library (com.maning.calendarlibrary).
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarRangeChooseListener {
    /** A range was tapped: startDate at the start of its day, endDate at the end of its day. */
    void onRangeDate(Date startDate, Date endDate);
}
