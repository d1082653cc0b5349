/*
 * Serializable holder for one playable URL string.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class PlayUrl implements Serializable {
    public String url;
}
