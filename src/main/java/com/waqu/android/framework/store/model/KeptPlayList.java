/*
 * PlayList subtype with no added fields, stored by KeptPlayListDao under its id.
 */
package com.waqu.android.framework.store.model;

public class KeptPlayList extends PlayList {
}
