/*
 * RelativeLayout holding a player view and, below it, a panel, with touches dragged through a
 * ViewDragHelper driven by SlipVideoDragCallback. onLayout places the player at the stored left
 * and top and the panel directly under it, so changing those values through the static setters and
 * laying out again moves both. onPositionChanged turns pixel offsets into fractions of the drag
 * ranges and reports the top offset to the listener, while setPanelState hides the panel when
 * collapsed. Static accessors take the layout as a parameter and expose its state to the drag
 * callback.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.waqu.android.framework.utils.ScreenUtil;

import unnamed.PanelState;
import unnamed.PlayPanelListener;
import unnamed.SavedStateCreator;
import unnamed.SlipVideoDragCallback;

public class SlipVideoLayout extends RelativeLayout {
    private final VideoCtrlAttribute player;
    private final View panel;
    private final PlayPanelListener listener;
    private final ViewDragHelper dragHelper;
    /**
     * top and left are the player's current offset, used by onLayout; dragDirection is only stored
     * here.
     */
    private int top, left, dragDirection;
    private float slideOffset, horizontalOffset;
    private PanelState panelState = PanelState.EXPANDED;

    public SlipVideoLayout(Activity activity, VideoCtrlAttribute player, View panel, PlayPanelListener listener) {
        super(activity);
        this.player = player;
        this.panel = panel;
        this.listener = listener;
        // The id 1 is what the panel's BELOW rule refers to.
        player.setId(1);
        // The 0x0 size is a placeholder that setPortraitView replaces a few lines below.
        addView(player, new LayoutParams(0, 0));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(BELOW, 1);
        addView(panel, params);
        setPortraitView(this, player);
        // Sensitivity 1f keeps ViewDragHelper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new SlipVideoDragCallback(this));
    }

    public static VideoCtrlAttribute getVideoView(SlipVideoLayout l) { return l.player; }
    public static Activity getActivity(SlipVideoLayout l) { return (Activity) l.getContext(); }
    public static ViewDragHelper getDragHelper(SlipVideoLayout l) { return l.dragHelper; }
    public static float getSlideOffset(SlipVideoLayout l) { return l.slideOffset; }
    public static float getHorizontalOffset(SlipVideoLayout l) { return l.horizontalOffset; }
    public static int getCurrentTop(SlipVideoLayout l) { return l.top; }
    public static void setTop(SlipVideoLayout l, int top) { l.top = top; }
    public static void setLeft(SlipVideoLayout l, int left) { l.left = left; }
    public static void setDragDirection(SlipVideoLayout l, int direction) { l.dragDirection = direction; }
    public static PanelState getPanelState(SlipVideoLayout l) { return l.panelState; }
    /**
     * 0 when the player is as wide as the layout, a case that onPositionChanged checks before
     * dividing.
     */
    public static int getHorizontalDragRange(SlipVideoLayout l) { return l.getWidth() - l.player.getMeasuredWidth(); }

    public static int getVerticalDragRange(SlipVideoLayout l) {
        // Layout height minus a scaled player height: with aspect ratio 0.5625 and a 1080 px
        // screen, 607.5 × 0.5454… ≈ 331, so a 1920 px layout gives a range of 1589.
        return l.getHeight() - (int) (0.5454545454545454 * (l.player.getAspectRatio() * ScreenUtil.getScreenWidth(l.getContext())));
    }

    public static void onPositionChanged(SlipVideoLayout l, int top, int left) {
        // With a range of 1589, a top of 794 gives a slideOffset of about 0.5.
        l.slideOffset = (float) top / getVerticalDragRange(l);
        // A zero horizontal range gives an offset of 0 instead of dividing by zero.
        l.horizontalOffset = getHorizontalDragRange(l) > 0 ? (float) left / getHorizontalDragRange(l) : 0;
        l.listener.onScroll(top);
    }

    public static void setPanelState(SlipVideoLayout l, PanelState state) {
        l.panelState = state;
        // Collapsing hides the panel; any other state calls onPanelDisplay(false) and does not
        // make the panel visible again here.
        if (state == PanelState.COLLAPSED) {
            l.panel.setVisibility(View.GONE);
        } else {
            l.listener.onPanelDisplay(false);
        }
    }

    public static void setPortraitView(SlipVideoLayout l, View view) { size(l, view, 1); }
    /**
     * 1 − 1/2.2 ≈ 0.545, so on a 1080 px screen the view becomes 589 px wide, with its height
     * scaled the same way.
     */
    public static void setLandscapeView(SlipVideoLayout l, View view) { size(l, view, 1 - 1 / 2.2); }

    private static void size(SlipVideoLayout l, View view, double scale) {
        int width = ScreenUtil.getScreenWidth(view.getContext());
        view.getLayoutParams().width = (int) (scale * width);
        // Height is width times the player's aspect ratio, so that ratio is treated as height over
        // width.
        view.getLayoutParams().height = (int) (scale * l.player.getAspectRatio() * width);
        view.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        player.layout(left, top, left + player.getMeasuredWidth(), top + player.getMeasuredHeight());
        // The panel fills from the player's bottom edge to the bottom of the layout, in local
        // coordinates.
        panel.layout(0, top + player.getMeasuredHeight(), r - l, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to the drag helper after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling a fling or snap, another animation frame is posted so
        // computeScroll runs again.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        /**
         * Only the superclass state is read from the parcel; the class loader is not used.
         */
        public SavedState(Parcel source, ClassLoader loader) {
            super(source);
        }
    }
}
