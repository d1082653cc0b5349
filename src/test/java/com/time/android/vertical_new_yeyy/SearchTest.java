/*
 * Tests SearchActivity's two result pages, videos and playlists, against the test server. search
 * types a word, presses the search button and then idles for a fixed second. ids flattens a page's
 * adapter into space-separated ids so a whole result list can be compared as one string. The
 * server records its last query, which lets the tests check the topic id and paging offset that
 * were sent.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.time.android.vertical_new_yeyy.ui.SearchActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseSearchfragment;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Video;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestHelper {
    SearchActivity activity;
    BaseSearchfragment videos, playlists;

    @Before
    public void setUp() throws Exception {
        // The fragments are read after recreate(), so the tests work with the recreated activity's
        // pages.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().recreate().get();
        videos = activity.fragments[0];
        playlists = activity.fragments[1];
    }

    void search(String word) throws Exception {
        activity.keywordView.setText(word);
        activity.searchButton.performClick();
        TopicTest.settle();
    }

    /**
     * Anything in the list that is not a Video is cast to PlayList; an empty list gives "".
     */
    static String ids(BaseSearchfragment page) {
        String ids = "";
        for (Object o : page.adapter.getList()) {
            ids += (o instanceof Video ? ((Video) o).wid : ((PlayList) o).id) + " ";
        }
        return ids.trim();
    }

    @Test
    public void videoPageListsExactlyTheMatchesAndPlaysOne() throws Exception {
        search("唱");
        assertEquals("v6 v7", ids(videos));
        // Offsetting by the header count puts the click on the second match, v7.
        videos.listView.performItemClick(null, videos.listView.getHeaderViewsCount() + 1, 0);
        assertEquals("v7", ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("video")).wid);
    }

    @Test
    public void playlistPageAndChoosingATopicNarrowsThenLoadsMoreOfIt() throws Exception {
        search("集锦");
        assertEquals("p4", ids(playlists));
        assertEquals("v10 v12 v13", ids(videos));
        videos.listPane.listView.getItemView(2).performClick(); // 全部, 游戏, 体育
        TopicTest.settle();
        assertEquals("v12 v13", ids(videos));
        // Choosing a topic narrows the results and sends its id as cid.
        assertEquals("104", server.search.last.get("cid"));
        // Loading more must request start 2 while keeping cid 104. The list stays the same because
        // the server has no more matches.
        videos.changeState(3);
        TopicTest.settle();
        assertEquals("2 104", server.search.last.get("start") + " " + server.search.last.get("cid"));
        assertEquals("v12 v13", ids(videos));
        // Searching again resets the topic to all, so v10 comes back.
        search("集锦");
        assertEquals("v10 v12 v13", ids(videos));
        search("无");
        // A word with no matches empties the list and hides the topic strip.
        assertTrue(videos.listPane.listView.getData().isEmpty() && !videos.listPane.topicView.isShown());
    }

    @Test
    public void emptyWordShowsEmptyAndStoppedServerShowsError() throws Exception {
        // An empty word gives the empty state without any server error.
        search("");
        assertEquals(LoadStatus.STATUS_EMPTY, videos.statusView.getStatus());
        server.stop();
        search("唱");
        // With the server down, the playlist page must show the data-error state.
        assertEquals(LoadStatus.STATUS_DATA_ERROR, playlists.statusView.getStatus());
    }
}
