/*
 * Holds one NetworkService and one UpdateService, both created when the class loads, and hands the
 * same instances to every caller. GetRequest reaches the network through getNetworkService.
 */
package com.waqu.android.framework;

import com.waqu.android.framework.net.NetworkService;
import com.waqu.android.framework.update.UpdateService;

public class ServiceManager {
    private static final NetworkService networkService = new NetworkService();
    private static final UpdateService updateService = new UpdateService();

    public static NetworkService getNetworkService() {
        return networkService;
    }

    public static UpdateService getUpdateService() {
        return updateService;
    }
}
