/*
 * Stand-in device: the bike computers Discovery (1), Raptor (2), Miles (8) and MAX30 (11). Besides the
 * common part: setting defaults, the paired-sensor slots (13 0D query, 13 17 ANT+ / 13 18 BLE pair,
 * 13 13 unpair; the Miles comes with one), the sensor search (13 14 01 on|off: once a second while on, 13 15 for an ANT+ power
 * meter and 13 16 for each advertising stand-in sensor, 50 ms apart), the MAX30 display pages (13 11 per page)
 * and recorded rides (all but Raptor). The Discovery shows the calls and messages the phone forwards
 * (1A 01 01 kind text, 20 bytes; kind 0 call with its number, 1 SMS, 2 chat app) and keeps them in alerts.
 */
package devices;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BikeComputer extends StandInDevice {

    /** BLE sensor kinds the search reports, by stand-in type: 11 cadence, 13 speed, 14 heart rate. */
    private static final int[] BLE_KINDS = {0, 0, 0, 0x13, 0x11, 0x14, 0x13, 0, 0, 0, 0, 0, 0x14};
    private final Map<Integer, byte[]> sensors = new HashMap<>();
    private boolean searching;
    /** What the Discovery showed of the forwarded calls and messages, as "kind text". */
    public final List<String> alerts = new CopyOnWriteArrayList<>();

    BikeComputer(int type, String mac, String name) {
        super(type, mac, name, type == 1 ? "V3.0.5-DS" : type == 2 ? "V3.1.2-RP" : "V1.2.6-ML");
        add(SERVICE, WRITE, NOTIFY, CP);
        preset(0x12, 0x01, 0x08, 0x2F);
        preset(0x12, 0x02, 1, 1, 0x08, 0x2F);
        preset(0x14, 0x01, 0, 0x01, 0x51, 0x80);
        preset(0x14, 0x02, 0, 0x1E, 0x84, 0x80);
        preset(0x14, 0x03, 0, 0x4C, 0x4B, 0x40);
        preset(0x13, 0x0C, 72, 0, 0, 0x04, 0xB0);
        preset(0x13, 0x07, 60);
        preset(0x13, 0x0E, 1, 10);
        preset(0x13, 0x11, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3);
        preset(0x11, 0x01, 0x02, 0xBC);
        preset(0x1E, 0x03, 0, 200);
        if (type != 2) {
            files.putAll(FitTrack.recorded(true));
        }
        if (type == 8) {
            sensors.put(3, bytes(1, 0xD0, 0x5E, 0, 0, 3, 1)); // paired on the Miles' own menu: the stand-in SPEED
        }
    }

    @Override
    protected boolean answer(byte[] v) {
        if (type == 1 && (v[0] & 0xFF) == 0x1A && v[1] == 0x01 && v.length == 20) {
            alerts.add(v[3] + " " + new String(v, 4, 16, StandardCharsets.US_ASCII).replace("\0", ""));
            return true;
        }
        if ((v[0] & 0xFF) != 0x13 || v.length < 4) {
            return false;
        }
        int slot = v[3] & 0x0F;
        switch (v[1]) {
            case 0x14:
                searching = v[3] != 0;
                send(NOTIFY, v);
                return true;
            case 0x0D:
                byte[] sensor = sensors.get(slot);
                send(NOTIFY, sensor == null ? bytes(0x13, 0x0D, 0, slot, 0) : concat(bytes(0x13, 0x0D, 0, slot, 1), sensor));
                return true;
            case 0x17:
            case 0x18:
                sensors.put(slot, concat(bytes(v[1] == 0x18 ? 1 : 2), Arrays.copyOfRange(v, 4, v.length - 1)));
                send(NOTIFY, Arrays.copyOf(v, v.length - 1));
                return true;
            case 0x13:
                sensors.remove(slot);
                send(0x13, 0x13, 1, v[3]);
                return true;
            case 0x11:
                if (type != 11) {
                    return false;
                }
                int key = 0x131100 | (v[3] & 0xFF);
                if (v[2] != 0) {
                    settings.put(key, Arrays.copyOfRange(v, 4, v.length));
                }
                byte[] page = setting(key);
                send(NOTIFY, concat(Arrays.copyOf(v, 4), page != null ? page : bytes(0, 1, 2, 3, 4, 5, 6, 7, 8, 1)));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void disconnected() {
        super.disconnected();
        searching = false;
    }

    @Override
    protected void tick(double seconds) {
        if (!searching) {
            return;
        }
        send(0x13, 0x15, 0, 0x02, 0x00, 0x01, 0xE2, 0x40, 0x02);
        int n = 0;
        for (StandInDevice d : StandInDevices.all()) {
            if (d.type < BLE_KINDS.length && BLE_KINDS[d.type] != 0 && d.advertising()) {
                byte[] mac = new byte[6];
                for (int i = 0; i < 6; i++) {
                    mac[i] = (byte) Integer.parseInt(d.mac.substring(3 * i, 3 * i + 2), 16);
                }
                byte[] name = Arrays.copyOf(d.name.getBytes(StandardCharsets.US_ASCII), 15);
                byte[] found = concat(concat(bytes(0x13, 0x16, 0, BLE_KINDS[d.type]), mac), concat(bytes(d.rssi()), name));
                inTurn(++n, () -> send(NOTIFY, found));
            }
        }
    }
}
