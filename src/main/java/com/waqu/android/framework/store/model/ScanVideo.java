/*
 * Marks a Video subtype that adds no fields or behavior of its own.
 */
package com.waqu.android.framework.store.model;

public class ScanVideo extends Video {
}
