/*
 * Asks the server for the newest firmware of one device family and compares the version embedded
 * in the returned file name with the device's current version. If the server's version is lower or
 * equal, it shows a toast; if higher, it opens the DFU activity. Each public check first stores
 * the device bean. Its response handler then fills mUpdateContent, mDFUDeviceName and mDFUFile,
 * which goUpdate reads later, so a second check started before the first finishes can overwrite
 * them. A firmware file already in the dfu folder is reused; otherwise download fetches it first.
 * For beat15, the current version is read over BLE before the server is queried.
 */
package com.fenvibex.shanrensport.utils.ble;

import android.content.Context;
import android.content.Intent;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Checks the server for newer device firmware and starts the DFU screen.
 */
public class DeviceFirmwareUpdateManage {
    /**
     * Sent as the userid query parameter on every server request.
     */
    private final String mUserID;

    /**
     * Firmware file name from the server response; it is also the local file name and is passed to
     * the DFU screen as the name extra.
     */
    private String mDFUDeviceName;
    /**
     * Set by getDfuFile in a response handler, so it must be set before goUpdate or download runs.
     */
    private File mDFUFile;
    /**
     * Replaced at the start of each check; goUpdate reads the device type and BLE device from it.
     */
    private SRDevicesBean mSrDevicesBean;
    /**
     * Release text from the response's content field, forwarded as the content extra.
     */
    private String mUpdateContent;
    private final Context mContext;

    /**
     * The context starts the DFU activity and fetches the BLE manager; the NEW_TASK flag in
     * goUpdate lets it start the activity from a non-Activity context.
     */
    public DeviceFirmwareUpdateManage(Context context, String userId) {
        mContext = context;
        mUserID = userId;
    }

    /** Opens the DFU screen with the firmware file. */
    private void goUpdate() {
        Intent mIntent = new Intent(mContext, SRDfuActivity.class);
        // getAbsoluteFile returns a File, so this extra is stored as a Serializable File, not a
        // path String.
        mIntent.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
        mIntent.putExtra("deviceType", mSrDevicesBean.getDeviceType());
        mIntent.putExtra("bleDevice", mSrDevicesBean.getBleDevice());
        mIntent.putExtra("content", mUpdateContent);
        // Android requires this flag to start an activity from a context that is not an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("name", mDFUDeviceName);
        mContext.startActivity(mIntent);
    }

    /** Downloads the firmware to a .tmp file beside mDFUFile, renames it when complete and opens the DFU screen. */
    private void download(String url) {
        // The local copy keeps the rename target fixed even if another check reassigns mDFUFile
        // while the download runs.
        File dfuFile = mDFUFile;
        // A partial download never carries the final name, so the exists check in the version
        // methods only sees completed files.
        File tmpFile = new File(dfuFile.getPath() + ".tmp");
        RxHttp.get(url)
                .asDownload(tmpFile.getAbsolutePath())
                .subscribe(s -> {
                    LogUtil.e("\u4e0b\u8f7d\u56fa\u4ef6\u6210\u529f " + s);
                    // renameTo returns false when the move fails; the temp file is then removed
                    // and the failure toast is shown.
                    if (tmpFile.renameTo(dfuFile)) {
                        mDFUFile = dfuFile;
                        goUpdate();
                    } else {
                        tmpFile.delete();
                        Toaster.show(R.string.firmware_download_fail);
                    }
                }, throwable -> {
                    LogUtil.e("\u4e0b\u8f7d\u56fa\u4ef6\u5931\u8d25 " + throwable.getMessage());
                    // Dropping the partial temp file means the next attempt downloads from
                    // scratch.
                    tmpFile.delete();
                    Toaster.show(R.string.firmware_download_fail);
                });
    }

    /** Resolves the firmware file name inside the dfu folder. */
    private File getDfuFile(String fileName) throws IOException {
        // Appending "." and canonicalizing yields the resolved dfu folder itself, the base for the
        // containment check.
        File dir = new File(CacheUtils.getSaveDir("dfu"), ".").getCanonicalFile();
        File file = new File(CacheUtils.getSaveDir("dfu"), fileName);
        // Rejects names whose resolved path leaves the folder; for example, "../x.zip" resolves to
        // the parent. The trailing separator keeps a sibling folder that shares the prefix from
        // matching. The exception raised inside a subscribe handler goes to that call's error
        // consumer, which only logs it.
        if (!file.getCanonicalPath().startsWith(dir.getPath() + File.separator)) {
            throw new IOException("Invalid firmware file name: " + fileName);
        }
        return file;
    }

    /**
     * For discovery devices, versionCode below 300 selects status discovery and anything else
     * selects discoverypro (250 gives discovery, 310 gives discoverypro). device_region must be
     * non-null, and the case-sensitive check means only regions containing "EN" get EN; anything
     * else gets CN.
     */
    public void getDiscoveryServerVersion(int versionCode, String device_region, SRDevicesBean srDevicesBean) {
        mSrDevicesBean = srDevicesBean;
        String status;
        if (versionCode < 300) {
            status = "discovery";
        } else {
            status = "discoverypro";
        }
        String language;
        if (device_region.contains("EN")) {
            language = "EN";
        } else {
            language = "CN";
        }
        RxHttp.get("api/account/dfusensor")
                .add("userid", mUserID)
                .add("status", status)
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    // A missing key or non-JSON body makes JSONObject or getString throw; the
                    // error consumer then only logs, and the user sees no message.
                    JSONObject jsonObject = new JSONObject(it);
                    mUpdateContent = jsonObject.getString("content");
                    String url = jsonObject.getString("discoveryurl");
                    mDFUDeviceName = jsonObject.getString("discoveryname");
                    // The server version comes from the file name. subString is given the markers
                    // "V" and ".zip", and getStringInt turns the result into the int compared
                    // below.
                    String strVersion = SRStringUtil.subString(mDFUDeviceName, "V", ".zip");
                    LogUtil.e("serviceVersion = " + strVersion);
                    int serviceVersion = SRStringUtil.getStringInt(strVersion);
                    // Only a strictly newer server version starts an update; an equal or higher
                    // current version shows the up-to-date toast.
                    if (versionCode < serviceVersion) {
                        // newer firmware: use the cached file or download it first
                        mDFUFile = getDfuFile(mDFUDeviceName);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        // isFile excludes a directory with the same name, which would otherwise
                        // pass exists and be handed to the DFU screen.
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            goUpdate();
                        } else {
                            download(url);
                        }
                    } else {
                        Toaster.show(R.string.txt_toast_firmware_update);
                    }
                }, throwable -> {
                    // Network and parse errors, including the IOException from getDfuFile, end
                    // here and are only logged.
                    LogUtil.e("throwable = " + throwable);
                });
    }


    /**
     * Miles check: fixed status miles, response keys milesurl and milesname, and "-" as the
     * version marker in the file name.
     */
    public void getMilesServerVersion(int versionCode, String device_region, SRDevicesBean srDevicesBean) {
        mSrDevicesBean = srDevicesBean;
        String language;
        if (device_region.contains("EN")) {
            language = "EN";
        } else {
            language = "CN";
        }
        // The language sent comes from the app language (CN if it contains "CN", otherwise EN),
        // replacing the value chosen from device_region.
        language = AppUtil.getLanguage().contains("CN") ? "CN" : "EN";
        RxHttp.get("api/account/dfusensor")
                .add("userid", mUserID)
                .add("status", "miles")
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    JSONObject jsonObject = new JSONObject(it);
                    mUpdateContent = jsonObject.getString("content");
                    String url = jsonObject.getString("milesurl");
                    mDFUDeviceName = jsonObject.getString("milesname");
                    // Here the version follows "-" instead of "V", so the naming scheme differs
                    // from the discovery check.
                    String strVersion = SRStringUtil.subString(mDFUDeviceName, "-", ".zip");
                    LogUtil.e("serviceVersion = " + strVersion);
                    int serviceVersion = SRStringUtil.getStringInt(strVersion);
                    if (versionCode < serviceVersion) {
                        LogUtil.e("\u7248\u672ccode\u6bd4\u8f83,\u5f53\u524d\u7248\u672c:" + versionCode + "\t\u670d\u52a1\u5668\u7248\u672c:" + serviceVersion);
                        mDFUFile = getDfuFile(mDFUDeviceName);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            goUpdate();
                        } else {
                            download(url);
                        }
                    } else {
                        Toaster.show(R.string.txt_toast_firmware_update);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * Uses the dfutailnew endpoint with a version parameter taken from the current version's
     * leading digit: 215 gives "2", while 305 or 115 give "3". The response keys are url and name.
     */
    public void getRazeServerVersion(int currentVersionCode, SRDevicesBean srDevicesBean) {
        mSrDevicesBean = srDevicesBean;
        String str = String.valueOf(currentVersionCode);
        String version = "3";
        // Any current version whose decimal text starts with 2 selects 2; all others stay at 3.
        if (str.startsWith("2")) {
            version = "2";
        }
        RxHttp.get("api/account/dfutailnew")
                .add("userid", mUserID)
                .add("version", version)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    JSONObject jsonObject = new JSONObject(it);
                    mUpdateContent = jsonObject.getString("content");
                    String url = jsonObject.getString("url");
                    mDFUDeviceName = jsonObject.getString("name");
                    String strVersion = SRStringUtil.subString(mDFUDeviceName, "-", ".zip");
                    LogUtil.e("serviceVersion = " + strVersion);
                    int serviceVersion = SRStringUtil.getStringInt(strVersion);
                    if (currentVersionCode < serviceVersion) {
                        mDFUFile = getDfuFile(mDFUDeviceName);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            goUpdate();
                        } else {
                            download(url);
                        }
                    } else {
                        Toaster.show(R.string.txt_toast_firmware_update);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * Max30 check: status max30, but it reads the same milesurl and milesname keys and "-" marker
     * as the miles check. Its language also comes from the app language.
     */
    public void getMax30ServerVersion(int versionCode, String device_region, SRDevicesBean srDevicesBean) {
        mSrDevicesBean = srDevicesBean;
        String language;
        if (device_region.contains("EN")) {
            language = "EN";
        } else {
            language = "CN";
        }
        // As in the miles check, the app language overrides the value derived from device_region.
        language = AppUtil.getLanguage().contains("CN") ? "CN" : "EN";
        RxHttp.get("api/account/dfusensor")
                .add("userid", mUserID)
                .add("status", "max30")
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    JSONObject jsonObject = new JSONObject(it);
                    mUpdateContent = jsonObject.getString("content");
                    String url = jsonObject.getString("milesurl");
                    mDFUDeviceName = jsonObject.getString("milesname");
                    String strVersion = SRStringUtil.subString(mDFUDeviceName, "-", ".zip");
                    LogUtil.e("serviceVersion = " + strVersion);
                    int serviceVersion = SRStringUtil.getStringInt(strVersion);
                    if (versionCode < serviceVersion) {
                        LogUtil.e("\u7248\u672ccode\u6bd4\u8f83,\u5f53\u524d\u7248\u672c:" + versionCode + "\t\u670d\u52a1\u5668\u7248\u672c:" + serviceVersion);
                        mDFUFile = getDfuFile(mDFUDeviceName);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            goUpdate();
                        } else {
                            download(url);
                        }
                    } else {
                        Toaster.show(R.string.txt_toast_firmware_update);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * Beat20 check: no language parameter is sent, and the response keys are sensorurl and
     * sensorname.
     */
    public void getBeat20ServerVersion(int currentVersionCode, SRDevicesBean srDevicesBean) {
        mSrDevicesBean = srDevicesBean;
        RxHttp.get("api/account/dfusensor")
                .add("userid", mUserID)
                .add("status", "beat20")
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    JSONObject jsonObject = new JSONObject(it);
                    mUpdateContent = jsonObject.getString("content");
                    String sensorurl = jsonObject.getString("sensorurl");
                    mDFUDeviceName = jsonObject.getString("sensorname");
                    String strVersion = SRStringUtil.subString(mDFUDeviceName, "-", ".zip");
                    LogUtil.e("serviceVersion = " + strVersion);
                    int serviceVersion = SRStringUtil.getStringInt(strVersion);
                    if (currentVersionCode < serviceVersion) {
                        mDFUFile = getDfuFile(mDFUDeviceName);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            goUpdate();
                        } else {
                            // The sensorurl value feeds download, which saves to the dfu folder
                            // under sensorname.
                            download(sensorurl);
                        }
                    } else {
                        Toaster.show(R.string.txt_toast_firmware_update);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * Unlike the other checks, the device's current version is read from the device over BLE, and
     * the server query starts only after that read succeeds.
     */
    public void getBeat15SoftwareVersion(SRDevicesBean srDevicesBean) {
        mSrDevicesBean = srDevicesBean;
        // Device Information service and its Software Revision characteristic
        UUID profile_service_uuid = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
        UUID software_characteristic_uuid = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
        SRBluetoothManager.getInstance(mContext).readUUID(mSrDevicesBean.getBleDevice(), profile_service_uuid.toString()
                , software_characteristic_uuid.toString(), new BleReadCallback() {
                    @Override
                    public void onReadSuccess(final byte[] data) {
                        LogUtil.e("\u83b7\u53d6\u56fa\u4ef6\u7248\u672c:" + HexUtil.formatHexString(data, true));

                        // The bytes are decoded with the platform default charset into text such
                        // as a version string.
                        String strVersion = new String(data);
                        LogUtil.e("\u5f53\u524d\u7248\u672cstrVersion = " + strVersion);
                        // Called from inside the read callback, so it runs only after the
                        // characteristic value has arrived.
                        SRBluetoothManager.getInstance(mContext).stopNotify(mSrDevicesBean.getBleDevice(), profile_service_uuid.toString()
                                , software_characteristic_uuid.toString());
                        // Every "V" is removed before parsing; for example, "V12" becomes "12",
                        // which is then compared with the server version.
                        int currentVersionCode = SRStringUtil.getStringInt(strVersion.replace("V", ""));
                        // This is the only path to the beat15 server check, so a failed read ends
                        // the flow with just a log line.
                        getBeat15ServerVersion(currentVersionCode);
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        LogUtil.e("\u83b7\u53d6\u56fa\u4ef6\u7248\u672conReadFailure:" + exception.getDescription());
                    }
                });
    }

    /**
     * Relies on getBeat15SoftwareVersion having set mSrDevicesBean, since this method never sets
     * it. The response keys are download_url and device_name, and "_" marks the version in the
     * file name.
     */
    private void getBeat15ServerVersion(int currentVersionCode) {
        // The language comes only from the app language; no region is involved in this flow.
        String language = AppUtil.getLanguage().contains("CN") ? "CN" : "EN";
        RxHttp.get("api/account/dfusensor")
                .add("userid", mUserID)
                .add("status", "beat15")
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    JSONObject jsonObject = new JSONObject(it);
                    mUpdateContent = jsonObject.getString("content");
                    String url = jsonObject.getString("download_url");
                    mDFUDeviceName = jsonObject.getString("device_name");
                    // Here the version marker is "_", unlike the "V" and "-" used in the other
                    // checks.
                    String strVersion = SRStringUtil.subString(mDFUDeviceName, "_", ".zip");
                    LogUtil.e("serviceVersion = " + strVersion);
                    int serviceVersion = SRStringUtil.getStringInt(strVersion);
                    if (currentVersionCode < serviceVersion) {
                        LogUtil.e("\u7248\u672ccode\u6bd4\u8f83,\u5f53\u524d\u7248\u672c:" + currentVersionCode + "\t\u670d\u52a1\u5668\u7248\u672c:" + serviceVersion);
                        mDFUFile = getDfuFile(mDFUDeviceName);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            goUpdate();
                        } else {
                            download(url);
                        }
                    } else {
                        // The server's version is equal to or lower than the version read from the
                        // device, so no download or DFU screen follows.
                        Toaster.show(R.string.txt_toast_firmware_update);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }


}
