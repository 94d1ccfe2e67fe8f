/*
 * Stand-in for RxHttp's generated RxHttpFormParam (RxHttp is not served): a POST form, sent as
 * multipart/form-data once a file is added, else url-encoded.
 */
package rxhttp;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    private final List<MultipartBody.Part> files = new ArrayList<>();

    RxHttpFormParam(String url) {
        super(url);
    }

    public RxHttpFormParam addFile(String key, File file) {
        return addFile(key, file.getName(), file);
    }

    public RxHttpFormParam addFile(String key, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        files.add(MultipartBody.Part.createFormData(key, filename, RequestBody.create(file, mediaType)));
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) form.add(param[0], param[1]);
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) multipart.addFormDataPart(param[0], param[1]);
            for (MultipartBody.Part part : files) multipart.addPart(part);
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
