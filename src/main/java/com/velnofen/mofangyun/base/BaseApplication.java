package com.velnofen.mofangyun.base;

import android.app.Application;

/**
 * Keeps the running application so code without a context at hand (broadcasts, files) can reach it.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static BaseApplication getApplication() {
        return application;
    }
}
