package com.velrozo.util;

import com.commonlib.util.StringUtils;

public class PicSizeUtils {

    /** The picture's address at list size: the server's pictures are small already. */
    public static String a(String url) {
        // Null becomes ""; any other address is returned unchanged.
        return StringUtils.a(url);
    }
}
