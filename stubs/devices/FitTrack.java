/*
 * Stand-in device part: the tracks a device has recorded, real FIT activity files written with the
 * Garmin FIT SDK (com.garmin.fit) from a generated 10-minute loop, named yyyyMMddHHmmss.fit by their
 * start as the devices' file lists name them.
 */
package devices;

import com.garmin.fit.Activity;
import com.garmin.fit.ActivityMesg;
import com.garmin.fit.BufferEncoder;
import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventType;
import com.garmin.fit.File;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.LapMesg;
import com.garmin.fit.Manufacturer;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.garmin.fit.SubSport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class FitTrack {

    private static final double LAT = 30.2590, LON = 120.1480, RADIUS = 300;

    private FitTrack() {
    }

    /** Two tracks: yesterday at 08:30 and the day before at 18:10. */
    static Map<String, byte[]> recorded(boolean ride) {
        Map<String, byte[]> files = new TreeMap<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int day = 1; day <= 2; day++) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            c.set(Calendar.HOUR_OF_DAY, day == 1 ? 8 : 18);
            c.set(Calendar.MINUTE, day == 1 ? 30 : 10);
            files.put(new SimpleDateFormat("yyyyMMddHHmmss'.fit'", Locale.US).format(c.getTime()), encode(c.getTimeInMillis(), ride));
        }
        return files;
    }

    private static int semicircles(double degrees) {
        return (int) (degrees * (1L << 31) / 180);
    }

    /** A ride at 25 km/h (or a run at 10 km/h) round a 300 m circle, one record each 5 s. */
    static byte[] encode(long startMillis, boolean ride) {
        BufferEncoder out = new BufferEncoder();
        DateTime start = new DateTime(new Date(startMillis));
        FileIdMesg id = new FileIdMesg();
        id.setType(File.ACTIVITY);
        id.setManufacturer(Manufacturer.DEVELOPMENT);
        id.setProduct(ride ? 1 : 2);
        id.setSerialNumber(startMillis / 1000);
        id.setTimeCreated(start);
        out.write(id);
        int count = 120, hrSum = 0, hrMax = 0, cadSum = 0, cadMax = 0;
        double speed = ride ? 25 / 3.6 : 10 / 3.6;
        float minAlt = Float.MAX_VALUE, maxAlt = -Float.MAX_VALUE, ascent = 0, descent = 0, lastAlt = 0;
        for (int i = 0; i <= count; i++) {
            double distance = i * 5 * speed, angle = distance / RADIUS;
            float alt = (float) (40 + 6 * Math.sin(angle));
            int hr = (ride ? 132 : 148) + (int) (12 * Math.sin(i / 9.0)), cad = (ride ? 84 : 168) + (int) (4 * Math.sin(i / 5.0));
            RecordMesg r = new RecordMesg();
            r.setTimestamp(new DateTime(start.getTimestamp() + i * 5L));
            r.setPositionLat(semicircles(LAT + RADIUS * Math.cos(angle) / 111320));
            r.setPositionLong(semicircles(LON + RADIUS * Math.sin(angle) / (111320 * Math.cos(Math.toRadians(LAT)))));
            r.setDistance((float) distance);
            r.setSpeed((float) speed);
            r.setAltitude(alt);
            r.setGrade(0f);
            r.setHeartRate((short) hr);
            r.setCadence((short) cad);
            out.write(r);
            if (i > 0) {
                ascent += Math.max(0, alt - lastAlt);
                descent += Math.max(0, lastAlt - alt);
            }
            lastAlt = alt;
            minAlt = Math.min(minAlt, alt);
            maxAlt = Math.max(maxAlt, alt);
            hrSum += hr;
            hrMax = Math.max(hrMax, hr);
            cadSum += cad;
            cadMax = Math.max(cadMax, cad);
        }
        float seconds = count * 5f, total = (float) (seconds * speed);
        DateTime end = new DateTime(start.getTimestamp() + (long) seconds);
        LapMesg lap = new LapMesg();
        lap.setMessageIndex(0);
        lap.setTimestamp(end);
        lap.setStartTime(start);
        lap.setTotalElapsedTime(seconds);
        lap.setTotalTimerTime(seconds);
        lap.setTotalDistance(total);
        lap.setAvgSpeed((float) speed);
        out.write(lap);
        SessionMesg s = new SessionMesg();
        s.setMessageIndex(0);
        s.setTimestamp(end);
        s.setStartTime(start);
        s.setEvent(Event.SESSION);
        s.setEventType(EventType.STOP);
        s.setSport(ride ? Sport.CYCLING : Sport.RUNNING);
        s.setSubSport(ride ? SubSport.ROAD : SubSport.STREET);
        s.setTotalElapsedTime(seconds);
        s.setTotalTimerTime(seconds);
        s.setTotalMovingTime(seconds);
        s.setTotalDistance(total);
        s.setTotalCalories(ride ? 142 : 118);
        s.setAvgSpeed((float) speed);
        s.setMaxSpeed((float) speed);
        s.setMaxAltitude(maxAlt);
        s.setMinAltitude(minAlt);
        s.setTotalAscent(Math.round(ascent));
        s.setTotalDescent(Math.round(descent));
        s.setAvgHeartRate((short) (hrSum / (count + 1)));
        s.setMaxHeartRate((short) hrMax);
        s.setAvgCadence((short) (cadSum / (count + 1)));
        s.setMaxCadence((short) cadMax);
        s.setTotalCycles((long) (cadSum * 5 / 60));
        s.setStartPositionLat(semicircles(LAT + RADIUS / 111320));
        s.setStartPositionLong(semicircles(LON));
        s.setMaxPosGrade(0f);
        s.setMaxNegGrade(0f);
        s.setFirstLapIndex(0);
        s.setNumLaps(1);
        out.write(s);
        ActivityMesg a = new ActivityMesg();
        a.setTimestamp(end);
        a.setTotalTimerTime(seconds);
        a.setNumSessions(1);
        a.setType(Activity.MANUAL);
        a.setEvent(Event.ACTIVITY);
        a.setEventType(EventType.STOP);
        out.write(a);
        return out.close();
    }
}
