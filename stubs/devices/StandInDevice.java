/*
 * Stand-in device (the maker's devices cannot be had here): the common part of the simulated devices
 * that the FastBle stand-in (stubs/com/clj/fastble) connects to. It holds a GATT table and answers the
 * main channel as SRBluetoothManager and BleCMDUtils frame it: the 0x90/0x91 AES handshake (the app's
 * TI_aes_128 and key), plain frames [group, cmd, flag, values...] (flag 0 reads, else sets; a setting
 * written is what the next read returns), version 0C 01, reset 1B 01, clear tracks 1B 02, DFU entry
 * (into the bootloader of DfuBootloader, which takes a firmware package and boots its version),
 * battery and software revision reads, and the track-file transfer of MilesDownloadActivity (CP 05/0D,
 * 'C' / ACK / NAK, 133-byte blocks with the FIT CRC, EOT). The UUIDs and the key are the app's
 * constants in SRBluetoothManager, looked up by name so that the stand-ins also build while the
 * manager is kept out of the build.
 */
package devices;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fenvibex.shanrensport.utils.TI_aes_128;
import com.garmin.fit.CRC;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public abstract class StandInDevice {

    /** The connection the device talks through (FastBle's side of it). */
    public interface Link {
        void send(UUID characteristic, byte[] value);

        void drop();
    }

    static final UUID SERVICE = uuid("UUID_SERVICE"), WRITE = uuid("UUID_WRITE"), NOTIFY = uuid("UUID_NOTIFY"),
            CP = uuid("UUID_WRITE_CP"), BATTERY = uuid("UUID_SENSOR_BATT_SERVICE"),
            BATTERY_LEVEL = uuid("UUID_SENSOR_BATT_READ_CHARACTERISTIC"), CSC = uuid("UUID_SENSOR_SERVICE"),
            CSC_MEASUREMENT = uuid("UUID_SENSOR_CHARACTERISTIC_NOTIFY"), HEART = uuid("ECG_SERVICE"),
            HEART_RATE = uuid("ECG_NOTIFY_CHARACTERISTIC"), PACE = uuid("UUID_ECG_NOTIFY_PACE_SRVICE"),
            PACE_DATA = uuid("UUID_ECG_NOTIFY_PACE_CHARACTERISTIC"), BEAT15 = uuid("UUID_BEAT15_SERVICE"),
            BEAT15_WRITE = uuid("UUID_BEAT15_WRITE"), BEAT15_NOTIFY = uuid("UUID_BEAT15_NOTIFY"),
            DEVICE_INFO = sig(0x180A), SOFTWARE_REVISION = sig(0x2A28);
    private static final byte[] DFU_ENTRY = {0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66};

    public final int type;
    public final String mac;
    public String name;
    public final List<UUID> services = new ArrayList<>();
    public String version;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Map<Integer, byte[]> defaults = new HashMap<>();
    protected final Map<Integer, byte[]> settings = new HashMap<>();
    protected final Map<String, byte[]> files = new TreeMap<>();
    protected final Set<UUID> subscribed = new HashSet<>();
    protected Link link;
    protected int battery = 86;
    private final String advertisedName;
    private final Map<UUID, UUID> gatt = new HashMap<>();
    private boolean on = true;
    private long since;
    private int[] challenge;
    private byte[] sending;
    private String sendingName;
    private int block;
    private boolean eot;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (link != null) {
                tick(seconds());
                handler.postDelayed(this, 1000);
            }
        }
    };

    protected StandInDevice(int type, String mac, String name, String version) {
        this.type = type;
        this.mac = mac;
        this.name = advertisedName = name;
        this.version = version;
        add(BATTERY, BATTERY_LEVEL);
        add(DEVICE_INFO, SOFTWARE_REVISION);
    }

    static Object app(String constant) {
        try {
            return Class.forName("com.fenvibex.shanrensport.utils.ble.SRBluetoothManager").getField(constant).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static UUID uuid(String constant) {
        return (UUID) app(constant);
    }

    static UUID sig(int assigned) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", assigned));
    }

    protected void add(UUID service, UUID... characteristics) {
        for (UUID c : characteristics) {
            gatt.put(c, service);
        }
    }

    /** A setting's default, under its group and command bytes. */
    protected void preset(int group, int cmd, int... values) {
        defaults.put(group << 8 | cmd, bytes(values));
    }

    public int rssi() {
        return -48 - 3 * type;
    }

    public boolean advertising() {
        return on && link == null;
    }

    /** Leaves the characteristic out of the GATT table, as a firmware without it. */
    public void lack(UUID characteristic) {
        gatt.remove(characteristic);
    }

    public boolean has(UUID service, UUID characteristic) {
        return service.equals(gatt.get(characteristic));
    }

    public void connected(Link link) {
        this.link = link;
        since = SystemClock.uptimeMillis();
        handler.postDelayed(ticker, 1000);
    }

    public void disconnected() {
        link = null;
        subscribed.clear();
        sending = null;
        handler.removeCallbacks(ticker);
    }

    void powerOff() {
        on = false;
        if (link != null) {
            link.drop();
        }
    }

    public void subscribe(UUID characteristic, boolean on) {
        if (on) {
            subscribed.add(characteristic);
        } else {
            subscribed.remove(characteristic);
        }
    }

    public byte[] read(UUID characteristic) {
        if (characteristic.equals(BATTERY_LEVEL)) {
            return new byte[]{(byte) battery};
        }
        return characteristic.equals(SOFTWARE_REVISION) ? version.getBytes(StandardCharsets.US_ASCII) : null;
    }

    public void write(UUID characteristic, byte[] value) {
        if (characteristic.equals(CP)) {
            controlPoint(value);
        } else if (value.length > 0) {
            command(value);
        }
    }

    /** Seconds since the connection opened, for the simulated ride. */
    protected double seconds() {
        return (SystemClock.uptimeMillis() - since) / 1000.0;
    }

    /** Once a second while connected: the streams of the type. */
    protected void tick(double seconds) {
    }

    /** A frame only this type knows; true when answered. */
    protected boolean answer(byte[] v) {
        return false;
    }

    protected void send(UUID characteristic, byte[] value) {
        if (link != null && subscribed.contains(characteristic)) {
            link.send(characteristic, value);
        }
    }

    /** Frames a device sends together go one per radio interval: the n-th (from 1) after n intervals. */
    protected void inTurn(int n, Runnable send) {
        handler.postDelayed(send, 50L * n);
    }

    protected void send(int... values) {
        send(NOTIFY, bytes(values));
    }

    protected void command(byte[] v) {
        int group = v[0] & 0xFF;
        if (v.length == 1) {
            transfer(group);
        } else if (Arrays.equals(v, DFU_ENTRY)) {
            bootloader("FenvibexDFU");
        } else if (group == 0x90) {
            challenge = new int[16];
            byte[] out = new byte[17];
            out[0] = (byte) 0x90;
            Random random = new Random();
            for (int i = 0; i < 16; i++) {
                challenge[i] = random.nextInt(256);
                out[i + 1] = (byte) challenge[i];
            }
            send(NOTIFY, out);
        } else if (group == 0x91 && v.length == 17 && challenge != null) {
            byte[] expected = new TI_aes_128().aes_enc_dec(challenge, (int[]) app("AES_KEY"), (byte) 0);
            challenge = null;
            if (Arrays.equals(expected, Arrays.copyOfRange(v, 1, 17))) {
                send(0x91, 0xA5, 0, 0, 0);
            } else {
                link.drop();
            }
        } else if (group == 0x83) {
            send(0x83, 0, files.size());
        } else if (group == 0x0C && v[1] == 0x01) {
            send(NOTIFY, concat(new byte[]{0x0C, 0x01}, version.getBytes(StandardCharsets.US_ASCII)));
        } else if (group == 0x1B && v.length >= 3 && (v[1] == 0x01 || v[1] == 0x02)) {
            (v[1] == 0x01 ? settings : files).clear();
            send(0x1B, v[1], 0);
        } else if (!answer(v) && v.length >= 3) {
            plain(v);
        }
    }

    /** [group, cmd, flag, values]: flag 0 reads the setting, any other flag stores the values. */
    protected void plain(byte[] v) {
        int key = (v[0] & 0xFF) << 8 | (v[1] & 0xFF);
        byte[] values = Arrays.copyOfRange(v, 3, v.length);
        if (v[2] != 0) {
            settings.put(key, values);
        } else {
            byte[] stored = setting(key);
            if (stored != null) {
                byte[] out = Arrays.copyOf(values, Math.max(values.length, stored.length));
                System.arraycopy(stored, 0, out, 0, stored.length);
                values = out;
            }
        }
        send(NOTIFY, concat(Arrays.copyOf(v, 3), values));
    }

    protected byte[] setting(int key) {
        return settings.containsKey(key) ? settings.get(key) : defaults.get(key);
    }

    /** While in its bootloader: takes the firmware package of a DFU service start (see DfuBootloader). */
    boolean takeUpdate(Context context, Intent start) {
        return !name.equals(advertisedName) && DfuBootloader.take(this, context, start);
    }

    /** Boots the firmware package received: its number takes the place of the version's digits. */
    void updated(String firmware) {
        String digits = firmware.replaceAll("^.*?(\\d+)\\D*$", "$1");
        StringBuilder v = new StringBuilder(version);
        for (int i = 0, d = 0; i < v.length() && d < digits.length(); i++) {
            if (Character.isDigit(v.charAt(i))) {
                v.setCharAt(i, digits.charAt(d++));
            }
        }
        version = v.toString();
        name = advertisedName;
        if (link != null) {
            link.drop();
        }
    }

    /** Waits in its bootloader until a firmware package comes, as after an update that broke off. */
    public void stayInBootloader() {
        name = "FenvibexDFU";
    }

    /** Reboots into a bootloader advertising the name the DFU screen looks for; back after 30 s. */
    protected void bootloader(String bootName) {
        name = bootName;
        link.drop();
        handler.postDelayed(() -> {
            if (link != null && !name.equals(advertisedName)) {
                link.drop();
            }
            name = advertisedName;
        }, 30000);
    }

    private void controlPoint(byte[] v) {
        if (v.length != 20) {
            return;
        }
        int xor = 0;
        for (int i = 0; i < 19; i++) {
            xor ^= v[i];
        }
        String file = new String(v, 1, 18, StandardCharsets.US_ASCII).trim();
        byte[] reply = v.clone();
        reply[0] = 0x15;
        if ((byte) xor == v[19] && v[0] == 0x05) {
            sending = file.endsWith(".txt") ? listing() : files.get(file);
            if (sending != null) {
                sendingName = file;
                block = -1;
                eot = false;
                reply[0] = 0x06;
            }
        } else if ((byte) xor == v[19] && v[0] == 0x0D) {
            reply[0] = (byte) (files.remove(file) != null ? 0x0E : 0x0D);
        }
        send(CP, reply);
    }

    private byte[] listing() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            sb.append(f.getKey()).append(' ').append(f.getValue().length).append("\r\n");
        }
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** 'C' asks for the header block, then the first data block; ACK moves on; NAK repeats. */
    private void transfer(int b) {
        if (sending == null) {
            return;
        }
        if (b == 0x43) {
            if (block < 0) {
                block = 0;
                sendBlock();
            } else if (block == 0) {
                nextBlock();
            } else {
                sendBlock();
            }
        } else if (b == 0x06 && eot) {
            sending = null;
        } else if (b == 0x06 && block > 0) {
            nextBlock();
        } else if (b == 0x15 && eot) {
            send(0x04);
        } else if (b == 0x15 && block >= 0) {
            sendBlock();
        }
    }

    private void nextBlock() {
        if (block * 128 >= sending.length) {
            eot = true;
            send(0x04);
        } else {
            block++;
            sendBlock();
        }
    }

    /** 01 n ~n, 128 bytes (padded with 1A), CRC big-endian; in two notifications of 67 and 66 bytes. */
    private void sendBlock() {
        byte[] frame = new byte[133];
        Arrays.fill(frame, 3, 131, (byte) 0x1A);
        byte[] data = block == 0 ? (sendingName + "\0" + sending.length + "\0").getBytes(StandardCharsets.US_ASCII)
                : Arrays.copyOfRange(sending, (block - 1) * 128, Math.min(sending.length, block * 128));
        System.arraycopy(data, 0, frame, 3, data.length);
        frame[0] = 0x01;
        frame[1] = (byte) block;
        frame[2] = (byte) ~block;
        int crc = 0;
        for (int i = 3; i < 131; i++) {
            crc = CRC.get16(crc, frame[i]);
        }
        frame[131] = (byte) (crc >> 8);
        frame[132] = (byte) crc;
        send(NOTIFY, Arrays.copyOfRange(frame, 0, 67));
        send(NOTIFY, Arrays.copyOfRange(frame, 67, 133));
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
