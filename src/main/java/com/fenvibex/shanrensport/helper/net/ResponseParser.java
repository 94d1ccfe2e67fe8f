package com.fenvibex.shanrensport.helper.net;

import com.fenvibex.shanrensport.common.BaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;

/**
 * The parser behind RxHttp's asResponse* calls. The server answers {success, error_desc, data}: a
 * refusal throws with the server's error_desc as the message (the screens compare it), else data is
 * read as the asked type; for String the data comes back as JSON text.
 */
public class ResponseParser<T> implements Parser<T> {
    private static final Gson GSON = new Gson();
    private final Type type;

    public ResponseParser(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
        BaseBean head = GSON.fromJson(body, BaseBean.class);
        if (!head.isSuccess()) {
            throw new IOException(head.getError_desc());
        }
        JsonElement data = body.get("data");
        if (data == null || data.isJsonNull()) {
            throw new IOException("no data");
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, type);
    }
}
