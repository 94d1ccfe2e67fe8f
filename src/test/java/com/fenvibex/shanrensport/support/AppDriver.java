package com.fenvibex.shanrensport.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import devices.StandInDevice;
import devices.StandInDevices;
import signin.StandInScreens;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens under Robolectric as Android does: an activity that starts another gets
 * it created on top, a finished one closes and hands its result back to the one that started it.
 * A started service is created once and gets each start; a bind to it gets its binder, and one with
 * BIND_AUTO_CREATE creates it first if it isn't running; a firmware
 * update's DFU service start goes to the stand-in device in its bootloader (DfuBootloader). A person's
 * actions (click by id or text, drag, type, back, wait) go to the screen on top, or to the dialog or
 * popup menu it shows (a dialog of a screen beneath stays behind the screen on top).
 * A screen of a host that can't be had here (another app, a sign-in service) is answered by its
 * stand-in (stubs/signin), and those hosts' apps are installed as a phone has them.
 */
public final class AppDriver {

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> mStack = new ArrayDeque<>();
    private final Map<ComponentName, Service> mServices = new HashMap<>();
    private int mStartId;

    public AppDriver() {
        Application app = RuntimeEnvironment.getApplication();
        // a bind with BIND_AUTO_CREATE creates the service if it isn't running, as Android does
        System.setProperty("robolectric.bindRealServices", "true");
        for (PackageInfo host : StandInScreens.packages()) {
            shadowOf(app.getPackageManager()).installPackage(host);
        }
        // Android creates the app's declared providers when it starts (the Facebook SDK sets itself
        // up in one); Robolectric only on first use
        try {
            // FileProvider keeps each authority's folders for the process, but every test has
            // its own folders: forget those of an earlier test before the provider takes them
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProviderController.of((ContentProvider) Class.forName(info.name).getConstructor().newInstance()).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** opens the activity of the intent as Android opens a declared one */
    public AppDriver start(Intent intent) {
        open(intent, null, -1);
        return settle();
    }

    public Activity top() {
        return mStack.isEmpty() ? null : mStack.peek().controller.get();
    }

    private void open(Intent intent, Screen caller, int requestCode) {
        open(intent, null, caller, requestCode);
    }

    /** opens the intent's activity, or the stand-in that answers in its place */
    private void open(Intent intent, String standIn, Screen caller, int requestCode) {
        Screen running = running(intent);
        if (running != null) {
            while (mStack.peek() != running) {
                mStack.peek().controller.get().finish();
                close(mStack.peek());
            }
            running.controller.pause().newIntent(intent).resume();
            return;
        }
        try {
            String name = standIn != null ? standIn : intent.getComponent().getClassName();
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            if (caller != null) {
                caller.controller.pause();
            }
            Screen screen = new Screen(Robolectric.buildActivity(cls, intent), caller, requestCode);
            mStack.push(screen);
            screen.controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** the screen that takes the intent itself, by its declared launch mode (single top / task) */
    private Screen running(Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (Screen screen : mStack) {
            if (screen.controller.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || mode == ActivityInfo.LAUNCH_SINGLE_TOP && screen == mStack.peek())) {
                return screen;
            }
        }
        return null;
    }

    private Intent mOutside;
    private Activity mOutsideFrom;

    /** the last screen of another app (or Android's) that the app opened, not answered yet */
    public Intent outside() {
        return mOutside;
    }

    /** the person taps Allow on Android's question for the permissions the screen on top asked for */
    public AppDriver allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked == null) {
            throw new IllegalStateException("no permission was asked for");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return settle();
    }

    /** answers the last screen of another app that was opened for a result, as a person does there */
    public AppDriver pick(Intent result) {
        if (mOutside == null) {
            throw new IllegalStateException("no screen of another app is open");
        }
        shadowOf(mOutsideFrom).receiveResult(mOutside, Activity.RESULT_OK, result);
        mOutside = null;
        return settle();
    }

    /** runs what is due on the main thread, opens started screens and closes finished ones */
    public AppDriver settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = top();
            // every start is logged in both lists: take it from both, or it would open twice
            var started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            Intent logged = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent next = started != null ? started.intent : logged;
            String standIn = next != null ? StandInScreens.screenFor(next) : null;
            if (standIn != null || next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(next, standIn, mStack.peek(), started != null ? started.requestCode : -1);
                continue;
            }
            if (next != null && browse(next)) {
                continue;
            }
            if (next != null) {
                // a screen of another app (Android's picker or settings): kept for pick() and outside()
                mOutside = next;
                mOutsideFrom = top;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                continue;
            }
            Screen finished = null;
            for (Screen screen : mStack) {
                if (screen.controller.get().isFinishing()) {
                    finished = screen;
                    break;
                }
            }
            if (finished == null) {
                return this;
            }
            close(finished);
        }
        return this;
    }

    /**
     * the phone's browser, for a VIEW of an http(s) address on this machine: requests it as a browser
     * does (following web redirects only) and, where the answer redirects to an address an app takes
     * (an OAuth redirect_uri), hands that to the app's activity as Android does; false where the
     * browser stays open on the page (kept for outside())
     */
    private boolean browse(Intent intent) {
        Uri uri = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null || !String.valueOf(uri.getScheme()).matches("https?")
                || !("localhost".equals(uri.getHost()) || String.valueOf(uri.getHost()).startsWith("127."))) {
            return false;
        }
        String location;
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(uri.toString()).build()).execute()) {
            location = page.isRedirect() ? page.header("Location") : null;
        } catch (java.io.IOException e) {
            return false;
        }
        Intent link = location == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo app = link == null ? null : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        if (app == null) {
            return false;
        }
        System.out.println("browser: " + uri + " redirects to " + location + ", which " + app.activityInfo.name + " takes");
        open(link.setClassName(app.activityInfo.packageName, app.activityInfo.name), mStack.peek(), -1);
        return true;
    }

    private void startService(Intent intent) {
        if (StandInDevices.takeUpdate(RuntimeEnvironment.getApplication(), intent)) {
            return;
        }
        ComponentName name = intent.getComponent();
        Service service = mServices.get(name);
        if (service == null) {
            service = boundService(name);
            try {
                service = service != null ? service
                        : Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no service " + name, e);
            }
            mServices.put(name, service);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent().setComponent(name), name, service.onBind(intent));
        }
        service.onStartCommand(intent, 0, ++mStartId);
    }

    /**
     * the service that a bind with BIND_AUTO_CREATE created while it was not running (Robolectric's
     * real bound services): from now on the started one, which an unbind leaves running
     */
    private static Service boundService(ComponentName name) {
        try {
            Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Object bound = field(shadow, ShadowInstrumentation.class, "realBoundServices");
            Object record = ((Map<?, ?>) field(bound, bound.getClass(), "records")).remove(name);
            ((Map<?, ?>) field(bound, bound.getClass(), "recordsByConnection")).values().removeIf(r -> r == record);
            return record == null ? null : (Service) field(record, record.getClass(), "service");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** closes every screen and stops every service, as when the app's task is removed */
    public void closeAll() {
        while (!mStack.isEmpty()) {
            close(mStack.peek());
        }
        mServices.values().forEach(Service::onDestroy);
        mServices.clear();
    }

    private void close(Screen screen) {
        boolean wasTop = screen == mStack.peek();
        mStack.remove(screen);
        Activity activity = screen.controller.get();
        if (wasTop) {
            screen.controller.pause();
        }
        screen.controller.stop().destroy();
        if (screen.caller != null && screen.requestCode >= 0 && mStack.contains(screen.caller)) {
            shadowOf(screen.caller.controller.get()).receiveResult(activity.getIntent(),
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        if (wasTop && !mStack.isEmpty()) {
            mStack.peek().controller.resume();
        }
    }

    /** the root of the showing dialog, else of the top screen */
    public View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** the showing dialog, unless it is one of a screen beneath the top one (a screen opened over it hides it) */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity && owner != top() ? null : dialog;
    }

    /** the view with that id name or shown text, one on screen first (not on a pager's page aside) */
    public View find(String idOrText) {
        View decor = top().getWindow().getDecorView();
        for (View in : root() == decor ? List.of(decor) : List.of(root(), decor)) {
            View view = find(in, idOrText, true);
            view = view != null ? view : find(in, idOrText, false);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(View view, String idOrText, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((idOrText.equals(idName(view)) || (view instanceof TextView
                && idOrText.contentEquals(((TextView) view).getText()))) && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public AppDriver click(String idOrText) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> list = popup != null && popup.isShowing() ? list(popup.getContentView()) : null;
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (idOrText.equals(String.valueOf(item)) || item instanceof MenuItem
                    && idOrText.equals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(((MenuItem) item).getItemId()))) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                return settle();
            }
        }
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("no view " + idOrText + " on " + top().getClass().getSimpleName());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> parent = (AdapterView<?>) view.getParent();
                int position = parent.getPositionForView(view);
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position));
                return settle();
            }
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /** the list of a popup menu or drop-down */
    private static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * a finger presses on the view, rests there hold ms (a long press: a list row picked up), moves by
     * dx,dy dp in steps (a frame apart) and lifts, as Android hands the touches to the window the view is in
     */
    public AppDriver drag(String idOrText, float dx, float dy, long hold) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("no view " + idOrText + " on " + top().getClass().getSimpleName());
        }
        View window = view.getRootView();
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        float density = view.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(window, down, MotionEvent.ACTION_MOVE, x + dx * density * step / 10, y + dy * density * step / 10);
        }
        touch(window, down, MotionEvent.ACTION_UP, x + dx * density, y + dy * density);
        return settle();
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    public AppDriver type(String id, String text) {
        ((EditText) find(id)).setText(text);
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        return settle();
    }

    /** lets the given time pass, for the app's clock and (as much, at least) for its work on other threads */
    public AppDriver waitFor(long millis) {
        long start = System.currentTimeMillis();
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (top() != null) {
                frame(top().getWindow().getDecorView());
            }
            try {
                Thread.sleep(Math.max(5, start + waited + 20 - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
        return this;
    }

    /**
     * what drawing a frame does to scrolls under way (a pager moving to its page) and to a view whose
     * animation has run out (its end callback: a pulled list's spinner refreshes), as Robolectric draws none
     */
    private static void frame(View view) {
        view.computeScroll();
        List<Animation> animations = shadowOf(view).getAnimations();
        if (!animations.isEmpty() && animations.get(animations.size() - 1).hasEnded()) {
            shadowOf(view).clearAnimations();
            ReflectionHelpers.callInstanceMethod(View.class, view, "onAnimationEnd");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    /** lets time pass until the condition holds, for work on other threads (server, timers): up to a minute of real time */
    public AppDriver until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            waitFor(100);
        }
        return this;
    }

    /** waits, up to ten seconds (on the app's clock and the wall clock), until the screen on top is of that class */
    public <A extends Activity> A waitForScreen(Class<A> cls) {
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; (i < 500 || System.currentTimeMillis() < end) && !cls.isInstance(top()); i++) {
            waitFor(20);
        }
        if (!cls.isInstance(top())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but " + top().getClass().getSimpleName() + " is on top");
        }
        return cls.cast(top());
    }

    /** the text of the view with that id name */
    public String text(String id) {
        View view = find(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** the view tree of the showing screen (and dialog), with ids and texts */
    public String dump() {
        StringBuilder out = new StringBuilder("Screen " + top().getClass().getName() + "\n");
        dump(top().getWindow().getDecorView(), "", out);
        if (root() != top().getWindow().getDecorView()) {
            out.append("Dialog\n");
            dump(root(), "", out);
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        out.append(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            out.append(" #").append(id);
        }
        if (v.getVisibility() != View.VISIBLE) {
            out.append(" INVISIBLE");
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** powers the stand-in devices and grants Bluetooth; gives a new SRBluetoothManager of this app */
    public SRBluetoothManager devices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        try {
            Field instance = SRBluetoothManager.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StandInDevices.startAll();
        return SRBluetoothManager.getInstance(app);
    }

    /**
     * connects the first stand-in device of the type as the scan screen does, through a new
     * SRBluetoothManager of this app (see devices()); gives the bound device's row
     */
    public SRDevicesBean connect(int type) {
        SRBluetoothManager manager = devices();
        StandInDevice device = StandInDevices.all().stream().filter(d -> d.type == type).findFirst().get();
        manager.connectDevice(new BleDevice(device.mac, device.name, device.rssi()), type, device.name);
        waitFor(500);
        return manager.mList.stream().filter(d -> device.mac.equals(d.getDeviceMac())).findFirst().get();
    }

    /** an intent for the activity with extras written "key=value,key=value" (numbers, true/false, text) */
    public static Intent intent(String activity, String extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        Bundle bundle = new Bundle();
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d{1,10}") && Long.parseLong(value) == (int) Long.parseLong(value)) {
                bundle.putInt(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                bundle.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                bundle.putString(key, value);
            }
        }
        return intent.putExtras(bundle);
    }
}
