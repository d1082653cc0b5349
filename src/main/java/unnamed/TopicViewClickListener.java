/*
 * Opens the topic home screen for the view's topic and then resets the view's click state to 0; a
 * view without a topic ignores the click.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.TopicHomeActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;

public class TopicViewClickListener implements View.OnClickListener {
    final TopicView view;

    public TopicViewClickListener(TopicView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.topic != null) {
            // A custom refer on the view takes precedence; only when it is null is the refer taken
            // from the BaseActivity context, which is also the Activity that starts the screen.
            TopicHomeActivity.start((Activity) view.getContext(), this.view.topic,
                    TopicView.getCustomRefer(this.view) == null ? ((BaseActivity) this.view.getContext()).getRefer()
                            : TopicView.getCustomRefer(this.view), TopicView.getSourceTag(this.view));
            TopicView.setClickState(this.view, 0);
        }
    }
}
