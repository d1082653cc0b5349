/*
 * Callback that NetworkService invokes on the main thread with a status and a response body.
 */
package com.waqu.android.framework.lib;

public abstract class RequestListener {
    public abstract void onComplete(int status, String result);
}
