/*
 * Stand-in devices: the registry of simulated devices in range of the FastBle stand-in. startAll()
 * switches the phone's Bluetooth on and powers one device of each type the app knows (1 Discovery,
 * 2 Raptor, 3 SPEED, 4 CADENCE, 5 Beat10, 6 speed+cadence, 7 RAZ, 8 Miles, 9 Beat15, 10 SC20,
 * 11 MAX30, 12 Beat20); add(type) powers one more (MAC D0:5E:00:00:<type>:<n>). takeUpdate hands a DFU
 * service start to the device in its bootloader.
 */
package devices;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.dfu.DfuBaseService;

public final class StandInDevices {

    private static final String[] NAMES = {"", "Discovery", "Raptor", "SPEED", "CADENCE", "Beat10", "Speed_Cadence",
            "RAZ", "Miles", "Beat15", "SC20", "MAX30", "Beat20"};
    private static final List<StandInDevice> DEVICES = new CopyOnWriteArrayList<>();

    private StandInDevices() {
    }

    public static void startAll() {
        stopAll();
        BluetoothAdapter.getDefaultAdapter().enable();
        for (int type = 1; type < NAMES.length; type++) {
            add(type);
        }
    }

    public static StandInDevice add(int type) {
        int n = (int) DEVICES.stream().filter(d -> d.type == type).count() + 1;
        String mac = String.format(Locale.US, "D0:5E:00:00:%02X:%02X", type, n);
        String name = n == 1 ? NAMES[type] : NAMES[type] + " " + (char) ('A' + n - 1);
        StandInDevice device;
        switch (type) {
            case 1:
            case 2:
            case 8:
            case 11:
                device = new BikeComputer(type, mac, name);
                break;
            case 5:
            case 12:
                device = new HeartStrap(type, mac, name);
                break;
            case 7:
                device = new Taillight(mac, name);
                break;
            case 9:
                device = new Beat15(mac, name);
                break;
            default:
                device = new CscSensor(type, mac, name);
        }
        DEVICES.add(device);
        return device;
    }

    /** Powers every device off; connected ones drop their connection. */
    public static void stopAll() {
        for (StandInDevice device : DEVICES) {
            device.powerOff();
        }
        DEVICES.clear();
    }

    /** A DFU service start for a device in its bootloader: the device takes the package (DfuBootloader). */
    public static boolean takeUpdate(Context context, Intent start) {
        StandInDevice device = find(String.valueOf(start.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS)));
        return device != null && device.takeUpdate(context, start);
    }

    public static List<StandInDevice> all() {
        return DEVICES;
    }

    public static StandInDevice find(String mac) {
        for (StandInDevice device : DEVICES) {
            if (device.mac.equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }
}
