/*
 * Builds the commodity list query from its arguments and fetches it on a new thread. The whole
 * answer text then goes to callback.b on the main thread, or callback.a(-1, error) runs when the
 * fetch fails. The callback's context supplies the server address, and its b method parses the
 * answer.
 */
package com.velrozo.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.commonlib.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityListEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class RequestManager {

    /** Off the main thread; the answer, or -1 and why the request failed, reaches callback on it. */
    public static void plateCommodityClassifyList(long cat_id, int page, int page_size, int sales_desc, int sales_asc,
                                                  int price_asc, int price_desc, String keyword,
                                                  SimpleHttpCallback<CommodityListEntity> callback) {
        // The path is appended straight after server_url, so that resource must end with "/". Only
        // keyword needs Uri.encode, since the rest are numbers; cat_id 1 and page 2 give
        // "...commodity/list?cat_id=1&page=2&...".
        String url = callback.mContext.getString(R.string.server_url) + "commodity/list?cat_id=" + cat_id
                + "&page=" + page + "&page_size=" + page_size + "&sales_desc=" + sales_desc + "&sales_asc=" + sales_asc
                + "&price_asc=" + price_asc + "&price_desc=" + price_desc + "&keyword=" + Uri.encode(keyword);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole body as one token.
                String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                mainHandler.post(() -> callback.b(answer));
            } catch (IOException e) {
                // -1 marks a transport failure; EmptyView shows it as "(-1)".
                mainHandler.post(() -> callback.a(-1, e.toString()));
            }
        }).start();
    }
}
