/*
 * Home screen, built in code as a search and settings bar, a ViewPager over four fragments, and a
 * row of tab buttons with a tip dot after the third. Selecting page 2 marks every unscanned
 * download as scanned, sends message 0 to MainTipDotHandler and refreshes the local fragment.
 * onCreate also requests the topic list and, once the listener has handled it, reloads topics in
 * the first two fragments. A receiver for download broadcasts lives from onCreate to onDestroy, a
 * background thread counts videos, and update checks run at create and on each resume. Static
 * accessors expose private fields to helper classes.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.extendviews.TipDotView;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.LikeFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.MeFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.PlayListFragment;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.download.VideoDownloader;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.ZeromVideoDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.ZeromVideo;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.ArrayList;

import unnamed.AppUpdater;
import unnamed.LocalVideoDownloadReceiver;
import unnamed.MainActivityClickListener;
import unnamed.MainTipDotHandler;
import unnamed.SettingsClickListener;
import unnamed.TopicListLoadListener;
import unnamed.ZeromVideoCountRunnable;

public class MainActivity extends BaseActivity {
    public static final int TAB_LIKE = 0;
    public static ArrayList<Topic> topics;
    /**
     * Index of the page last selected, rewritten on every page change.
     */
    public static int mainState;

    /**
     * Array order fixes the tab indices: entries 0 and 1 are cast to BaseTopicFilterFragment and
     * entry 2 to LocalFragment elsewhere in this class, so reordering breaks those casts.
     */
    private final Fragment[] fragments = {new LikeFragment(), new PlayListFragment(), new LocalFragment(), new MeFragment()};
    private final MainTipDotHandler handler = new MainTipDotHandler(this);
    private final LocalVideoDownloadReceiver receiver = new LocalVideoDownloadReceiver(this);
    private ViewPager viewPager;
    private TipDotView tipDot;

    public static Fragment[] getFragments(MainActivity activity) {
        return activity.fragments;
    }

    public static MainTipDotHandler getHandler(MainActivity activity) {
        return activity.handler;
    }

    public static TipDotView getTipDot(MainActivity activity) {
        return activity.tipDot;
    }

    public static ViewPager getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    public static void handleClick(MainActivity activity) {
        SearchActivity.start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button(getString(R.string.home_search), new MainActivityClickListener(this)));
        bar.addView(button(getString(R.string.home_settings), new SettingsClickListener(this)));
        root.addView(bar);
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.main_pager);
        // Height 0 with weight 1 lets the pager take all space left between the bar and the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout tabs = new LinearLayout(this);
        String[] names = getResources().getStringArray(R.array.home_tabs);
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each click listener keeps its own tab index.
            final int tab = i;
            tabs.addView(button(names[i], new View.OnClickListener() {
                public void onClick(View v) {
                    viewPager.setCurrentItem(tab);
                }
            }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // The dot follows the third button (index 2), the tab of the local fragment.
            if (i == 2) {
                tabs.addView(tipDot = new TipDotView(this));
            }
        }
        root.addView(tabs);
        setContentView(root);
        // A limit of 3 with 4 pages keeps every page alive from any position, so switching tabs
        // does not recreate fragment views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                // Returns the same prebuilt instances each time.
                return fragments[position];
            }

            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                mainState = position;
                // Page 2 is the local fragment: each unscanned download is flagged and saved
                // before the handler message and the refresh.
                if (position == 2) {
                    ZeromVideoDao dao = DaoManager.getDao(ZeromVideoDao.class);
                    for (ZeromVideo video : dao.getDownloadUnScanedList()) {
                        video.scanned = true;
                        dao.saveOrUpdate(video);
                    }
                    handler.sendEmptyMessage(0);
                    ((LocalFragment) fragments[2]).refresh();
                }
            }
        });
        // super runs first so the listener's own handling finishes before both filter fragments
        // reload their topics.
        ServiceManager.getNetworkService().get("http://api.example/v3/topic/list.json?profile=" + PrefsUtil.getProfile(), new TopicListLoadListener(this) {
            public void onComplete(int status, String response) {
                super.onComplete(status, response);
                BaseTopicFilterFragment.reloadTopics((BaseTopicFilterFragment) fragments[0]);
                BaseTopicFilterFragment.reloadTopics((BaseTopicFilterFragment) fragments[1]);
            }
        });
        // Listens for local-reduced and download-finished broadcasts; the matching unregister is
        // in onDestroy.
        IntentFilter filter = new IntentFilter(VideoDownloader.ACTION_LOCAL_TO_REDUCE);
        filter.addAction(VideoDownloader.ACTION_DOWNLOAD_FINISHED);
        registerReceiver(receiver, filter);
        new Thread(new ZeromVideoCountRunnable(this)).start();
        AppUpdater.checkUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation.
        AppUpdater.checkForcedUpdate(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Refreshes the local page and recounts videos on a background thread.
     */
    public void refreshLocal() {
        ((LocalFragment) fragments[2]).refresh();
        new Thread(new ZeromVideoCountRunnable(this)).start();
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }
}
