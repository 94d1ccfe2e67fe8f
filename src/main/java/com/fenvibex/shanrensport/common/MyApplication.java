/*
 * Application start-up for the whole process: onCreate stores the application context and device
 * model, manufacturer and a Chinese-locale flag in static fields. It then opens the greenDAO
 * database and makes sure three tables exist, configures the toast, title bar, HTTP and BLE
 * libraries, starts the map and location SDK only once the FIRST_OPEN preference is true, and
 * finally sets up crash reporting. The static context, DaoSession and LocationService are shared
 * across the app through getters and are only valid after onCreate has run. The class also serves
 * as an app-wide LifecycleOwner.
 */
package com.fenvibex.shanrensport.common;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.clj.fastble.BleManager;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.CommonBarStyle;
import com.hjq.toast.Toaster;
import com.fenvibex.greendao.AutoUploadBeanDao;
import com.fenvibex.greendao.DaoMaster;
import com.fenvibex.greendao.DaoSession;
import com.fenvibex.greendao.LapBeanDao;
import com.fenvibex.greendao.SRDevicesBeanDao;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.helper.ActivityStackManager;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.db.MySQLiteOpenHelper;
import com.fenvibex.shanrensport.helper.net.RxHttpManager;
import com.fenvibex.shanrensport.srmap.bdmap.service.LocationService;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public final class MyApplication extends Application implements LifecycleOwner {


    private Vibrator mVibrator;
    /**
     * Stays null unless the FIRST_OPEN preference was true at start-up, so callers of
     * getLocationService must handle null.
     */
    public static LocationService locationService;

    /**
     * Assigned once in setupDatabase; getDaoInstant returns null before that.
     */
    private static DaoSession daoSession; //操作数据库

    /**
     * 应用级生命周期
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public static Context context;
    /**
     * Boxed Boolean that is null until onCreate runs, so unboxing it earlier throws a
     * NullPointerException.
     */
    public static Boolean languageChina;
    public static String model;
    public static String carrier;

    public static Context getInstance() {
        return context;
    }
    public static boolean startservice = false;
    public static LocationService getLocationService() {
        return locationService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because initSdk passes this static context to SPUtil.get, and
        // getLanguageSR reads it through getInstance.
        context = this;
        //分发应用创建事件
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);


        model = Build.MODEL;
        carrier = Build.MANUFACTURER;
        // For example a language string of "zh-CN" contains "CN" and gives true, while "en-US"
        // gives false.
        languageChina = AppUtil.getLanguage().contains("CN");

        // Must run before initSdk and anything else that uses getDaoInstant, since daoSession is
        // null until this call.
        setupDatabase();
        initSdk(this);

        initBugly();
    }

    private void initBugly() {
        LogUtil.e("initBugly");
        String packageName = getApplicationContext().getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
        // 输出详细的Bugly SDK的Log；
        // 每一条Crash都会被立即上报；
        // 自定义日志将会在Logcat中输出。
        // 建议在测试阶段建议设置成true，发布时设置为false。
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", LogUtil.isDebug, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name ended by NUL bytes and no newline, so
            // readLine returns the name with those NULs.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim() strips characters up to U+0020, which removes the trailing NUL bytes and
                // leaves the bare process name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, including a missing /proc entry, falls through to return null.
            throwable.printStackTrace();
        } finally {
            // The reader is closed in finally on both the success and failure paths.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public void initSdk(Application application) {
        //管理当前 Activity 进入后台
        ActivityStackManager.getInstance().init(application);
        Toaster.init(application);
        // Logs each toast's parameters; returning false does not intercept, so the toast is still
        // shown.
        Toaster.setInterceptor(params -> {
            LogUtil.i(params.toString());
            return false;
        });

        // Only the background colour and the back-arrow icon are customised; the other overrides
        // return null.
        TitleBar.setDefaultStyle(new CommonBarStyle() {
            @Override
            public Drawable getTitleBarBackground(Context context) {
                return new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary));
            }

            @Override
            public Drawable getBackButtonDrawable(Context context) {
                return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
            }

            @Override
            public Drawable getLeftTitleBackground(Context context) {
                return null;
            }

            @Override
            public ColorStateList getLeftTitleColor(Context context) {
                return null;
            }

            @Override
            public Drawable getLineDrawable(Context context) {
                return null;
            }

            @Override
            public Drawable getRightTitleBackground(Context context) {
                return null;
            }

            @Override
            public ColorStateList getRightTitleColor(Context context) {
                return null;
            }

            @Override
            public ColorStateList getTitleColor(Context context) {
                return null;
            }
        });

        RxHttpManager.init(application);

        BleManager.getInstance().init(application);
        // A reconnect count of 0 turns off automatic reconnection, so the 15 000 ms interval has
        // no effect; each BLE operation times out after 5000 ms.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(0, 15 * 1000)
                .setOperateTimeout(5000);

        // Runs after BleManager has been initialised and configured above.
        SRBluetoothManager.getInstance(application).init();

        /**百度地图*/
        if ((boolean) SPUtil.get(context, Constants.SR_NAME, Constants.ShareTag.FIRST_OPEN, false)) {
            //在插件里面升级也有百度地图的隐私X政策，要设置下
            SDKInitializer.setAgreePrivacy(application, true);
            // Privacy consent for both SDKs is given before SDKInitializer.initialize and before
            // LocationService is built, matching the Baidu SDK's order of calls.
            LocationClient.setAgreePrivacy(true);
            // -----------location config ------------
            locationService = new LocationService(application.getApplicationContext());
            // 获取震动服务
            mVibrator = (Vibrator) application.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            SDKInitializer.initialize(application.getApplicationContext());
            //设置坐标系为 GCJ02
            SDKInitializer.setCoordType(CoordType.GCJ02);
        }

    }

    /**
     * Builds "language-country" from the first locale (locale list on API 24+, the single locale
     * field before), for example "zh-CN" → true and "en-US" → false.
     */
    private Boolean getLanguageSR() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = MyApplication.getInstance().getResources().getConfiguration().locale;
        }
        String getLanguage = locale.getLanguage() + "-" + locale.getCountry();
        LogUtil.e("getLanguage = " + getLanguage);
        if (getLanguage.contains("CN")) {
            return true;
        }
        return false;
    }

    /**
     * Opens the writable database "fenvibex.db", builds the DaoSession, then probes three tables
     * by querying each one; if a query throws, that table is created. The true flag passed to
     * createTable adds IF NOT EXISTS, so creating a table that is already there does no harm.
     */
    private void setupDatabase() {
        //创建数据库shanren.db"
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "fenvibex.db", null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        try {
            // The result is discarded; the query only tests whether the SRDevicesBean table
            // exists.
            LoveDao.querySRDevicesBean("");
        } catch (Exception e) {
            LogUtil.e("异常，没有SRDevicesBean表，创建表");
            SRDevicesBeanDao.createTable(daoSession.getSRDevicesBeanDao().getDatabase(), true);
        }
        try {
            LoveDao.queryLap("", 0);
        } catch (Exception e) {
            LogUtil.e("异常，没有LapBean表，创建表");
            LapBeanDao.createTable(daoSession.getLapBeanDao().getDatabase(), true);
        }
        try {
            //判断是否存在
            getDaoInstant().getAutoUploadBeanDao().queryBuilder().where(AutoUploadBeanDao.Properties.FileName.eq("1")).build().list();
            LogUtil.e("有AutoUploadBean表，不创建表");
        } catch (Exception e) {
            LogUtil.e("异常，没有AutoUploadBean表，创建表");
            AutoUploadBeanDao.createTable(daoSession.getAutoUploadBeanDao().getDatabase(), true);
        }


    }

    /**
     * 返回 DaoSession
     */
    public static DaoSession getDaoInstant() {
        return daoSession;
    }


}
