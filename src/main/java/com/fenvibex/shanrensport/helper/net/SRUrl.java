package com.fenvibex.shanrensport.helper.net;

import android.content.Context;
import android.text.TextUtils;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.utils.SPUtil;

import rxhttp.RxHttpPlugins;

/**
 * The server location (China or abroad) and its address. The chosen location is kept in the
 * "serverLocation" preference; each location's address is the preference "server_url" /
 * "server_url_abroad" when set, else the string resource of the same name. Saving a location makes
 * its address RxHttp's default domain.
 */
public class SRUrl {
    public static final int Server_Location_China = 0;
    public static final int Server_Location_Abroad = 1;
    private static final String KEY_LOCATION = "serverLocation";

    public static String getServerUrl(Context context, int location) {
        boolean abroad = location == Server_Location_Abroad;
        String url = (String) SPUtil.get(context, abroad ? "server_url_abroad" : "server_url", "");
        return TextUtils.isEmpty(url) ? context.getString(abroad ? R.string.server_url_abroad : R.string.server_url) : url;
    }

    public static void saveServerLocation(Context context, int location) {
        SPUtil.put(context, KEY_LOCATION, location);
        RxHttpPlugins.setDefaultDomain(getServerUrl(context, location));
    }

    public static void loadServerLocation(Context context) {
        saveServerLocation(context, (int) SPUtil.get(context, KEY_LOCATION, Server_Location_China));
    }

    /** Moves to the other location, for one retry after a failed request. */
    public static void switchServerLocation(Context context) {
        int location = (int) SPUtil.get(context, KEY_LOCATION, Server_Location_China);
        saveServerLocation(context, location == Server_Location_China ? Server_Location_Abroad : Server_Location_China);
    }
}
