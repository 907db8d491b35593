/*
 * Formats a count of seconds as hours, minutes and seconds joined by three fixed strings.
 */
package app.worker.timing;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class TimeFormatter {

    public static String formatDuration(int totalSeconds) {
        int remainder = totalSeconds % 3600;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // At one hour or more, 3725 gives hours 1 and remainder 125, then minutes 2 and seconds 5;
        // below an hour, 125 gives hours 0, minutes 2, seconds 5.
        if (totalSeconds >= 3600) {
            hours = totalSeconds / 3600;
            if (remainder != 0) {
                if (remainder >= 60) {
                    minutes = remainder / 60;
                    remainder %= 60;
                    if (remainder != 0) {
                        seconds = remainder;
                    }
                } else {
                    seconds = remainder;
                }
            }
        } else {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        return hours + StringDecoder2.decode(new byte[]{}, 30) + minutes + StringDecoder2.decode(new byte[]{}, 235) + seconds + StringDecoder.decode(new byte[]{}, 161);
    }

}
