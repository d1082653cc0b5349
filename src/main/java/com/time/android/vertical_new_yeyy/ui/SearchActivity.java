/*
 * Search screen with a keyword field, a search button and a ViewPager holding two result
 * fragments, one for videos and one for playlists. Pressing search increments referSeq and then
 * calls changeState(2) on every fragment. The fragments can read the trimmed keyword and the
 * current sequence through the public getters.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseSearchfragment;
import com.time.android.vertical_new_yeyy.ui.fragments.SearchPlayListFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.SearchVideoFragment;

public class SearchActivity extends BaseActivity {
    public EditText keywordView;
    public Button searchButton;
    /**
     * Created once per activity and reused by the pager adapter; array order sets page order.
     */
    public final BaseSearchfragment[] fragments = {new SearchVideoFragment(), new SearchPlayListFragment()};
    private int referSeq;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Trimmed, so a whitespace-only entry yields an empty string.
     */
    public String getKeyword() {
        return keywordView.getText().toString().trim();
    }

    public int getReferSeq() {
        return referSeq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means no saved state reaches the base classes, so the fragment manager
        // restores no old fragments and the pager keeps using the instances in the fragments
        // array.
        super.onCreate(null);
        keywordView = new EditText(this);
        searchButton = new Button(this);
        searchButton.setText(R.string.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Incremented before the fragments are notified, so each of them sees the new
                // sequence value.
                referSeq++;
                for (BaseSearchfragment fragment : fragments) {
                    fragment.changeState(2);
                }
            }
        });
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter tags its fragments using the container's id, so the pager needs
        // one.
        viewPager.setId(R.id.vp_search);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                return fragments[position];
            }

            public int getCount() {
                return fragments.length;
            }
        });
        setColumn(keywordView, searchButton, viewPager);
    }
}
