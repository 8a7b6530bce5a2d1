/*
 * Turns a millisecond count into zero-padded "mm:ss" text through one static method; the INSTANCE
 * singleton holds no state.
 */
package com.example.jean.jcplayer.general;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {
    }

    // Formats milliseconds as "mm:ss".
    public static final  String formatTime(int milliseconds) {
        // Integer division drops the sub-second part: 125999 ms gives 125 s, which is 2 min and 5
        // s, shown as "02:05"; 100 minutes or more simply prints more digits.
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        return minuteText + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }
}
