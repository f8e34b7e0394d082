/*
 * A subclass overrides a(T) for success and a(int, String) for failure, and both defaults do
 * nothing. b(String) parses the server's JSON answer of code, msg and data, then calls one of
 * them.
 */
package com.commonlib.model.net.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;

public class SimpleHttpCallback<T> {

    public final Context mContext;

    public SimpleHttpCallback(Context context) {
        mContext = context;
    }

    public void a(T entity) {
    }

    public void a(int code, String msg) {
    }

    /** The server's answer: code 1 gives a(data as T, T from the subclass), any other a(code, msg). */
    public void b(String answer) {
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        int code = json.get("code").getAsInt();
        if (code != 1) {
            a(code, json.get("msg").getAsString());
        } else {
            // T is found by reflection on the runtime class's generic superclass, so this works
            // only on a subclass that supplies T, such as new
            // SimpleHttpCallback<CommodityListEntity>(ctx) { ... }. On a plain instance the cast
            // to ParameterizedType throws ClassCastException.
            a((T) new Gson().fromJson(json.get("data"),
                    ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
        }
    }
}
