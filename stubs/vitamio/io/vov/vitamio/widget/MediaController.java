/* Stand-in for Vitamio's MediaController (not on Maven Central): the members the app calls, on Android's own MediaController. */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {
    private boolean alongShow;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public MediaController(Context context) {
        super(context);
    }

    public void setAlongShow(boolean alongShow) {
        this.alongShow = alongShow;
    }

    public void setOnShownListener(OnShownListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        hiddenListener = listener;
    }

    @Override
    public void show(int timeout) {
        super.show(alongShow ? 0 : timeout);
        // onShown fires on every call here, even if already showing; Vitamio fires it only when
        // showing starts.
        if (shownListener != null) {
            shownListener.onShown();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (hiddenListener != null) {
            hiddenListener.onHidden();
        }
    }
}
