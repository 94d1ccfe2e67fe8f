package com.fenvibex.shanrensport.support;

import android.app.Application;

import com.fenvibex.shanrensport.helper.net.RxHttpManager;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/** Rule: the replacement server on a free port, with the app's server, Strava and WeChat settings pointing at it. */
public class TestServer extends ExternalResource {
    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        server = new ReplacementServer(0, null);
        use(server);
    }

    /** points the app's address settings at the server */
    public static void use(ReplacementServer server) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "server_url", server.baseUrl());
        SPUtil.put(app, "server_url_abroad", server.baseUrl());
        SPUtil.put(app, "strava_url", server.baseUrl() + "strava/");
        SPUtil.put(app, "weixin_url", server.baseUrl() + "weixin/");
        RxHttpManager.init(app);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
