package com.fenvibex.shanrensport.widget.timeaxis;

/**
 * One point of the time axis: its clock time, date, value text and type (1 is a full point).
 */
public class TimeInfo {

    final String time;
    final String date;
    final String title;
    final int type;

    public TimeInfo(String time, String date, String title, int type) {
        this.time = time;
        this.date = date;
        this.title = title;
        this.type = type;
    }
}
