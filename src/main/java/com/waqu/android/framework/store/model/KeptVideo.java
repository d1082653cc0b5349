/*
 * Video with an added keptTime, stored by KeptVideoDao keyed by wid.
 */
package com.waqu.android.framework.store.model;

public class KeptVideo extends Video {
    public long keptTime;
}
