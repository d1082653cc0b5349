/*
 * One GET call. start runs onPreExecute, fetches generalUrl through the shared NetworkService, and
 * delivers the status and body to onPostExecute on the main thread.
 */
package com.waqu.android.framework.net;

import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.lib.RequestListener;

public abstract class GetRequest {

    protected abstract String generalUrl();

    protected void onPreExecute() {
    }

    protected abstract void onPostExecute(int status, String result);

    public void start() {
        // Runs on the caller's thread before the request is sent.
        onPreExecute();
        ServiceManager.getNetworkService().get(generalUrl(), new RequestListener() {
            @Override
            public void onComplete(int status, String result) {
                onPostExecute(status, result);
            }
        });
    }
}
