/*
 * Creates one AppOpenManager when the application starts and keeps it in a field.
 */
package com.luck.two_pic_one_word;

import android.app.Application;

public class MainApplication extends Application {
    AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }


}
