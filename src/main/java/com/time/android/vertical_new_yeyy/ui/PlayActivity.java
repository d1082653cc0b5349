/*
 * Video playback screen. The intent carries a Video, its position and a refer, plus either a seek
 * offset or a playlist id, and a playlist id switches the source to playlist videos. onCreate
 * builds the player, a pager of related videos and related playlists with a tab strip, an ad
 * container and a keep and feedback bar, then plays the intent's video. playVideo saves history
 * for the outgoing video, swaps in the new one, resets seek, updates the keep label, sends message
 * 1000 and activates the current page. PlayHelper holds a playlist's videos and the current index,
 * advancing on completion when autoplay is on; static accessors expose private state to helper
 * classes.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.content.VideosContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.SlipVideoLayout;
import com.time.android.vertical_new_yeyy.ui.extendviews.VideoCtrlAttribute;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseAdShowFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.RelateFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.RelatePlaylistFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.RelateVideosFragment;
import com.waqu.android.framework.analytics.Analytics;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.HisVideoDao;
import com.waqu.android.framework.store.dao.KeptVideoDao;
import com.waqu.android.framework.store.model.HisVideo;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;

import java.util.List;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;
import unnamed.PlayActivityClickListener;
import unnamed.PlayActivityFlagListener;
import unnamed.PlayActivityMessageHandler;
import unnamed.PlayActivityPanelListener;
import unnamed.PlayActivityVideoSelectListener;
import unnamed.PlayPageChangeListener;
import unnamed.RelateVideosPlaylistListener;
import unnamed.VideoSource;

public class PlayActivity extends BaseActivity implements RelateFragment.LoadListener, BaseAdShowFragment.AdCallback {
    public PlayActivityMessageHandler handler;
    public PlayHelper playHelper;
    /**
     * saveHistory writes a record only while this is true.
     */
    public boolean stateChanged;
    /**
     * Switched to PLAYLIST_VIDEO when the intent has a playlist id, and back to RELATE_VIDEO by
     * loadPlayList(null).
     */
    public VideoSource videoSource = VideoSource.RELATE_VIDEO;
    public String orderBy = "asc";
    private String playlistId;
    private Video video;
    /**
     * Offset in milliseconds read from the intent, zeroed by every playVideo and exposed through
     * getSeekPosition.
     */
    private long seek;
    private VideoCtrlAttribute player;
    private ViewPager pager;
    private PageAdapter pageAdapter;
    private TextView keepButton;

    /**
     * The two starts differ only in the extra added: a seek offset or a playlist id.
     */
    public static void start(Context context, Video video, int position, String refer, long seekMsec) {
        context.startActivity(intent(context, video, position, refer).putExtra("seek", seekMsec));
    }

    public static void start(Context context, Video video, int position, String refer, String playlistId) {
        context.startActivity(intent(context, video, position, refer).putExtra("playlist", playlistId));
    }

    private static Intent intent(Context context, Video video, int position, String refer) {
        return new Intent(context, PlayActivity.class).putExtra("video", video).putExtra("position", position).putExtra("refer", refer);
    }

    /**
     * Inner class so it can use the activity's current video, player and playlistId directly.
     */
    public class PlayHelper implements MediaPlayer.OnCompletionListener {
        final PlayActivityFlagListener stateListener = new PlayActivityFlagListener(PlayActivity.this);
        List<? extends Video> videos;
        int index;
        PlayList playlist;
        String refer;
        boolean autoPlay;

        /**
         * Plays the first URL of the current video and reports the state change; a video with no
         * URLs leaves the player untouched.
         */
        public void load(String videoId, String playlistId) {
            if (!CommonUtil.isEmpty(video.urls)) {
                player.videoView.setVideoPath(video.urls.get(0).url);
                player.videoView.start();
                stateListener.onStateChanged();
            }
        }

        public VideoView getPlayer() { return player.videoView; }
        public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
        public void setPlayList(PlayList playlist, String refer) { this.playlist = playlist; this.refer = refer; }

        /**
         * Needs setPlayList and a loaded videos list first: it records the playlist id and plays
         * index 0, so an empty list throws.
         */
        public void startPlay() {
            playlistId = playlist.id;
            playVideo(videos.get(0), 0, refer);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // With 5 videos at index 2 it plays index 3; at index 4, or with autoplay off or no
            // list, playback stops.
            if (autoPlay && videos != null && index + 1 < videos.size()) {
                playVideo(videos.get(index + 1), index + 1, refer);
            }
        }
    }

    public static class PageAdapter extends FragmentPagerAdapter {
        public final RelateFragment[] pages;

        PageAdapter(PlayActivity a, RelateFragment... pages) {
            super(a.getSupportFragmentManager());
            this.pages = pages;
        }

        public Fragment getItem(int position) { return pages[position]; }
        public int getCount() { return pages.length; }
        /**
         * Titles follow the order the fragments are passed in onCreate: related videos first,
         * related playlists second.
         */
        public CharSequence getPageTitle(int position) { return position == 0 ? "相关视频" : "相关专辑"; }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the pages are made anew, not restored
        Intent intent = getIntent();
        playlistId = intent.getStringExtra("playlist");
        if (playlistId != null) {
            videoSource = VideoSource.PLAYLIST_VIDEO;
        }
        handler = new PlayActivityMessageHandler(this);
        player = new VideoCtrlAttribute(this);
        player.setOnClickListener(new PlayActivityClickListener(this));
        playHelper = new PlayHelper();
        player.videoView.setOnCompletionListener(playHelper);
        RelateVideosFragment videos = new RelateVideosFragment();
        videos.listener = new PlayActivityVideoSelectListener(this);
        RelatePlaylistFragment playlists = new RelatePlaylistFragment();
        // The playlist page reports its choices to a listener wrapping the videos page.
        playlists.listener = new RelateVideosPlaylistListener(videos);
        pager = new ViewPager(this);
        pager.setId(R.id.play_pager);
        ViewPager.LayoutParams stripParams = new ViewPager.LayoutParams();
        stripParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
        stripParams.gravity = Gravity.TOP;
        // Added as a decor child so the strip sits at the top and shows each page's title.
        pager.addView(new PagerTabStrip(this), stripParams);
        pager.setAdapter(pageAdapter = new PageAdapter(this, videos, playlists));
        pager.setOnPageChangeListener(new PlayPageChangeListener(this));
        FrameLayout root = new FrameLayout(this);
        root.addView(new SlipVideoLayout(this, player, pager, new PlayActivityPanelListener(this)));
        FrameLayout adBox = new FrameLayout(this);
        adBox.setId(R.id.play_ad);
        root.addView(adBox, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(keepButton = button("收藏", new View.OnClickListener() {
            public void onClick(View v) {
                // Keeps the video when no record exists for its wid, otherwise removes it, then
                // refreshes the label.
                KeptVideoActivity.keep(video, DaoManager.getDao(KeptVideoDao.class).get(video.wid) == null);
                showKept();
            }
        }));
        bar.addView(button("反馈", new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackActivity.start(PlayActivity.this, video);
            }
        }));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        setContentView(root);
        BaseAdShowFragment ad = new BaseAdShowFragment();
        ad.adCallback = this;
        // adCallback is set so the fragment reports back through onAdShow.
        getSupportFragmentManager().beginTransaction().add(R.id.play_ad, ad).commit();
        playVideo((Video) intent.getSerializableExtra("video"), intent.getIntExtra("position", 0), intent.getStringExtra("refer"));
        // Read after playVideo because playVideo resets seek to 0 and would clear an earlier
        // value.
        seek = intent.getLongExtra("seek", 0);
    }

    public void playVideo(Video video, int position, String refer) {
        // History is saved before video is reassigned, so the record and playback position belong
        // to the outgoing video.
        saveHistory();
        this.video = video;
        seek = 0;
        // The index lets PlayHelper continue from this video on completion.
        playHelper.index = position;
        showKept();
        handler.sendEmptyMessage(1000);
        pageAdapter.pages[pager.getCurrentItem()].activate();
    }

    /**
     * Clears the old list first so a stale one cannot drive autoplay while loading; a null
     * playlist returns to related mode without a request. A usable response stores the videos and
     * sends message 0 carrying the playlist to target, while an empty or unparsable one leaves
     * videos null and sends nothing.
     */
    public void loadPlayList(final PlayList playlist, final Handler target) {
        playHelper.videos = null;
        if (playlist == null) {
            playlistId = null;
            videoSource = VideoSource.RELATE_VIDEO;
            return;
        }
        new GetRequest() {
            protected String generalUrl() {
                // The size parameter asks for at most 100 videos of this playlist.
                return "http://waqu.com/v3/video/vrv.json?size=100&pid=" + playlist.id;
            }

            protected void onPostExecute(int status, String result) {
                VideosContent content = JsonUtil.fromJson(result, VideosContent.class);
                if (content != null && !CommonUtil.isEmpty(content.videos)) {
                    playHelper.videos = content.videos;
                    target.obtainMessage(0, playlist).sendToTarget();
                }
            }
        }.start();
    }

    public void selectPlaylist(PlayList playlist, Handler target) {
        // Autoplay is set before loading, so onCompletion advances through the list once it
        // arrives.
        playHelper.setAutoPlay(true);
        loadPlayList(playlist, target);
    }

    public void togglePlayPanel() {
        player.toggle();
    }

    public Video getCurrentVideo() {
        return video;
    }

    private void showKept() {
        keepButton.setText(DaoManager.getDao(KeptVideoDao.class).get(video.wid) == null ? "收藏" : "已收藏");
    }

    /**
     * Logs the ad with the video's wid, pauses, and after 5000 ms hides the ad container and
     * resumes; the delayed task runs on handler, so onDestroy drops it.
     */
    public void onAdShow() {
        Analytics.getInstance().event("adshow", "wid:" + video.wid);
        player.videoView.pause();
        handler.postDelayed(new Runnable() {
            public void run() {
                findViewById(R.id.play_ad).setVisibility(View.GONE);
                player.videoView.start();
            }
        }, 5000);
    }

    public void onLoaded(String refer) {
        Analytics.getInstance().event("loaded", refer, video.wid);
    }

    private void saveHistory() {
        if (stateChanged) {
            HisVideo his = JsonUtil.fromJson(JsonUtil.toJson(video), HisVideo.class);
            // Stores the playback position at save time together with the wall-clock time of the
            // save.
            his.msec = player.videoView.getCurrentPosition();
            his.time = System.currentTimeMillis();
            DaoManager.getDao(HisVideoDao.class).saveOrUpdate(his);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages and the delayed ad task so none touch views after teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves history on pause, at the current playback position.
        saveHistory();
    }

    public static PageAdapter getPageAdapter(PlayActivity a) { return a.pageAdapter; }
    public static View getPanelView(PlayActivity a) { return a.pager; }
    public static VideoCtrlAttribute getPlayer(PlayActivity a) { return a.player; }
    public static String getVideoId(PlayActivity a) { return a.video.wid; }
    public static String getPlaylistId(PlayActivity a) { return a.playlistId; }
    public static long getSeekPosition(PlayActivity a) { return a.seek; }
}
