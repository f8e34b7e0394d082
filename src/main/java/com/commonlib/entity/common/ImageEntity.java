/*
 * Holds one picture address, set once at construction, which the banner pager reads back for each
 * page.
 */
package com.commonlib.entity.common;

public class ImageEntity {

    private final String url;

    public ImageEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
