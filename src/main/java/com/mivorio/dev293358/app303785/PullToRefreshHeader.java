/*
 * A pull-to-refresh header view with three states: pull, release and refreshing. Pull and release
 * set their label, show the arrow and hide the progress bar, turning the arrow down or up in 150
 * ms. Refreshing hides the arrow and shows the progress bar. The label setters only store text, so
 * a change appears at the next state switch.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    private final TextView text;
    private final ImageView arrow;
    private final ProgressBar progress;
    private final Animation rotateUp;
    private final Animation rotateDown;
    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    /**
     * Labels arrive in the order release, pull, refreshing. A mode of 2 picks the up arrow, and
     * any other value picks the down arrow.
     */
    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Passing this as the root attaches the inflated layout to this FrameLayout, so root is
        // this view and the lookups search its children.
        View root = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        this.text = (TextView) root.findViewById(R.id.pull_to_refresh_text);
        this.arrow = (ImageView) root.findViewById(R.id.pull_to_refresh_image);
        this.progress = (ProgressBar) root.findViewById(R.id.pull_to_refresh_progress);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The 0.5 pivots are the arrow's own centre. setFillAfter keeps the arrow at -180°
        // after the 150 ms turn, and rotateDown turns it back to 0°.
        this.rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateUp.setInterpolator(linearInterpolator);
        this.rotateUp.setDuration(150);
        this.rotateUp.setFillAfter(true);
        this.rotateDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateDown.setInterpolator(linearInterpolator);
        this.rotateDown.setDuration(150);
        this.rotateDown.setFillAfter(true);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        switch (mode) {
            case 2:
                this.arrow.setImageResource(R.drawable.pulltorefresh_up_arrow);
                return;
            default:
                this.arrow.setImageResource(R.drawable.pulltorefresh_down_arrow);
                return;
        }
    }

    public final void showReleaseState() {
        this.text.setText(this.releaseLabel);
        // clearAnimation drops any turn still running, so switching midway starts the new rotation
        // from its own start angle: rotateUp always from 0°, rotateDown from -180°.
        this.arrow.clearAnimation();
        this.arrow.startAnimation(this.rotateUp);
        this.arrow.setVisibility(View.VISIBLE);
        // GONE, unlike the arrow's INVISIBLE in the refreshing state, gives up the progress bar's
        // space.
        this.progress.setVisibility(View.GONE);
    }

    public final void showRefreshingState() {
        this.text.setText(this.refreshingLabel);
        this.arrow.clearAnimation();
        // INVISIBLE keeps the arrow's layout space. The pull and release states show the arrow again
        // and hide the progress.
        this.arrow.setVisibility(View.INVISIBLE);
        this.progress.setVisibility(View.VISIBLE);
    }

    public final void showPullState() {
        this.text.setText(this.pullLabel);
        this.arrow.clearAnimation();
        // rotateDown starts at -180°, where rotateUp left the arrow. Without a prior release, the
        // arrow jumps to -180° and then turns to 0°.
        this.arrow.startAnimation(this.rotateDown);
        this.arrow.setVisibility(View.VISIBLE);
        this.progress.setVisibility(View.GONE);
    }

    /**
     * Stored only. The shown text changes at the next showPullState.
     */
    public final void setPullLabel(String label) {
        this.pullLabel = label;
    }

    public final void setRefreshingLabel(String label) {
        this.refreshingLabel = label;
    }

    public final void setReleaseLabel(String label) {
        this.releaseLabel = label;
    }

    /**
     * Only the label's colour changes. The arrow and progress bar keep theirs.
     */
    public final void setTextColor(int color) {
        this.text.setTextColor(color);
    }
}
