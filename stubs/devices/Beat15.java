/*
 * Stand-in device: the Beat15 armband (9). It speaks FF LEN CMD payload CS frames (BleCMDUtils.sendCommand)
 * on its own service: time 08 (echoed, which completes the connection), user info 04 (then the day's
 * steps 0D/15), heart-rate alarm 46 / mode 57, age 03, recorded sessions 21 and their detail 49
 * (summary, samples 22, end 23), 7-day history 16, factory reset F3, DFU entry 27. Heart rate streams on
 * the standard Heart Rate Measurement while subscribed.
 */
package devices;

import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import java.util.Arrays;
import java.util.Calendar;

final class Beat15 extends StandInDevice {

    private final long[] sessions = new long[3];
    private int age = 30, alarm;

    Beat15(String mac, String name) {
        super(9, mac, name, "V1.0.5");
        add(BEAT15, BEAT15_WRITE, BEAT15_NOTIFY);
        add(HEART, HEART_RATE);
        services.add(HEART);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < sessions.length; i++) {
            c.add(Calendar.DAY_OF_MONTH, -1 - i);
            c.set(Calendar.HOUR_OF_DAY, 7 + 6 * i);
            sessions[i] = c.getTimeInMillis() / 1000;
        }
    }

    @Override
    protected void tick(double s) {
        send(HEART_RATE, bytes(0x00, HeartStrap.heartRate(s)));
    }

    private void reply(int cmd, int... payload) {
        send(BEAT15_NOTIFY, BleCMDUtils.sendCommand((byte) cmd, payload));
    }

    private static int[] be(long value, int n) {
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            out[i] = (int) (value >> (8 * (n - 1 - i)));
        }
        return out;
    }

    private static int[] join(int[]... parts) {
        int[] out = new int[0];
        for (int[] p : parts) {
            int at = out.length;
            out = Arrays.copyOf(out, at + p.length);
            System.arraycopy(p, 0, out, at, p.length);
        }
        return out;
    }

    @Override
    protected void command(byte[] v) {
        if (v.length < 4 || (v[0] & 0xFF) != 0xFF) {
            return;
        }
        switch (v[2] & 0xFF) {
            case 0x08:
                send(BEAT15_NOTIFY, v.clone());
                break;
            case 0x04:
                age = v[3];
                reply(0x04);
                int steps = 6240;
                reply(0x15, join(be(steps, 3), be(steps * 70L, 3), be(steps * 4L, 3)));
                break;
            case 0x46:
                if (v[3] != 0 && v.length > 5) {
                    alarm = v[5] & 0xFF;
                    reply(0x46, 1, 0, alarm == 0 ? 0 : 1, 0);
                } else {
                    reply(0x46, 0, 0, alarm, 0);
                }
                break;
            case 0x57:
                reply(0x57);
                break;
            case 0x03:
                reply(0x03, 0, 0, age, 0, 0, 0, 0, 0, 0, 0, 0);
                break;
            case 0x21:
                for (long start : sessions) {
                    reply(0x21, be(start, 4));
                }
                reply(0x21, 0xFF, 0xFF, 0xFF, 0xFF);
                break;
            case 0x49:
                long start = (v[3] & 0xFFL) << 24 | (v[4] & 0xFF) << 16 | (v[5] & 0xFF) << 8 | (v[6] & 0xFF);
                reply(0x49, join(be(start, 4), be(1800, 3), be(520000, 3), be(3204, 3)));
                for (int frame = 0; frame < 8; frame++) {
                    int[] samples = new int[12];
                    for (int i = 0; i < samples.length; i++) {
                        samples[i] = HeartStrap.heartRate(frame * 240 + i * 20 + start % 60) + 10;
                    }
                    int[] payload = join(be(start, 4), samples);
                    inTurn(frame + 1, () -> reply(0x22, payload));
                }
                inTurn(9, () -> reply(0x23, be(start, 4))); // after the eight frames
                break;
            case 0x16:
                Calendar day = Calendar.getInstance();
                int[] days = new int[0];
                for (int i = 0; i < 7; i++) {
                    day.add(Calendar.DAY_OF_MONTH, -1);
                    days = join(days, be(day.getTimeInMillis() / 1000, 4), be(52 + i, 3), be(160 + i, 3));
                }
                reply(0x16, days); // the seven days, newest first, in one notification
                break;
            case 0xF3:
                alarm = 0;
                reply(0xF3);
                break;
            case 0x27:
                bootloader("CL83_DFU");
                break;
            default:
        }
    }
}
