package com.velrozo.manager;

import android.content.Context;
import android.content.Intent;

import com.velrozo.ui.classify.PlateCommodityTypeActivity;

public class PageManager {

    /** The commodity page of a sub-category, opened from the category parentId. */
    public static void a(Context context, String title, String id, String parentId) {
        // These extra keys must match the ones the page reads; the tests open it with the same
        // names.
        context.startActivity(new Intent(context, PlateCommodityTypeActivity.class).putExtra("commodity_type_name", title)
                .putExtra("commodity_type_id", id).putExtra("commodity_parent_id", parentId));
    }

    /** The app's search page, which is not among this program's files. */
    public static void e(Context context) {
        // Named by string, so an unregistered activity fails only when started.
        context.startActivity(new Intent().setClassName(context, "com.velrozo.ui.search.SearchActivity"));
    }
}
