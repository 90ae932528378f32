// Replaces the absent date-utilities code module (b4a.example.dateutils), written from the project's call
// sites (bsutils' compact-date parsers).
package b4a.example;

import java.util.Calendar;

import anywheresoftware.b4a.BA;

public class dateutils {
    public static long _setdateandtime(BA ba, int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }
}
