/*
 * Describes one Bluetooth device entry: a name, a MAC, a type code, a connection flag, a FastBle
 * BleDevice handle, and group and user strings. Implementing Parcelable lets it travel through
 * Android Parcel-based channels such as Intent extras or Bundles. Four public constructors each
 * fill a different subset of fields: one takes id, group and user, and the others take the
 * connection flag, the BleDevice, or both. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR is how the framework invokes that constructor.
 */
package com.fenvibex.shanrensport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.clj.fastble.data.BleDevice;

public class SRDevicesBean implements Parcelable {
    private Long id;
    private String deviceName;
    private String deviceMac;
    /**
     * Only the no-argument constructor keeps this at -1; every other constructor overwrites it
     * with its argument.
     */
    private int deviceType = -1;  //设备的类型
    private boolean flagConnection;    //是否已经连接
    private BleDevice bleDevice;

    /**
     * groupName and userId start as empty strings rather than null. They can still become null if
     * null is passed to the six-argument constructor or a setter, or if null was written to the
     * parcel.
     */
    private String groupName = "";
    private String userId = "";

    public SRDevicesBean() {
    }

    /**
     * Does not set flagConnection or bleDevice, so they stay false and null.
     */
    public SRDevicesBean(Long id, String deviceName, String deviceMac, int deviceType, String groupName, String userId) {
        this.id = id;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceType = deviceType;
        this.groupName = groupName;
        this.userId = userId;
    }

    /**
     * Takes mac before name, while the next constructor takes name directly after the type. Both
     * are Strings, so swapping them at a call site compiles silently.
     */
    public SRDevicesBean(int deviceType,String deviceMac, String deviceName, boolean flagConnection) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceType = deviceType;
        this.flagConnection = flagConnection;
    }

    /**
     * Leaves id and deviceMac null and flagConnection false; only type, name and BleDevice are
     * stored.
     */
    public SRDevicesBean(int deviceType,String deviceName, BleDevice bleDevice) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.bleDevice = bleDevice;
    }

    public SRDevicesBean(String deviceName, String deviceMac, int deviceType, boolean flagConnection, BleDevice bleDevice) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceType = deviceType;
        this.flagConnection = flagConnection;
        this.bleDevice = bleDevice;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later read onto the wrong field.
     */
    protected SRDevicesBean(Parcel in) {
        // A leading byte of 0 means a null id with nothing after it; any other byte is followed by
        // the long value.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        deviceName = in.readString();
        deviceMac = in.readString();
        deviceType = in.readInt();
        // Restores the boolean from one byte: any nonzero value means connected.
        flagConnection = in.readByte() != 0;
        // Uses BleDevice's class loader so the nested parcelable can be rebuilt. BleDevice must be
        // Parcelable, because writeToParcel passes it to writeParcelable.
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
        groupName = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, so a marker byte comes first. For example, id 42 is written
        // as byte 1 then long 42, and a null id as byte 0 alone.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(deviceName);
        dest.writeString(deviceMac);
        dest.writeInt(deviceType);
        dest.writeByte((byte) (flagConnection ? 1 : 0));
        dest.writeParcelable(bleDevice, flags);
        dest.writeString(groupName);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android locates this static field by the name CREATOR to rebuild instances. newArray returns
     * an array filled with nulls.
     */
    public static final Creator<SRDevicesBean> CREATOR = new Creator<SRDevicesBean>() {
        @Override
        public SRDevicesBean createFromParcel(Parcel in) {
            return new SRDevicesBean(in);
        }

        @Override
        public SRDevicesBean[] newArray(int size) {
            return new SRDevicesBean[size];
        }
    };

    //getset 开始=====================================

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isFlagConnection() {
        return flagConnection;
    }

    public void setFlagConnection(boolean flagConnection) {
        this.flagConnection = flagConnection;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
