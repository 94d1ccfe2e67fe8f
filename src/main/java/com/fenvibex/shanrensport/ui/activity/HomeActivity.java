/*
 * Hosts the app's main screen: a ViewPager of eight fragment pages, where the bottom navigation
 * bar selects the first four and switchDeviceFragment reaches the device pages. On start it
 * registers a Bluetooth state receiver and may start a Strava upload service and a download
 * service whose progress broadcasts are relayed to the home and record fragments. Opening a device
 * page also requests Bluetooth and media permissions, and full approval starts a repeating
 * reconnect check. Back and key presses go to the shown page first, and onDestroy stops the
 * service and unregisters what initData and autoDownload set up.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.base.BaseFragment;
import com.fenvibex.base.BaseFragmentAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.helper.ActivityStackManager;
import com.fenvibex.shanrensport.helper.DoubleClickHelper;
import com.fenvibex.shanrensport.helper.other.KeyboardWatcher;
import com.fenvibex.shanrensport.receiver.BluetoothMonitorReceiver;
import com.fenvibex.shanrensport.service.AutoUploadStravaService;
import com.fenvibex.shanrensport.service.MilesDownloadService;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.fragment.HomeMainFragment;
import com.fenvibex.shanrensport.ui.fragment.HomeMeFragment;
import com.fenvibex.shanrensport.ui.fragment.HomeRecordFragment;
import com.fenvibex.shanrensport.ui.fragment.MyDevicesFragment;
import com.fenvibex.shanrensport.ui.fragment.devices.AddDevicesFragment;
import com.fenvibex.shanrensport.ui.fragment.devices.beat15.Beat15SettingFragment;
import com.fenvibex.shanrensport.ui.fragment.devices.max30.Max30SettingFragment;
import com.fenvibex.shanrensport.ui.fragment.devices.sc20.Sc20SettingFragment;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.vm.CheckUpdateViewModel;
import com.fenvibex.shanrensport.vm.DeviceAutoReconnectViewModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends MyActivity
        implements KeyboardWatcher.SoftKeyboardStateListener, NavigationBarView.OnItemSelectedListener {

    private ViewPager mViewPager;
    private BottomNavigationView mBottomNavigationView;
    private BaseFragmentAdapter<MyFragment<HomeActivity>> mPagerAdapter;
    /**
     * Non-null only after autoDownload started the download service; onDestroy stops that service
     * and clears this field.
     */
    private Intent mServiceIntent;
    /**
     * Relays the download service's broadcasts to the fragments; set once by autoDownload and
     * cleared when broadcastReceiverDestroy unregisters it.
     */
    private AutoDownloadBroadcastReceiver mBroadcastReceiver;
    private BluetoothMonitorReceiver mBluetoothMonitorReceiver = null;
    private CheckUpdateViewModel mCheckUpdateViewModel;
    /**
     * The home and record pages are kept in fields so the download callbacks can reach them
     * directly, without asking the adapter.
     */
    private HomeMainFragment mHomeMainFragment;
    private HomeRecordFragment mHomeRecordFragment;

    /**
     * Tag values accepted by switchDeviceFragment, also read from the "tag" extra in onNewIntent.
     */
    public static final String Max30Setting_Fragment = "Max30SettingFragment";
    public static final String Sc20Setting_Fragment = "Sc20SettingFragment";
    public static final String Beat15Setting_Fragment = "Beat15SettingFragment";
    public final String MyDevices_Fragment = "MyDevicesFragment";
    public final String AddDevices_Fragment = "AddDevicesFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_home_pager);
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bv_home_navigation);
        mBottomNavigationView.setItemIconTintList(null);
        // Registering the activity itself as listener routes every tab tap through
        // onNavigationItemSelected, which maps it to a pager page.
        mBottomNavigationView.setOnItemSelectedListener(this);
        // 注册软键盘监听回调
        KeyboardWatcher.with(this).setListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying a non-empty "tag" extra opens that device page, with the optional
        // "srDevice" extra as the device; without a tag the intent is ignored.
        String tag = intent.getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            switchDeviceFragment(tag, (SRDevicesBean) intent.getParcelableExtra("srDevice"));
        }
    }

    @Override
    protected void initData() {
        if (!LogUtil.isDebug) {
            // The crash report user id joins the stored user id and the app language with "+", and
            // is set only in non-debug builds.
            String id = (String) SPUtil.get(this, "Userid", "") + "+" + AppUtil.getLanguage();
            CrashReport.setUserId(id);
        }
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        // The order in which pages are added fixes their indexes, which the navigation and switch
        // code refer to by number.
        addFragment();
        mPagerAdapter.setLazyMode(true);
        mViewPager.setAdapter(mPagerAdapter);

        // The Strava upload service starts only when the "autoUpload" preference is true.
        if ((boolean) SPUtil.get(getContext(), "autoUpload", false)) {
            Intent serviceIntent = new Intent(getContext(), AutoUploadStravaService.class);
            startService(serviceIntent);
        }
        Intent intent = getIntent();
        if (intent != null) {

            boolean jump = intent.getBooleanExtra("isNavigation", false);

            // An "isNavigation" extra set to true opens page 1, the record page, at launch.
            if (jump) {
                mViewPager.setCurrentItem(1, true);
            }
        }
        // 蓝牙状态监听
        mBluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // This receiver is unregistered in onDestroy, which guards against it never having been
        // registered.
        Utils.registerReceiverVersionMatch(mContext, mBluetoothMonitorReceiver, filter, false);

        autoDownload();
        // mCheckUpdateViewModel is only created in this branch, so liveDataObserve checks the same
        // language condition before using it.
        if (AppUtil.isChinese()) {
            //检查应用是否需要更新
            mCheckUpdateViewModel = ViewModelProviders.of(this).get(CheckUpdateViewModel.class);
            mCheckUpdateViewModel.checkVersionUpdate(mContext);
        }
    }

    private void checkPermissions() {

        // Asks for the Bluetooth permissions from Utils together with the media read and storage
        // write permissions in one request.
        XXPermissions.with(this)
                .permission(Utils.getCheckBluetoothPermissions(),
                        new String[]{Permission.READ_MEDIA_IMAGES, Permission.WRITE_EXTERNAL_STORAGE})
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only full approval starts the reconnect check 10 seconds later; partial
                        // approval just shows a message.
                        if (all) {
                            // 检查是否重连的设备名为null
                            listenToDeviceNull(10);
                        } else {
                            toast(R.string.permissions_not);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When a permission is denied permanently, the user is sent to the app's
                        // system permission page; otherwise only a message is shown.
                        if (never) {
                            toast(R.string.denied_permission);
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
    }

    /**
     * 添加 fragment
     */
    private void addFragment() {
        // The main and record fragments are reused if already created, while the remaining six
        // pages are made new on each call.
        if (mHomeMainFragment == null) {
            mHomeMainFragment = new HomeMainFragment();
        }
        // Resulting page indexes: 0 home, 1 record, 2 my devices, 3 me, 4 add device, 5 Max30
        // settings, 6 Sc20 settings, 7 Beat15 settings.
        mPagerAdapter.addFragment(mHomeMainFragment);
        if (mHomeRecordFragment == null) {
            mHomeRecordFragment = HomeRecordFragment.newInstance();
        }
        mPagerAdapter.addFragment(mHomeRecordFragment);
        mPagerAdapter.addFragment(MyDevicesFragment.newInstance());
        mPagerAdapter.addFragment(HomeMeFragment.newInstance());
        mPagerAdapter.addFragment(new AddDevicesFragment());
        mPagerAdapter.addFragment(new Max30SettingFragment());
        mPagerAdapter.addFragment(new Sc20SettingFragment());
        mPagerAdapter.addFragment(new Beat15SettingFragment());
    }

    private void autoDownload() {
        boolean isAutoMiles = (boolean) SPUtil.get(mContext, "AutoDownloadMilesKey", false);
        boolean isAutoMax30 = (boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false);
        // Runs only if either auto-download preference is on; the null checks keep repeat calls
        // from starting the service or registering the receiver a second time.
        if (isAutoMiles || isAutoMax30) {
            if (mServiceIntent == null) {
                mServiceIntent = new Intent(mContext, MilesDownloadService.class);
                startService(mServiceIntent);
            }
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = new AutoDownloadBroadcastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.fenvibex.download.progress");
                filter.addAction("com.fenvibex.download.complete");
                Utils.registerReceiverVersionMatch(mContext, mBroadcastReceiver, filter, false);// 注册
            }
        }
    }

    public void switchDeviceFragment(String tag) {
        switchDeviceFragment(tag, null);
    }

    public void switchDeviceFragment(String tag, SRDevicesBean bean) {
        // Selecting the devices tab fires onNavigationItemSelected, which shows page 2; the switch
        // below may then move to a deeper device page.
        if (mBottomNavigationView.getSelectedItemId() != R.id.home_devices) {
            mBottomNavigationView.setSelectedItemId(R.id.home_devices);
        }
        // Every call requests the permissions again before the page changes.
        checkPermissions();
        switch (tag) {
            // MyDevices_Fragment and AddDevices_Fragment are final fields with constant values,
            // which lets them serve as case labels.
            case MyDevices_Fragment:
                mViewPager.setCurrentItem(2, true);
                break;
            case Max30Setting_Fragment:
                // The settings pages open only with a device bean; with a null bean the pager
                // stays on the devices tab page.
                if (bean != null) {
                    mViewPager.setCurrentItem(5, true);
                    // After moving to page 5, the fragment that getShowFragment returns is cast to
                    // the Max30 settings type and given the device.
                    Max30SettingFragment fragment = (Max30SettingFragment) mPagerAdapter.getShowFragment();
                    fragment.setMax30Device(bean);
                }
                break;
            case Sc20Setting_Fragment:
                if (bean != null) {
                    mViewPager.setCurrentItem(6, true);
                    Sc20SettingFragment fragment = (Sc20SettingFragment) mPagerAdapter.getShowFragment();
                    fragment.setSc20Device(bean);
                }
                break;
            case Beat15Setting_Fragment:
                if (bean != null) {
                    mViewPager.setCurrentItem(7, true);
                    Beat15SettingFragment fragment = (Beat15SettingFragment) mPagerAdapter.getShowFragment();
                    fragment.setBeat15Device(bean);
                }
                break;
            case AddDevices_Fragment:
                mViewPager.setCurrentItem(4, true);
                break;
        }
    }

    @Override
    public void unBindSuccess() {
        // Posts a refresh event so that subscribers can update their connection state, then
        // returns to the device list.
        BLEConnectRefresh bleConnectRefresh = new BLEConnectRefresh();

        EventBus.getDefault().post(bleConnectRefresh);

        switchDeviceFragment(MyDevices_Fragment);
    }

    @Override
    protected void liveDataObserve() {
        if (AppUtil.isChinese()) {
            mCheckUpdateViewModel.mAppVersionUpdateLiveData.observe(this, list -> {
                // A non-empty list is read as at least three entries: download URL, app name, and
                // a version that gets a "V" prefix.
                if (list.size() > 0) {
                    versionUpdate(list.get(0), list.get(1), "V" + list.get(2));
                }
            });
        }
    }

    private void versionUpdate(String downloadUrl, String appName, String version) {
        // Only the app name appears in the dialog text, and the dialog cannot be dismissed by
        // tapping outside it or pressing back.
        String message = getString(R.string.update_title) + "：" + appName;

        new MessageDialog.Builder(getContext())
                .setMessage(message)
                .setConfirm(R.string.update_yes)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        Toaster.show(R.string.txt_download_curr);
                        // The APK file is named from the app name resource and the update's app
                        // name, e.g. "<app name>_<update name>.apk".
                        String apkName = getString(R.string.app_name) + "_" + appName + ".apk";
                        mCheckUpdateViewModel.downloadApk(HomeActivity.this, downloadUrl, apkName);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * The first check runs after the given number of seconds, and each run reschedules itself 11
     * seconds later, so the chain keeps going from that point on.
     */
    private void listenToDeviceNull(int seconds) {
        postDelayed(() -> {
            LogUtil.d("listenToDeviceNull==============检查连接设备名有没有null的情况");
            // Each run passes the activity's DeviceAutoReconnectViewModel to the Bluetooth manager
            // singleton again.
            SRBluetoothManager.getInstance(getApplication())
                    .setReconnectViewModel(ViewModelProviders.of(this).get(DeviceAutoReconnectViewModel.class));
            // 之后每隔 11 秒重复检查
            listenToDeviceNull(11);
        }, seconds * 1000L);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false on a tap of the tab that is already selected leaves the selection and
        // the page as they are.
        if (mBottomNavigationView.getSelectedItemId() == item.getItemId()) {
            // 如果之前已经选中则不做处理
            return false;
        }
        switch (item.getItemId()) {
            case R.id.menu_home:
                mViewPager.setCurrentItem(0, true);
                return true;
            case R.id.home_message:
                mViewPager.setCurrentItem(1, true);
                return true;
            case R.id.home_devices:
                mViewPager.setCurrentItem(2, true);
                return true;
            case R.id.home_me:
                mViewPager.setCurrentItem(3, true);
                return true;
            // Any other menu id is left unselected, because the method returns false for it.
            default:
                break;
        }
        return false;
    }

    public void addSRDeviceBeanData(List<SRDevicesBean> list, int resId, int deviceType, int resIdMac) {

        SRDevicesBean srDevicesBean = new SRDevicesBean();
        srDevicesBean.setDeviceType(deviceType);
        // A positive device type builds a device row whose name and MAC come from the two string
        // resources; zero or a negative type builds a group header that uses only resId.
        if (deviceType > 0) {
            srDevicesBean.setDeviceName(getString(resId));
            srDevicesBean.setDeviceMac(getString(resIdMac));
        } else {
            srDevicesBean.setGroupName(getString(resId));
        }
        list.add(srDevicesBean);
    }

    /*------------------Keyboard listener------------------*/

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // The bottom bar is hidden while the soft keyboard is open and shown again when it closes.
        mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    /*------------------Dispatch key event------------------*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // fragment 分发按键事件
        if (mPagerAdapter.getShowFragment().onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the activity in the default
        // way.
        final BaseFragment fragment = mPagerAdapter.getShowFragment();
        if (fragment instanceof HomeMainFragment) {
            // Exiting needs a second back press within the window DoubleClickHelper measures. The
            // task moves to the background first, and 300 ms later every activity in the stack is
            // finished.
            if (DoubleClickHelper.isOnDoubleClick()) {
                // 移动到后台
                moveTaskToBack(false);
                postDelayed(() -> {
                    // 销毁掉所有的界面
                    ActivityStackManager.getInstance().finishAllActivities();
                }, 300);
            } else {
                toast(R.string.msg_press_again_exit);
            }
            return;
        }
        if (fragment instanceof AddDevicesFragment || fragment instanceof Max30SettingFragment || fragment instanceof Sc20SettingFragment || fragment instanceof Beat15SettingFragment) {
            // The Beat15 page handles back itself, while the add-device, Max30 and Sc20 pages go
            // back to the device list.
            if (fragment instanceof Beat15SettingFragment) {
                Beat15SettingFragment fragment1 = (Beat15SettingFragment) fragment;
                fragment1.backPressed();
            } else {
                switchDeviceFragment(MyDevices_Fragment);
            }
            return;
        }
        // From the record, devices or me tab, back selects the home tab, and the navigation
        // listener then moves the pager to page 0.
        if (mBottomNavigationView.getSelectedItemId() != R.id.menu_home) {
            mBottomNavigationView.setSelectedItemId(R.id.menu_home);
            return;
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {

        // Detaching the adapter and the navigation listener first stops page and tab callbacks
        // while teardown runs.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnItemSelectedListener(null);

        if (mBluetoothMonitorReceiver != null) {
            try {
                unregisterReceiver(mBluetoothMonitorReceiver);
                mBluetoothMonitorReceiver = null;
            } catch (Exception e) {
                LogUtil.e("mBluetoothMonitorReceiver广播没有注册,无法销毁");
            }
        }

        // The service intent is cleared before broadcastReceiverDestroy runs, so that method's
        // condition holds and the download receiver gets unregistered.
        if (mServiceIntent != null) {
            stopService(mServiceIntent);
            mServiceIntent = null;
        }

        broadcastReceiverDestroy();
        super.onDestroy();
    }

    private void broadcastReceiverDestroy() {
        // Unregistering happens while one of the auto-download flags is set, or once onDestroy has
        // cleared the service intent. Nulling the field makes a second call do nothing. The try
        // block absorbs the exception thrown for a receiver that is not registered.
        boolean autoMiles = (boolean) SPUtil.get(mContext, "AutoDownloadMilesKey", false);
        boolean autoMax30 = (boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false);
        if (autoMax30 || autoMiles || mServiceIntent == null) {
            if (mBroadcastReceiver != null) {
                try {
                    unregisterReceiver(mBroadcastReceiver);
                    mBroadcastReceiver = null;
                } catch (Exception e) {
                    LogUtil.e("mBroadcastReceiver广播没有注册,无法销毁");
                }
            }
        }
    }

    private class AutoDownloadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any progress broadcast only shows the downloading state; the counts come in the
            // "complete" broadcasts.
            if (action.equals("com.fenvibex.download.progress")) {
                downloadStart();
            } else if (action.equals("com.fenvibex.download.complete")) {
                // Missing extras default to 0, which takes the sumDown == 0 branch and unregisters
                // the receiver without calling downloadEnd.
                int isDown = intent.getIntExtra("isdown", 0);
                int sumDown = intent.getIntExtra("sumdown", 0);
                // Branches in order, with isdown/sumdown: 0/5 starts and shows 0 of 5; -1 total
                // unregisters and ends; 0/0 unregisters only, because the zero check comes before
                // the equality test; 5/5 ends; 3/5 shows 3 of 5.
                if (isDown == 0 && sumDown > 0) {
                    LogUtil.e("开始下载");
                    downloadStart();
                    downloadProgress(isDown, sumDown);
                } else if (sumDown == -1) {
                    broadcastReceiverDestroy();
                    downloadEnd();
                } else if (sumDown == 0) {
                    broadcastReceiverDestroy();
                } else if (isDown == sumDown) {
                    downloadEnd();
                } else {
                    downloadStart();
                    downloadProgress(isDown, sumDown);
                }
            }
        }

    }

    /**
     * Start and end reach both the home and record fragments, while progress is only given to the
     * home fragment.
     */
    private void downloadStart() {
        if (mHomeMainFragment != null) {
            mHomeMainFragment.downloadStart();
        }
        if (mHomeRecordFragment != null) {
            mHomeRecordFragment.downloadStart();
        }
    }

    private void downloadProgress(int isDown, int sumDown) {
        if (mHomeMainFragment != null) {
            mHomeMainFragment.downloadProgress(isDown, sumDown);
        }
    }

    private void downloadEnd() {
        if (mHomeMainFragment != null) {
            mHomeMainFragment.downloadEnd();
        }
        if (mHomeRecordFragment != null) {
            mHomeRecordFragment.downloadEnd();
        }
    }

}
