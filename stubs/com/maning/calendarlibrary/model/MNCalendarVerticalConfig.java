// Stand-in for MNCalendarVerticalConfig of the MNCalendar library (com.maning.calendarlibrary): how many
// months the calendar lists and which days (offsets from today) can be chosen.
package com.maning.calendarlibrary.model;

public class MNCalendarVerticalConfig {
    private int countMonth = 2;
    private Integer firstDay;
    private Integer maxDay;

    public int getMnCalendar_countMonth() {
        return countMonth;
    }

    /** The earliest day that can be chosen, in days from today; null for no limit. */
    public Integer getMnCalendar_first_day() {
        return firstDay;
    }

    /** The latest day that can be chosen, in days from today; null for no limit. */
    public Integer getMnCalendar_max_day() {
        return maxDay;
    }

    public static class Builder {
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        public Builder setMnCalendar_countMonth(int countMonth) {
            config.countMonth = Math.max(1, countMonth);
            return this;
        }

        public Builder setMnCalendar_first_day(int firstDay) {
            config.firstDay = firstDay;
            return this;
        }

        public Builder setMnCalendar_max_day(int maxDay) {
            config.maxDay = maxDay;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return config;
        }
    }
}
