/*
 * Stand-ins for the screens of hosts that can't be had here: the WeChat app, Google Play services'
 * account chooser and Facebook's login. Where the app's served libraries open one of them, the
 * stand-in screen named by screenFor(intent) answers in its place at once, as this phone's one
 * account of that service (an id, a name and a picture). packages() are the host apps as the package
 * manager shows them on a phone that has them (WeChat signed as its OpenSDK checks for).
 */
package signin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInScreens {

    public static final String WECHAT = "com.tencent.mm";

    private StandInScreens() {
    }

    /** the stand-in activity for an intent that opens one of those screens, else null */
    public static String screenFor(Intent intent) {
        ComponentName component = intent.getComponent();
        switch (String.valueOf(component != null ? component.getClassName() : intent.getAction())) {
            case "com.tencent.mm.plugin.base.stub.WXEntryActivity":
                return WeChatScreen.class.getName();
            case "com.google.android.gms.auth.GOOGLE_SIGN_IN":
                return GoogleAccountScreen.class.getName();
            case "com.facebook.FacebookActivity":
                return FacebookLoginScreen.class.getName();
            default:
                return null;
        }
    }

    public static List<PackageInfo> packages() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature(weChatCertificate())};
        return Collections.singletonList(wechat);
    }

    /** WeChat's signing certificate (hex), read from the OpenSDK's own signature check */
    private static String weChatCertificate() {
        try (InputStream in = IWXAPI.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            Matcher hex = Pattern.compile("308[0-9a-f]{600,}").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            return hex.find() ? hex.group() : "00";
        } catch (IOException e) {
            return "00";
        }
    }
}
