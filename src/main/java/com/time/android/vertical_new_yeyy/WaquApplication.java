/*
 * Keeps the running application object in a static field so other classes can reach it and its
 * context, creates a TipPollingHandler at startup, and opens the framework database on request.
 */
package com.time.android.vertical_new_yeyy;

import android.content.Context;

import com.waqu.android.framework.Application;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.db.DaoMaster;

import unnamed.TipPollingHandler;

public class WaquApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null and getAppContext throws if called before
     * that.
     */
    private static WaquApplication app;

    public TipPollingHandler handler;

    public static WaquApplication getInstance() {
        return app;
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        handler = new TipPollingHandler(this);
    }

    public void openDatabase(DaoMaster.DatabaseOnUpgradeListener listener) {
        // Opens or creates "waqu.db" through the framework helper, passes listener along, and
        // gives the writable database to DaoManager.init.
        DaoManager.init(new DaoMaster.OpenHelper(this, "waqu.db", listener).getWritableDatabase());
    }
}
