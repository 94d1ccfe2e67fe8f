/*
 * Stand-in for the RxHttp class that rxhttp-compiler generates (neither RxHttp nor its compiler is
 * served): the request calls the app makes, sent for real through OkHttp. Relative URLs resolve
 * against the default domain (RxHttpPlugins). As in the generated code, the asResponse* methods hand
 * the body to the app's own parser (helper.net.ResponseParser) with the wrapper types of the app's
 * helper.net package. Requests run on RxJava's io scheduler, as RxHttp's do by default.
 */
package rxhttp;

import com.fenvibex.shanrensport.helper.net.LapPointList;
import com.fenvibex.shanrensport.helper.net.PointList;
import com.fenvibex.shanrensport.helper.net.ResponseParser;
import com.fenvibex.shanrensport.helper.net.StringIdList;
import com.fenvibex.shanrensport.helper.net.TrackList;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public abstract class RxHttp<R extends RxHttp<R>> {

    private final String url;
    protected final List<String[]> params = new ArrayList<>();

    protected RxHttp(String url) {
        this.url = url;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** A null value is left out of the request. */
    @SuppressWarnings("unchecked")
    public R add(String key, Object value) {
        if (value != null) params.add(new String[]{key, String.valueOf(value)});
        return (R) this;
    }

    protected abstract Request buildRequest(HttpUrl url);

    /** Sends the request; an HTTP status outside 2xx fails with the status and URL. */
    private Response execute() throws IOException {
        HttpUrl httpUrl = HttpUrl.get(url.startsWith("http") ? url : RxHttpPlugins.getDefaultDomain() + url);
        Response response = RxHttpPlugins.getOkHttpClient().newCall(buildRequest(httpUrl)).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + httpUrl);
        }
        return response;
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return call(() -> {
            try (Response response = execute()) {
                return parser.onParse(response);
            }
        });
    }

    /** Runs the request on the io scheduler; a request disposed before its end reports nothing. */
    private static <T> Observable<T> call(Callable<T> request) {
        return Observable.<T>create(emitter -> {
            try {
                emitter.onNext(request.call());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<String> asString() {
        return asParser(response -> response.body().string());
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<StringIdList<T>> asResponseStringIdList(Class<T> type) {
        return asParser(new ResponseParser<StringIdList<T>>(wrap(StringIdList.class, type)));
    }

    public <T> Observable<TrackList<T>> asResponseTrackList(Class<T> type) {
        return asParser(new ResponseParser<TrackList<T>>(wrap(TrackList.class, type)));
    }

    public <T> Observable<PointList<T>> asResponsePointList(Class<T> type) {
        return asParser(new ResponseParser<PointList<T>>(wrap(PointList.class, type)));
    }

    public <T> Observable<LapPointList<T>> asResponseLapPointList(Class<T> type) {
        return asParser(new ResponseParser<LapPointList<T>>(wrap(LapPointList.class, type)));
    }

    private static Type wrap(Class<?> wrapper, Class<?> type) {
        return TypeToken.getParameterized(wrapper, type).getType();
    }

    public Observable<String> asDownload(String path) {
        return asDownload(path, null, null);
    }

    /** Writes the body to path and emits path; progress (0..100) is delivered on scheduler. */
    public Observable<String> asDownload(String path, Scheduler scheduler, Consumer<Progress> progress) {
        return call(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            try (Response response = execute(); OutputStream out = new FileOutputStream(file)) {
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                int last = -1;
                byte[] buffer = new byte[8192];
                InputStream in = body.byteStream();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last && progress != null) deliver(scheduler, progress, new Progress(percent));
                    last = percent;
                }
                if (last != 100 && progress != null) deliver(scheduler, progress, new Progress(100));
            }
            return path;
        });
    }

    private static void deliver(Scheduler scheduler, Consumer<Progress> consumer, Progress progress) {
        Runnable run = () -> {
            try {
                consumer.accept(progress);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        };
        if (scheduler == null) run.run();
        else scheduler.scheduleDirect(run);
    }
}
