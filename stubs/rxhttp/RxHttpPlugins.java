/*
 * Stand-in for RxHttp's RxHttpPlugins (RxHttp is not served): the OkHttp client every request uses,
 * and the default domain that relative URLs resolve against (the real library takes it from an
 * @DefaultDomain field; here the app's SRUrl sets it).
 */
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {

    private static OkHttpClient client = new OkHttpClient();
    private static volatile String defaultDomain = "";

    private RxHttpPlugins() {}

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static void setDefaultDomain(String domain) {
        defaultDomain = domain;
    }

    public static String getDefaultDomain() {
        return defaultDomain;
    }
}
