/*
 * One shared instance from a() serves app settings; g() returns a constant ARGB colour, which the
 * sort-tab highlight is tested against.
 */
package com.commonlib.manager;

public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager a() {
        return INSTANCE;
    }

    public int g() {
        return 0xFFF23C3C;
    }
}
