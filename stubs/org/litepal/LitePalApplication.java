// Stand-in for org.litepal.LitePalApplication (LitePal 2.x): the application base class of App.
// It keeps the application context that the stand-in's SQLite store opens its database on.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
