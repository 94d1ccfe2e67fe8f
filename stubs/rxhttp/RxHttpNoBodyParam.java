/*
 * Stand-in for RxHttp's generated RxHttpNoBodyParam (RxHttp is not served): a GET whose parameters
 * go into the query string, added to any query the URL already has.
 */
package rxhttp;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String[] param : params) builder.addQueryParameter(param[0], param[1]);
        return new Request.Builder().url(builder.build()).get().build();
    }
}
