/*
 * Settings screen for a connected Bluetooth device: it sends byte commands that read and change
 * wheel size, unit, backlight, specification mode, sleep, reset and defaults, and it shows the
 * replies in its rows. initData sends a batch of queries. Replies arrive as BleDataRefresh events,
 * which onMessageEvent filters to this device's MAC and parsingBytesData sorts by their first two
 * bytes. A version reply starts getServerVersion, which asks the server for the latest firmware,
 * downloads it into the dfu cache dir and sets flagUpdata and mDownloadComplete. The update row
 * opens SRDfuActivity only when both flags are true.
 */
package com.fenvibex.shanrensport.ui.devices.raptor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.InquiryActivity;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.miles.AvdSettingActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class RaptorSeetingActivity extends MyActivity implements SeekBar.OnSeekBarChangeListener {
   /**
    * Release text from the server response, passed on to SRDfuActivity as the "content" extra.
    */
   private String content;
   /**
    * Firmware file name from the server; it is both the local file name in the dfu cache dir and
    * the text the server version is cut from.
    */
   private String discoveryname;
   private String discoveryurl;
   private LinearLayout llDeveloper;
   /**
    * Local firmware path, set only after a newer server version passes the isInsideDir check.
    */
   private File mDFUFile;
   private SwitchButton mSwitchViewLightBack;
   private SettingBar sbMilesUpdate;
   private SettingBar sbSpecificationsView;
   private SettingBar sbUnitView;
   private SettingBar sbWeelView;
   private SeekBar seekBar;
   /**
    * Last wheel value returned by InquiryActivity, kept as text.
    */
   private String wheel;
   /**
    * True once the server reports a newer firmware than the device; a later check that finds none
    * sets it back to false.
    */
   private boolean flagUpdata = false;
   /**
    * Becomes true when the firmware file is on disk, either found already or renamed from its
    * .part file; nothing here resets it.
    */
   private boolean mDownloadComplete = false;

   @Override
   protected void initView() {
      // mBleDevice is read right after getDevice, and the title falls back to a generic label when
      // no device is set.
      this.getDevice();
      this.setRightTitle(this.getString(R.string.unbind));
      if (this.mBleDevice != null) {
         this.setTitle(this.mBleDevice.getName());
      } else {
         this.setTitle(this.getString(R.string.txt_settings_device));
      }

      this.llDeveloper = (LinearLayout) this.findViewById(R.id.ll_raptor_developer);
      // Developer rows show only when the stored "Developer" flag is true; it defaults to false.
      if ((Boolean) SPUtil.get(this.mContext, "Developer", false)) {
         this.llDeveloper.setVisibility(View.VISIBLE);
      } else {
         this.llDeveloper.setVisibility(View.GONE);
      }

      this.sbWeelView = (SettingBar) this.findViewById(R.id.sb_setting_raptor_wheel);
      this.sbUnitView = (SettingBar) this.findViewById(R.id.sb_setting_raptor_unit);
      this.sbSpecificationsView = (SettingBar) this.findViewById(R.id.sb_setting_raptor_specifications);
      this.seekBar = (SeekBar) this.findViewById(R.id.seekBar_raptor);
      this.seekBar.setOnSeekBarChangeListener(this);
      this.sbMilesUpdate = (SettingBar) this.findViewById(R.id.sb_setting_raptor_updata);
      // The update dot stays hidden until getServerVersion finds a newer firmware.
      this.sbMilesUpdate.setDotViewVisibility(View.GONE);
      this.mSwitchViewLightBack = (SwitchButton) this.findViewById(R.id.sb_setting_raptor_switch_back);
      // The brightness slider is visible only while the backlight is on, and each toggle sends the
      // switch command with 1 or 0 as its second argument.
      this.mSwitchViewLightBack.setOnCheckedChangeListener((button, checked) -> {
         if (checked) {
            this.seekBar.setVisibility(View.VISIBLE);
            this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.getDisLightSwitchBytes(1, 1), false);
         } else {
            this.seekBar.setVisibility(View.GONE);
            this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.getDisLightSwitchBytes(1, 0), false);
         }
      });
      // Taps on these rows all go to onClick.
      this.setOnClickListener(new int[]{R.id.sb_setting_raptor_wheel, R.id.sb_setting_raptor_unit,
            R.id.sb_setting_raptor_advanced, R.id.sb_setting_raptor_updata, R.id.sb_setting_raptor_unbind,
            R.id.sb_setting_raptor_sleep, R.id.sb_setting_raptor_specifications, R.id.sb_setting_raptor_reset,
            R.id.sb_setting_raptor_clean});
   }

   @Override
   public void onRightClick(TitleBar bar) {
      // The title bar's right button opens the unbind prompt for this device's MAC.
      this.onUnBindTip(2, this.getDeviceMac());
   }

   @Override
   protected void initData() {
      // Query batch: the reply to each request is handled in parsingBytesData, which fills in the
      // version, wheel, unit, specification and backlight rows.
      this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.getVersion(), true);
      // Milliseconds are divided by 1000 and the remainder is dropped, so 12345 ms is sent as 12.
      this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.settingTime(1, System.currentTimeMillis() / 1000L), true);
      this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.settinLunZhouChang(0, 0), true);
      this.sendCmdToDevice(this.mBleDevice, new byte[]{0x19, 0x05, 0x00, 0x00}, true);
      this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.setDiscoveryUnit(0, 0), true);
      this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.getDisLightSwitchBytes(0, 0), false);
   }

   @Override
   protected void onCreate(Bundle data) {
      super.onCreate(data);
      // Registering here lets both @Subscribe methods receive device events for as long as the
      // screen lives.
      this.registerEventBus();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, so cancelled results and results without data are ignored.
      if (data != null && resultCode == -1) {
         this.wheel = data.getStringExtra("wheel");
         // 273 must match the request code passed to startActivityForResult in the wheel menu.
         if (requestCode == 273) {
            this.sbWeelView.setRightText(this.wheel);

            try {
               // Text that is not a whole number, such as "26x", throws NumberFormatException; it
               // is caught, a toast is shown and no command is sent.
               int wheelSize = Integer.parseInt(this.wheel);
               this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.settinLunZhouChang(1, wheelSize), false);
            } catch (Exception e) {
               this.toast(this.getString(R.string.txt_dis_wheel_size));
               LogUtil.e("");
            }
         }
      }
   }

   @Override
   @SingleClick
   public void onClick(View view) {
      switch (view.getId()) {
      case R.id.sb_setting_raptor_advanced: {
         Intent intent = new Intent(this.mContext, AvdSettingActivity.class);
         // The advanced screen gets the device type 2 and the device itself.
         intent.putExtra("typeDevice", 2);
         intent.putExtra("bleDevice", this.mBleDevice);
         this.startActivity(intent);
         break;
      }
      case R.id.sb_setting_raptor_clean:
         // The commands for defaults, reset and sleep go straight to the device, with no
         // confirmation dialog.
         this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.settingDefault(), false);
         break;
      case R.id.sb_setting_raptor_reset:
         this.sendCmdToDevice(this.mBleDevice, new byte[]{0x19, 0x07, 0x01}, false);
         break;
      case R.id.sb_setting_raptor_sleep:
         this.sendCmdToDevice(this.mBleDevice, new byte[]{0x19, 0x06, 0x01}, false);
         break;
      case R.id.sb_setting_raptor_specifications:
         new MenuDialog.Builder(this)
               .setList(new int[]{R.string.txt_standard, R.string.txt_german_specifications})
               .setListener((MenuDialog.OnListener<String>) (dialog, position, data) -> {
                  // Position 0 sends a last byte of 0 (standard); any other position sends 1
                  // (German), the same values parsingBytesData reads back for sub type 5.
                  byte[] cmd = position == 0 ? new byte[]{0x19, 0x05, 0x01, 0x00} : new byte[]{0x19, 0x05, 0x01, 0x01};
                  this.sendCmdToDevice(this.mBleDevice, cmd, false);
               }).setGravity(80).setAnimStyle(BaseDialog.ANIM_BOTTOM).show();
         break;
      case R.id.sb_setting_raptor_unbind:
         this.sendCmdToDevice(this.mBleDevice, new byte[]{0x19, 0x09, 0x01}, false);
         break;
      case R.id.sb_setting_raptor_unit:
         new MenuDialog.Builder(this).setList(new int[]{R.string.txt_unit_ch, R.string.txt_unit_en})
               .setListener((MenuDialog.OnListener<String>) (dialog, position, data) -> {
                  // The choice is matched by its label text rather than by position; any label
                  // other than the English unit sends 0.
                  if (data.equals(this.getString(R.string.txt_unit_en))) {
                     this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.setDiscoveryUnit(1, 1), false);
                  } else {
                     this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.setDiscoveryUnit(1, 0), false);
                  }
               }).setGravity(80).setAnimStyle(BaseDialog.ANIM_BOTTOM).show();
         break;
      case R.id.sb_setting_raptor_updata:
         // Both flags are needed: flagUpdata says a newer firmware exists, mDownloadComplete says
         // its file is ready. mDFUFile is always set by the time both are true.
         if (this.flagUpdata && this.mDownloadComplete) {
            Intent intent = new Intent(this.mContext, SRDfuActivity.class);
            intent.putExtra("mDFUFilePath", this.mDFUFile.getAbsoluteFile());
            intent.putExtra("deviceType", 2);
            intent.putExtra("bleDevice", this.mBleDevice);
            intent.putExtra("content", this.content);
            intent.putExtra("name", this.discoveryname);
            this.startActivity(intent);
         } else {
            this.toast(R.string.txt_toast_firmware_update);
         }
         break;
      case R.id.sb_setting_raptor_wheel:
         new MenuDialog.Builder(this)
               .setList(new int[]{R.string.txt_dis_check_table, R.string.txt_dis_custom})
               .setListener((MenuDialog.OnListener<String>) (dialog, position, data) -> {
                  // Position 0 looks the size up in InquiryActivity, and the result comes back
                  // through onActivityResult; the other position closes this menu and asks for a
                  // typed value.
                  if (position == 0) {
                     Intent intent = new Intent(this.mContext, InquiryActivity.class);
                     intent.putExtra("device", "Raptor");
                     this.startActivityForResult(intent, 273);
                  } else {
                     dialog.dismiss();
                     this.setWheelDialog();
                  }
               }).setGravity(80).setAnimStyle(BaseDialog.ANIM_BOTTOM).show();
         break;
      default:
         break;
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(BleDataRefresh messageEvent) {
      // Only type 2 events for this screen's MAC are parsed, so data from other connected devices
      // is skipped.
      if (messageEvent.type == 2 && messageEvent.mac.equals(this.getDeviceMac())) {
         this.parsingBytesData(messageEvent.data);
      }
   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public void onMessageEvent(BLEConnectRefresh messageEvent) {
      if (messageEvent.type == 2 && messageEvent.mac.equals(this.getDeviceMac())) {
         this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.getVersion(), false);
      }
   }

   // The first two bytes of a device reply give the command type and sub type.
   private void parsingBytesData(byte[] bytes) {
      // Each branch reads its value bytes from index 3 onward; a reply whose type and sub type
      // match no branch changes nothing.
      if (bytes.length > 0) {
         int type = bytes[0] & 0xff;
         int subType = bytes[1] & 0xff;
         if (12 == type && 1 == subType) {
            // The version reply is decoded as text, and the version is the part between "V" and
            // "-".
            String reply = new String(bytes);
            LogUtil.e("strVersion = " + reply);
            String version = SRStringUtil.subString(reply, "V", "-");
            this.sbMilesUpdate.setRightText(this.getString(R.string.txt_current_version) + "" + version);
            // The device version, turned into an int, is what the server version is compared with.
            this.getServerVersion(SRStringUtil.getStringInt(version));
         } else if (19 == type && 5 == subType) {
            LogUtil.e("设置时间成功");
         } else if (19 == type && subType == 1) {
            // A state of 1 means the backlight is on, and it also shows the slider.
            byte state = bytes[3];
            LogUtil.e("" + (int) state);
            this.mSwitchViewLightBack.setChecked(state == 1);
            if (state == 1) {
               this.seekBar.setVisibility(View.VISIBLE);
            } else {
               this.seekBar.setVisibility(View.GONE);
            }
         } else if (18 == type && 1 == subType) {
            byte high = bytes[3];
            // The wheel size is big-endian, high byte first: bytes 0x08 and 0x34 give 0x0834 =
            // 2100 mm.
            int wheelSize = bytes[4] & 0xff | (high & 0xff) << 8;
            LogUtil.e("读取轮径成功 a = " + wheelSize);
            this.sbWeelView.setRightText(wheelSize + "mm");
            // The wheel size read from the device is also saved through SPUtil.
            SPUtil.put(this.mContext, "RaptorisConnect", "", wheelSize);
         } else if (17 == type && 3 == subType) {
            // A value byte of 1 shows the English unit; any other value shows the Chinese unit.
            if ((bytes[3] & 0xff) == 1) {
               this.sbUnitView.setRightText(R.string.txt_unit_en);
            } else {
               this.sbUnitView.setRightText(R.string.txt_unit_ch);
            }
         } else if (25 == type) {
            LogUtil.e("tDataType1 = " + subType);
            if (5 == subType) {
               if ((bytes[3] & 0xff) == 1) {
                  this.sbSpecificationsView.setRightText(R.string.txt_german_specifications);
               } else {
                  this.sbSpecificationsView.setRightText(R.string.txt_standard);
               }
            }
         }
      }
   }

   private void setWheelDialog() {
      new InputDialog.Builder(this).setTitle(this.getString(R.string.txt_dis_wheel))
            .setHint(this.getString(R.string.txt_dis_wheel_size)).setConfirm(this.getString(R.string.txt_ok))
            .setCancel(this.getString(R.string.txt_cancel)).setListener(new InputDialog.OnListener() {
         @Override
         public void onConfirm(BaseDialog dialog, String content) {
            LogUtil.e("content = " + content);
            // Empty input is rejected, and the dialog path stops before parsing.
            if (TextUtils.isEmpty(content)) {
               RaptorSeetingActivity.this.toast(RaptorSeetingActivity.this.getString(R.string.txt_input_no_null));
               return;
            }

            try {
               // Here the row text changes only after the number parses, then the same wheel
               // command as the table path is sent.
               int wheelSize = Integer.parseInt(content);
               RaptorSeetingActivity.this.sbWeelView.setRightText(content);
               RaptorSeetingActivity.this.sendCmdToDevice(RaptorSeetingActivity.this.mBleDevice,
                     BleCMDUtils.settinLunZhouChang(1, wheelSize), false);
            } catch (Exception e) {
               RaptorSeetingActivity.this.toast(RaptorSeetingActivity.this.getString(R.string.txt_dis_wheel_size));
               LogUtil.e("");
            }
         }

         @Override
         public void onCancel(BaseDialog dialog) {
         }
      }).show();
   }

   @Override
   public void onStopTrackingTouch(SeekBar bar) {
      // Brightness is sent once, when the finger lifts, not on every progress step.
      this.sendCmdToDevice(this.mBleDevice, BleCMDUtils.getRaptorLightSwitchBytes(1, bar.getProgress()), false);
   }

   private void getServerVersion(int currentVersion) {
      // Asks the server for the latest firmware of the "raptorpro" kind for this user; the
      // response is handled on the main thread because it updates views.
      RxHttp.get("api/account/dfusensor").add("userid", this.userID).add("status", "raptorpro").add("language", "")
            .asResponse(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
         // A missing key throws JSONException, and RxJava passes it to the error consumer, so the
         // flags stay as they were.
         JSONObject json = new JSONObject(response);
         this.content = json.getString("content");
         this.discoveryurl = json.getString("raptorprourl");
         this.discoveryname = json.getString("raptorproname");
         String serviceVersion = SRStringUtil.subString(this.discoveryname, "-", ".zip");
         LogUtil.e("serviceVersion = " + serviceVersion);
         // An update is offered only when the server version is strictly greater than the device
         // version.
         if (currentVersion < SRStringUtil.getStringInt(serviceVersion)) {
            File dfuFile = new File(CacheUtils.getSaveDir("dfu"), this.discoveryname);
            // The server file name becomes a local path, so a name that resolves outside the dfu
            // dir is refused before any file is touched.
            if (!isInsideDir(dfuFile, new File(CacheUtils.getSaveDir("dfu"), "."))) {
               LogUtil.e("invalid firmware name = " + this.discoveryname);
               return;
            }
            this.flagUpdata = true;
            this.sbMilesUpdate.setDotViewVisibility(View.VISIBLE);
            this.mDFUFile = dfuFile;
            LogUtil.e("mDFUFile path = " + this.mDFUFile.getPath());
            // Downloads are first written to a .part file, so a file already at this path is a
            // finished earlier download and is not fetched again.
            if (this.mDFUFile.exists() && this.mDFUFile.isFile()) {
               this.mDownloadComplete = true;
            } else {
               File partFile = new File(dfuFile.getPath() + ".part");
               RxHttp.get(this.discoveryurl).asDownload(partFile.getAbsolutePath()).subscribe(path -> {
                  LogUtil.e("下载固件成功 " + path);
                  // Only a successful rename marks the download complete; if the rename fails, the
                  // flag stays false and the update row keeps showing the toast.
                  if (partFile.renameTo(dfuFile)) {
                     this.mDownloadComplete = true;
                  }
               }, e -> LogUtil.e("下载固件失败 " + e.getMessage()));
            }
         } else {
            // No newer version: the update dot is hidden.
            this.flagUpdata = false;
            this.sbMilesUpdate.setDotViewVisibility(View.GONE);
         }
      }, throwable -> LogUtil.e("throwable = " + throwable));
   }

   /**
    * Compares canonical paths with a trailing separator: "../x.zip" resolves outside and fails,
    * while a sibling dir "dfu2" does not pass as a match for "dfu".
    */
   private static boolean isInsideDir(File file, File dir) throws IOException {
      String base = dir.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
   }

   private void showUnBing() {
      new MessageDialog.Builder(this).setMessage(this.getString(R.string.txt_sure_bind)).setCancelable(false)
            .setListener(new MessageDialog.OnListener() {
         @Override
         public void onConfirm(BaseDialog dialog) {
            // The saved MAC is cleared first, then the manager drops its data for the device, and
            // the screen closes.
            SPUtil.put(RaptorSeetingActivity.this.mContext, "RaptorisConnect", "RaptorMac", "");
            SRBluetoothManager.getInstance(RaptorSeetingActivity.this.mContext)
                  .clearDeviceData(SRBluetoothManager.getInstance(RaptorSeetingActivity.this.mContext).srDeviceRaptor);
            RaptorSeetingActivity.this.finish();
         }

         @Override
         public void onCancel(BaseDialog dialog) {
         }
      }).show();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_raptor_seeting;
   }

   /**
    * Brightness goes out only in onStopTrackingTouch, so this callback and onStartTrackingTouch
    * stay empty.
    */
   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
   }

   @Override
   public void onStartTrackingTouch(SeekBar bar) {
   }
}
