/*
 * Feedback hub with a button to write new feedback and two swipeable pages built from
 * FeedbackMyPointFragment and FeedbackCommonFragment. While the activity exists it listens,
 * through FeedbackPollingReceiver, for the action_fb_center_polling broadcast that FeedbackPolling
 * sends. When the feedback form returns RESULT_OK, the first page is refreshed.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackCommonFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackMyPointFragment;

import unnamed.FeedbackPageChangeListener;
import unnamed.FeedbackPollingReceiver;

public class FeedbackCenterActivity extends BaseActivity implements View.OnClickListener {
    private FeedbackPagerAdapter pagerAdapter;
    private FeedbackPollingReceiver receiver;

    /**
     * Gives every page selection hooks whose default bodies do nothing.
     */
    public static class PageFragment extends Fragment {
        public void onFragmentSelected() {
        }

        public void onFragmentUnselected() {
        }
    }

    public static class FeedbackPagerAdapter extends FragmentPagerAdapter {
        /**
         * Created once per adapter, and FragmentPagerAdapter calls getItem only for fragments not
         * already attached; onActivityResult casts index 0 to FeedbackMyPointFragment, so this
         * order must stay.
         */
        public final PageFragment[] fragments = { new FeedbackMyPointFragment(), new FeedbackCommonFragment() };

        FeedbackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackCenterActivity.class));
    }

    public static FeedbackPagerAdapter getPagerAdapter(FeedbackCenterActivity activity) {
        return activity.pagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button newButton = new Button(this);
        newButton.setText(R.string.fb_new);
        newButton.setOnClickListener(this);
        layout.addView(newButton);
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter tags fragments by container id, and a pager built in code has none,
        // so one is generated.
        pager.setId(View.generateViewId());
        pagerAdapter = new FeedbackPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new FeedbackPageChangeListener(this));
        layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        receiver = new FeedbackPollingReceiver(this);
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
        // activity.
        registerReceiver(receiver, new IntentFilter("action_fb_center_polling"));
    }

    @Override
    public void onClick(View v) {
        // The request code is never checked; onActivityResult reacts to any RESULT_OK.
        startActivityForResult(new Intent(context, FeedbackActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ((FeedbackMyPointFragment) pagerAdapter.fragments[0]).refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Must match the registration in onCreate, because unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
