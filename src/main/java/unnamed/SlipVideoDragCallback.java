/*
 * ViewDragHelper callback that lets only the layout's video view be dragged and moves and resizes
 * it as it goes. While dragging, it stores the new top and left in the layout and, on Honeycomb
 * and later, scales the video down as the slide offset grows. On release, it picks a top or bottom
 * slot from the fling velocity or the offset, uses a horizontal slot only when fully slid, and
 * settles there. When the drag goes idle, it switches the panel between EXPANDED and COLLAPSED and
 * updates the requested orientation.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.widget.RelativeLayout;

import com.time.android.vertical_new_yeyy.ui.extendviews.SlipVideoLayout;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.ScreenUtil;

public class SlipVideoDragCallback extends ViewDragHelper.Callback {
    final SlipVideoLayout layout;

    public SlipVideoDragCallback(SlipVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Any other child is refused, so touches on it never start a drag.
        return child == SlipVideoLayout.getVideoView(layout);
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        super.onViewCaptured(capturedChild, activePointerId);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The new position is stored before onPositionChanged runs, and the slide offset used
        // below is read after that call.
        SlipVideoLayout.setTop(layout, top);
        SlipVideoLayout.setLeft(layout, left);
        SlipVideoLayout.onPositionChanged(layout, top, left);
        // Resizing needs Honeycomb or later; at offset 1 the size stays as it was last set.
        if (CommonUtil.hasHoneycomb() && SlipVideoLayout.getSlideOffset(layout) != 1) {
            RelativeLayout.LayoutParams params
                    = (RelativeLayout.LayoutParams) SlipVideoLayout.getVideoView(layout).getLayoutParams();
            // Width shrinks linearly with the offset: full screen width at 0, about 77% at 0.5 (1
            // - 0.5/2.2), and about 55% as the offset nears 1.
            params.width = (int) ((1 - SlipVideoLayout.getSlideOffset(layout) / 2.2) * ScreenUtil.getScreenWidth(SlipVideoLayout.getActivity(layout)));
            // Height keeps the aspect ratio, using the same factor times the ratio times the
            // screen width; e.g. ratio 0.5625 on a 1080 px screen at offset 0.5 gives about 469
            // px.
            params.height = (int) ((1 - SlipVideoLayout.getSlideOffset(layout) / 2.2) * (SlipVideoLayout.getVideoView(layout).getAspectRatio() * ScreenUtil.getScreenWidth(SlipVideoLayout.getActivity(layout))));
            SlipVideoLayout.getVideoView(layout).setLayoutParams(params);
        }
        // Requests a new layout so the moved and resized view is laid out again.
        layout.requestLayout();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Starts from the top-left padding, which is the resting slot unless the checks below move
        // it.
        int top = layout.getPaddingTop();
        int left = layout.getPaddingLeft();

        // settle at the bottom, leaving room for the shrunk video
        if (yvel > 0 || (yvel == 0 && SlipVideoLayout.getSlideOffset(layout) > 0.5f)) {
            // A downward fling, or no vertical fling with the offset past one half, settles at the
            // bottom, while an upward fling returns to the top. 0.5454545454545454 is 1 - 1/2.2,
            // the fully scaled height; e.g. a layout of 1800, ratio 0.5625 and width 1080 give
            // 1800 - 331 = 1469 px below the padding.
            top += layout.getHeight() - (int) (0.5454545454545454 * (SlipVideoLayout.getVideoView(layout).getAspectRatio() * ScreenUtil.getScreenWidth(SlipVideoLayout.getActivity(layout))));
            SlipVideoLayout.setDragDirection(layout, 1);
        }

        // The horizontal target uses the same rule with xvel and the horizontal offset, moving
        // right by the horizontal drag range.
        if (xvel > 0 || (xvel == 0 && SlipVideoLayout.getHorizontalOffset(layout) > 0.5f)) {
            left += SlipVideoLayout.getHorizontalDragRange(layout);
        }
        // The horizontal target is used only when the slide offset is already 1, so a video that
        // is not fully slid always settles at x 0.
        SlipVideoLayout.getDragHelper(layout).settleCapturedViewAt(SlipVideoLayout.getSlideOffset(layout) == 1 ? left : 0, top);
        // Invalidates so the layout redraws while the view settles.
        layout.invalidate();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return SlipVideoLayout.getVerticalDragRange(layout);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return SlipVideoLayout.getHorizontalDragRange(layout);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Vertical movement is clamped between the top padding and the point where the video's
        // bottom, plus its bottom padding, meets the layout's bottom.
        int topBound = layout.getPaddingTop();
        int bottomBound
                = layout.getHeight() - SlipVideoLayout.getVideoView(layout).getMeasuredHeight() - SlipVideoLayout.getVideoView(layout).getPaddingBottom();

        return Math.min(Math.max(top, topBound), bottomBound);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        int leftBound = layout.getPaddingLeft();
        // The horizontal range runs from the left padding to the layout width minus the video
        // width; the right bound ignores right padding.
        int rightBound = layout.getWidth() - SlipVideoLayout.getVideoView(layout).getMeasuredWidth();

        return Math.min(Math.max(left, leftBound), rightBound);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        switch (state) {
            case ViewDragHelper.STATE_IDLE:
                // At rest with offset 0 the panel becomes EXPANDED with the portrait view set; the
                // state check stops this from repeating on every idle.
                if (SlipVideoLayout.getSlideOffset(layout) == 0) {
                    // The sensor orientation is requested only when the stored top lies below half
                    // the screen height.
                    if (SlipVideoLayout.getCurrentTop(layout) > ScreenUtil.getScreenHeight(SlipVideoLayout.getActivity(layout)) / 2) {
                        SlipVideoLayout.getActivity(layout).setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    if (SlipVideoLayout.getPanelState(layout) != PanelState.EXPANDED) {
                        SlipVideoLayout.setPortraitView(layout, SlipVideoLayout.getVideoView(layout));
                        SlipVideoLayout.setPanelState(layout, PanelState.EXPANDED);
                    }
                } else {
                    // Any non-zero offset collapses the panel, forcing portrait orientation and
                    // setting the landscape view, again only when the state actually changes.
                    if (SlipVideoLayout.getPanelState(layout) != PanelState.COLLAPSED) {
                        SlipVideoLayout.getActivity(layout).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        SlipVideoLayout.setLandscapeView(layout, SlipVideoLayout.getVideoView(layout));
                        SlipVideoLayout.setPanelState(layout, PanelState.COLLAPSED);
                    }
                }

                // Play is enabled only when the drag is idle, fully slid, and the horizontal
                // offset exceeds one half.
                if (SlipVideoLayout.getSlideOffset(layout) == 1 && SlipVideoLayout.getHorizontalOffset(layout) > 0.5f) {
                    SlipVideoLayout.getVideoView(layout).getController().setPlayEnabled(true);
                }
                break;
            default:
                break;
        }
    }
}
