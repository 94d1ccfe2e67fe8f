/*
 * Stand-in for the WeChat app's entry screen (com.tencent.mm.plugin.base.stub.WXEntryActivity;
 * WeChat can't be had). An authorization request (SendAuth) is approved at once, as the user would
 * in WeChat, and answered the way WeChat answers: the calling app's <package>.wxapi.WXEntryActivity
 * is opened with the response (a one-time code, the request's state) and the message checksum the
 * OpenSDK verifies, made by the SDK's own channel helper. A message to share is answered as sent.
 */
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WeChatScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String caller = request.getStringExtra("_mmessage_appPackage");
        int sdkVersion = request.getIntExtra("_mmessage_sdkVersion", 0);
        int type = request.getIntExtra("_wxapi_command_type", 0);
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = UUID.randomUUID().toString().replace("-", "");
            auth.state = new SendAuth.Req(request.getExtras()).state;
            auth.lang = "zh_CN";
            auth.country = "CN";
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            resp = new SendMessageToWX.Resp();
        } else {
            finish();
            return;
        }
        resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = String.valueOf(request.getStringExtra("_mmessage_content")).replace("sendreq", "sendresp");
        startActivity(new Intent().setClassName(caller, caller + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", StandInScreens.WECHAT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, StandInScreens.WECHAT)));
        finish();
    }
}
