/*
 * Stand-in device: the heart straps Beat10 (5) and Beat20 ECG (12). Streams heart rate on the standard
 * Heart Rate Measurement and running pace (14-byte frames) while subscribed, ECG frames (20, a running
 * frame index in three bytes, four samples) on the main channel while the ECG switch 20 01 is on
 * (20 01 01 01 starts, 20 01 01 00 stops), keeps a 24-hour record (23 00 00 asks its state, 23 01 02
 * starts it, 23 01 00 stops it, 24 asks its start and 3-hour heart rates) and holds recorded runs.
 */
package devices;

final class HeartStrap extends StandInDevice {

    private int monitor;
    private long monitorStart;
    private int frames;

    private final Runnable ecg = new Runnable() {
        @Override
        public void run() {
            byte[] on = setting(0x2001);
            if (link == null || on == null || on.length == 0 || on[0] == 0) {
                return;
            }
            double s = seconds();
            frames++;
            byte[] frame = bytes(0x20, frames >> 16, frames >> 8, frames);
            for (int i = 0; i < 4; i++) {
                int v = ecgSample(s + i * 0.0125);
                frame = concat(frame, bytes(v >> 24, v >> 16, v >> 8, v));
            }
            send(NOTIFY, frame);
            handler.postDelayed(this, 50);
        }
    };

    HeartStrap(int type, String mac, String name) {
        super(type, mac, name, type == 12 ? "V2.8.5-B20" : "V2.1.0-B10");
        add(SERVICE, WRITE, NOTIFY, CP);
        add(HEART, HEART_RATE);
        add(PACE, PACE_DATA);
        services.add(HEART);
        preset(0x11, 0x05, 60, 80);
        preset(0x11, 0x02, 170, 40);
        preset(0x11, 0x06, 1);
        files.putAll(FitTrack.recorded(false));
    }

    static int heartRate(double s) {
        return (int) (118 + 14 * Math.sin(s / 20));
    }

    /** A heartbeat's P, R and T waves, in microvolts. */
    private static int ecgSample(double s) {
        double p = (s * heartRate(s) / 60) % 1;
        return (int) (120 * Math.exp(-Math.pow((p - 0.12) / 0.03, 2)) + 1100 * Math.exp(-Math.pow((p - 0.3) / 0.012, 2))
                + 260 * Math.exp(-Math.pow((p - 0.55) / 0.05, 2)));
    }

    @Override
    protected void tick(double s) {
        send(HEART_RATE, bytes(0x00, heartRate(s)));
        int speed = (int) (2.8 * 256), distance = (int) (s * 28), steps = (int) (s * 170 / 60);
        send(PACE_DATA, bytes(0, speed, speed >> 8, 170, 0, 0, distance, distance >> 8, distance >> 16, distance >> 24,
                steps, steps >> 8, steps >> 16, steps >> 24));
    }

    @Override
    protected boolean answer(byte[] v) {
        int group = v[0] & 0xFF;
        if (group == 0x20 && v.length >= 3) {
            plain(v);
            handler.removeCallbacks(ecg);
            handler.post(ecg);
            return true;
        }
        if (group == 0x23 && v.length == 3) {
            if (v[1] != 0) {
                monitor = v[2] & 0xFF;
                monitorStart = System.currentTimeMillis() / 1000;
            }
            send(0x23, v[1], monitor);
            return true;
        }
        if (group == 0x24 && v.length == 3) {
            long start = monitorStart;
            int hour = monitor == 2 ? (int) (start / 3600 % 24) : 0xFF;
            byte[] out = bytes(0x24, 0, hour, (int) (start >> 24), (int) (start >> 16), (int) (start >> 8), (int) start);
            for (int i = 0; i < 8; i++) {
                out = concat(out, bytes(monitor == 2 && i * 10800L <= System.currentTimeMillis() / 1000 - start ? heartRate(i * 600) : 0));
            }
            send(NOTIFY, out);
            return true;
        }
        return false;
    }
}
