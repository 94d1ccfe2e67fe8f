/*
 * Stand-in device: the speed (3), cadence (4), speed+cadence (6) and SC20 (10) sensors. While
 * subscribed they stream Cycling Speed and Cadence measurements of a 25 km/h ride at 85 rpm (wheel
 * 2095 mm). The SC20 sends speed or cadence frames by its mode: E1 00 asks it (reply E1 00 m,
 * m = 0 speed), E1 02 a b sets it (a = b = 0 speed, else cadence), is echoed, and the sensor
 * restarts in the new mode (the link drops; it advertises again at once).
 */
package devices;

final class CscSensor extends StandInDevice {

    private static final double SPEED = 25 / 3.6, WHEEL = 2.095, CADENCE = 85;
    private boolean cadenceMode = false;

    CscSensor(int type, String mac, String name) {
        super(type, mac, name, "V1.0.8-SC");
        add(SERVICE, WRITE, NOTIFY, CP);
        add(CSC, CSC_MEASUREMENT);
        services.add(CSC);
    }

    @Override
    protected void tick(double s) {
        long revs = (long) (s * SPEED / WHEEL);
        int wheelTime = (int) (revs * WHEEL / SPEED * 1024), cranks = (int) (s * CADENCE / 60);
        int crankTime = (int) (cranks * 60 / CADENCE * 1024);
        byte[] wheel = bytes((int) revs, (int) (revs >> 8), (int) (revs >> 16), (int) (revs >> 24), wheelTime, wheelTime >> 8);
        byte[] crank = bytes(cranks, cranks >> 8, crankTime, crankTime >> 8);
        boolean cadence = type == 4 || (type == 10 && cadenceMode);
        send(CSC_MEASUREMENT, type == 6 ? concat(concat(bytes(3), wheel), crank)
                : cadence ? concat(bytes(2), crank) : concat(bytes(1), wheel));
    }

    @Override
    protected boolean answer(byte[] v) {
        if (type != 10 || (v[0] & 0xFF) != 0xE1) {
            return false;
        }
        if (v[1] == 0x02 && v.length >= 4) {
            cadenceMode = v[2] != 0 || v[3] != 0;
            send(NOTIFY, v.clone());
            handler.postDelayed(() -> {
                if (link != null) {
                    link.drop();
                }
            }, 300);
        } else {
            send(0xE1, 0, cadenceMode ? 1 : 0);
        }
        return true;
    }
}
