/*
 * Stand-in device: the RAZ taillight (7). Its settings are plain 31 xx frames with defaults (colour,
 * flash modes, scene, options, team password, sleep time, brightness); 31 0B gives them all in two
 * frames and 31 07 resets them.
 */
package devices;

import java.util.Arrays;

final class Taillight extends StandInDevice {

    Taillight(String mac, String name) {
        super(7, mac, name, "V2.1.0-RAZ");
        add(SERVICE, WRITE, NOTIFY, CP);
        preset(0x31, 0x01, 255, 32, 0);
        preset(0x31, 0x02, 0, 3, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0);
        preset(0x31, 0x03, 0);
        preset(0x31, 0x04, 3);
        preset(0x31, 0x05, 0xFF, 0xFF);
        preset(0x31, 0x09, 0, 120);
        preset(0x31, 0x0A, 1);
    }

    @Override
    protected boolean answer(byte[] v) {
        if ((v[0] & 0xFF) != 0x31) {
            return false;
        }
        if (v[1] == 0x0B) {
            byte[] colour = setting(0x3101), modes = setting(0x3102), team = setting(0x3105), sleep = setting(0x3109);
            send(NOTIFY, concat(bytes(0x31, 0x0B, 1, colour[0], colour[1], colour[2], modes[0], modes[1]),
                    Arrays.copyOfRange(modes, 2, Math.min(modes.length, 2 + modes[1]))));
            send(0x31, 0x0B, 2, setting(0x3103)[0], setting(0x3104)[0], team[0], team[1], sleep[0], sleep[1], setting(0x310A)[0]);
            return true;
        }
        if (v[1] == 0x07) {
            settings.clear();
            send(0x31, 0x07, 1);
            return true;
        }
        return false;
    }
}
