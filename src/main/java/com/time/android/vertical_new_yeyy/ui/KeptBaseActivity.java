/*
 * Base for screens that list kept videos and playlists with a text filter and a strip of topic
 * tabs. Subclasses supply the items through loadKept. filterBy runs on every resume and on edits,
 * which KeyWatcher posts to KeptMessageHandler. It keeps items whose titles match, counts them per
 * topic, and feeds the sorted topics to two TopicPanel copies. One copy is the list header; the
 * other floats over the list and shows once the header scrolls away.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicPanel;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeptHideLoadingRunnable;
import unnamed.KeptItem;
import unnamed.KeptItemComparator;
import unnamed.KeptMessageHandler;
import unnamed.KeptScrollSyncListener;
import unnamed.LoadStatus;
import unnamed.PlaylistAdapter;

public abstract class KeptBaseActivity extends BaseActivity {
    public TopicPanel headerTab;
    public TopicPanel floatTab;
    public String filterKey;
    public ListView listView;
    public LoadStatusView statusView;
    protected PlaylistAdapter adapter;

    /**
     * Must return only Video and PlayList objects; any other type reaches the PlayList cast in
     * filterBy and throws ClassCastException.
     */
    protected abstract List<?> loadKept();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText filter = new EditText(this);
        filter.addTextChangedListener(new KeyWatcher(new KeptMessageHandler(this)));
        statusView = new LoadStatusView(this);
        FrameLayout frame = new FrameLayout(this);
        listView = new ListView(this);
        headerTab = new TopicPanel(this);
        floatTab = new TopicPanel(this);
        // Starts hidden; the list scroll listener shows it only once the first visible position is
        // past the header.
        floatTab.setVisibility(View.GONE);
        KeptScrollSyncListener sync = new KeptScrollSyncListener(this);
        // One listener instance serves both strips, so it gets scrolls from either.
        headerTab.listView.setScrollListener(sync);
        floatTab.listView.setScrollListener(sync);
        listView.addHeaderView(headerTab);
        adapter = new PlaylistAdapter(this, getRefer());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Position 0 is the header panel; once it leaves the top, the floating copy
                // appears in its place.
                floatTab.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
            }
        });
        frame.addView(listView);
        frame.addView(floatTab);
        setColumn(filter, statusView, frame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the current filterKey, so items kept or removed on other screens show up after
        // returning.
        filterBy(filterKey);
    }

    public void filterBy(String key) {
        List<Object> shown = new ArrayList<Object>();
        // LinkedHashMap keeps topics in first-seen order before sorting, keyed by cid as a string.
        Map<String, KeptItem> items = new LinkedHashMap<String, KeptItem>();
        for (Object o : loadKept()) {
            boolean isVideo = o instanceof Video;
            String title = isVideo ? ((Video) o).title : ((PlayList) o).name;
            // An empty key keeps every item; otherwise the title must contain the key,
            // case-sensitively, and untitled items are dropped.
            if (!StringUtil.isNull(key) && (title == null || !title.contains(key))) {
                continue;
            }
            shown.add(o);
            // String.valueOf gives one key form for videos and playlists, whatever cid's type.
            String cid = String.valueOf(isVideo ? ((Video) o).cid : ((PlayList) o).cid);
            KeptItem item = items.get(cid);
            if (item == null) {
                item = new KeptItem();
                item.topic = DaoManager.getDao(TopicDao.class).get(cid);
                // A cid unknown to the local TopicDao still gets a placeholder Topic carrying only
                // the cid, so its items are counted.
                if (item.topic == null) {
                    item.topic = new Topic();
                    item.topic.cid = cid;
                }
                items.put(cid, item);
            }
            // E.g. three videos and one playlist under cid 5 give that topic a count of 4.
            item.count++;
        }
        List<KeptItem> sorted = new ArrayList<KeptItem>(items.values());
        Collections.sort(sorted, new KeptItemComparator(this));
        List<Topic> topics = new ArrayList<Topic>();
        for (KeptItem item : sorted) {
            // Copies each tally onto its Topic so the list handed to the tab strips carries the
            // counts.
            item.topic.count = item.count;
            topics.add(item.topic);
        }
        // Both strips get the same list, so the header tabs and the floating tabs always match.
        headerTab.listView.setData(topics);
        floatTab.listView.setData(topics);
        adapter.setItems(shown);
        statusView.setStatus(shown.isEmpty() ? LoadStatus.STATUS_EMPTY : LoadStatus.STATUS_COMPLETION, getRefer());
        // Posted, so it runs on a later main-thread pass after this update has been applied.
        listView.post(new KeptHideLoadingRunnable(this));
    }

    /**
     * Forwards the full text after each edit as a message with what 1000 and the string as obj;
     * the handler decides what to do with it.
     */
    public static class KeyWatcher implements TextWatcher {
        final Handler handler;

        public KeyWatcher(Handler handler) {
            this.handler = handler;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            handler.obtainMessage(1000, s.toString()).sendToTarget();
        }
    }
}
