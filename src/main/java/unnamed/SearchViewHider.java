package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseSearchfragment;

public class SearchViewHider implements Runnable {
    final BaseSearchfragment fragment;

    public SearchViewHider(BaseSearchfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Hides the search pane with GONE, so it also gives up its layout space.
        fragment.searchPane.setVisibility(View.GONE);
    }
}
