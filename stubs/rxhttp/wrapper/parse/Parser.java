/*
 * Stand-in for RxHttp's Parser interface (RxHttp is not served): turns a successful OkHttp response
 * into the value an Observable emits. The app's own parsers implement it.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

    T onParse(Response response) throws IOException;
}
