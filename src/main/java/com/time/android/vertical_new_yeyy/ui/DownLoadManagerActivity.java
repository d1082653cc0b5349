/*
 * Lists stored ZeromVideo records on two swipeable pages below a settings button. The first page
 * shows every record; the second shows only what the DAO returns from getDownloadUnScanedList.
 * Each page refills its adapter when its view is created and again whenever onFragmentSelected is
 * called. The fragments array is public, so DownloadPageChangeListener, which gets this activity,
 * can reach the pages.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.ZeromVideoDao;

import unnamed.DownloadManagerClickListener;
import unnamed.DownloadPageChangeListener;
import unnamed.PlaylistAdapter;

public class DownLoadManagerActivity extends BaseActivity {
    public DownloadFragment[] fragments;
    ViewPager viewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DownLoadManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadManagerClickListener listener = new DownloadManagerClickListener(this);
        Button settings = new Button(this);
        settings.setText("设置");
        settings.setOnClickListener(listener);
        // Index 0 lists all records and index 1 the unscanned subset; the pager adapter below
        // looks pages up in this array by position.
        fragments = new DownloadFragment[] { new DownloadFragment(), new DownloadFragment() };
        fragments[1].unscanned = true;
        viewPager = new ViewPager(this);
        // A view built in code has no id, and FragmentPagerAdapter tags its fragments by the
        // container id, so one is generated.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                return fragments[position];
            }

            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.setOnPageChangeListener(new DownloadPageChangeListener(this));
        setColumn(settings, viewPager);
    }

    public static class DownloadFragment extends Fragment {
        /**
         * Chooses which DAO query fills this page's list.
         */
        public boolean unscanned;
        public PlaylistAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView listView = new ListView(getActivity());
            adapter = new PlaylistAdapter(getActivity(), "download");
            listView.setAdapter(adapter);
            // Loads the data as soon as the list exists, so the first page is filled without
            // waiting for a page change.
            onFragmentSelected();
            return listView;
        }

        public void onFragmentSelected() {
            // adapter stays null until onCreateView runs, so a selection before then is ignored.
            if (adapter != null) {
                ZeromVideoDao dao = DaoManager.getDao(ZeromVideoDao.class);
                adapter.setItems(unscanned ? dao.getDownloadUnScanedList() : dao.getAll());
            }
        }
    }
}
