/*
 * Keeps the running Application in a static field during onCreate, so code without a Context can
 * reach it.
 */
package com.zennora.reader.jinshu.lib_common;

import android.app.Application;

/**
 * The app's Application; getInstance() hands the running one to the library's utilities.
 */
public class ReaderApplication extends Application {
    private static ReaderApplication instance;

    public static ReaderApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each onCreate overwrites the previous one; before the first call, getInstance returns
        // null.
        instance = this;
    }
}
