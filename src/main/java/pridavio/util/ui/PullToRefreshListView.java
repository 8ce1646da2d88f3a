/*
 * A ListView whose first header is a pull-to-refresh panel, hidden by a negative top padding equal
 * to its measured height. Scroll callbacks record the first visible item, and touch moves made
 * while that item is 0 drive a state machine. It goes from DONE to PULL_TO_REFRESH as the finger
 * goes down, to RELEASE_TO_REFRESH once the pull passes the header height plus 20 px, and to
 * REFRESHING on release, which pins the header open and calls onRefresh. The header stays open
 * until the client calls resetHeader.
 */
package pridavio.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.game.master.R;
import pridavio.util.log.Logger;

/**
 * 下拉列表的Listview，需要在下拉后，刷新数据的，请使用这个View。
 * 
 *
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Values of state; updateHeaderState sets the header's look for each one.
     */
    private final static int PULL_TO_REFRESH = 0;
    private final static int RELEASE_TO_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;

    private LinearLayout headerView;
    private ProgressBar progressBar;
    private TextView tipsText, lastUpdatedText;
    private ImageView arrowImage;

    private RotateAnimation rotateUpAnim;
    private RotateAnimation rotateDownAnim;

    /**
     * The layout's own top padding, put back while REFRESHING so the header shows whole.
     */
    private int headerPaddingTop;
    private int headerWidth;
    private int headerHeight;

    private int firstVisibleItem;
    private int scrollState;
    /**
     * Starts at 0, which is PULL_TO_REFRESH, until the first up or cancel turns it into DONE.
     */
    private int state;

    /**
     * Set when a gesture starts at, or reaches, the top of the list; only then do moves change the
     * state. Cleared on up or cancel.
     */
    private boolean touchTracking;
    /**
     * Set on entering RELEASE_TO_REFRESH so that a drop back to PULL_TO_REFRESH plays the down
     * rotation once.
     */
    private boolean rotateFlag;

    private LayoutInflater inflater;
    /**
     * Y where tracking began; currentY - startY is the pull distance.
     */
    private int startY;

    public OnRefreshListener refreshListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    private void initHeader(Context context) {
        // 初始化动画
        rotateUpAnim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setInterpolator(new LinearInterpolator());
        rotateUpAnim.setDuration(100);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setInterpolator(new LinearInterpolator());
        rotateDownAnim.setDuration(100);
        rotateDownAnim.setFillAfter(true);

        // 加载头布局
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so it has no layout params, and measureView falls back to
        // match-parent width with wrap-content height.
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(50);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        headerPaddingTop = headerView.getPaddingTop();
        // Measured before layout, because its height sets both the hidden offset and the release
        // threshold.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        // E.g. an 80 px header gets top padding -80, which draws it entirely above the list's top
        // edge.
        headerView.setPadding(headerView.getPaddingLeft(), -1 * headerHeight,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.invalidate();

        // As the first header it is list position 0, so firstVisibleItem == 0 means the list is at
        // its top.
        addHeaderView(headerView);
        setOnScrollListener(this);
    }

    /**
     * 测量headerView宽高
     * 
     * @param child
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly; otherwise the height is left unspecified,
        // so the header takes its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 根据当前状态，来改变界面显示
     */
    private void updateHeaderState() {
        switch (state) {
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // 是由RELEASE_To_REFRESH状态转变来的
                if (rotateFlag) {
                    rotateFlag = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDownAnim);
                }
                tipsText.setText(R.string.pull_to_refresh_pull_label);
                break;
            case RELEASE_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUpAnim);
                tipsText.setText(R.string.pull_to_refresh_release_label);
                break;
            case REFRESHING:
                // Restores the original padding, pinning the header fully open while the refresh
                // runs.
                headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop,
                        headerView.getPaddingRight(), headerView.getPaddingBottom());
                headerView.invalidate();
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipsText.setText(R.string.pull_to_refresh_refreshing_label);
                lastUpdatedText.setVisibility(View.GONE);
                break;
            case DONE:
                // Hides the header again after a refresh or a pull released too early.
                headerView.setPadding(headerView.getPaddingLeft(), -1 * headerHeight,
                        headerView.getPaddingRight(), headerView.getPaddingBottom());
                headerView.invalidate();
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
                tipsText.setText(R.string.pull_to_refresh_pull_label);
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 通知系列刷新
     */
    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 恢复header view的状态
     */
    public void resetHeader() {
        // Until this is called, the state stays REFRESHING, and touches neither close the header
        // nor start a new pull.
        state = DONE;
        updateHeaderState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts only when the gesture begins at the top; a gesture that reaches
                // the top later is picked up on a move.
                if (firstVisibleItem == 0 && touchTracking == false) {
                    startY = (int) ev.getY();
                    touchTracking = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release in PULL_TO_REFRESH means the pull was too short, so the header hides;
                // a release in RELEASE_TO_REFRESH starts the refresh.
                if (state == REFRESHING || state == DONE) {

                } else if (state == PULL_TO_REFRESH) {
                    state = DONE;
                    updateHeaderState();
                } else if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    updateHeaderState();
                    notifyRefresh();
                }
                touchTracking = false;
                rotateFlag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) ev.getY();
                // Picks up a gesture that scrolled back to the top mid-drag, measuring the pull
                // from this point.
                if ((touchTracking == false && firstVisibleItem == 0)) {
                    touchTracking = true;
                    startY = currentY;
                }

                Logger.log("state=" + state);
                if (state == REFRESHING) {

                } else if (touchTracking) {
                    if (state == RELEASE_TO_REFRESH) {
                        // With an 80 px header the threshold is 100: a pull of 1 to 99 returns to
                        // PULL_TO_REFRESH, and 0 or less hides the header.
                        if (((currentY - startY) < headerHeight + 20) && (currentY - startY) > 0) {
                            state = PULL_TO_REFRESH;
                            updateHeaderState();
                        } else if (currentY - startY <= 0) {
                            state = DONE;
                            updateHeaderState();
                        }

                    } else if (state == PULL_TO_REFRESH) {
                        // Arming the refresh needs a pull of at least the header height plus 20,
                        // with the list still at its top.
                        if (((currentY - startY) >= headerHeight + 20)
                                && getFirstVisiblePosition() == 0) {
                            state = RELEASE_TO_REFRESH;
                            rotateFlag = true;
                            updateHeaderState();
                        } else if (currentY - startY <= 0) {
                            state = DONE;
                            updateHeaderState();
                        }

                    } else if (state == DONE) {
                        if (currentY - startY > 0) {
                            state = PULL_TO_REFRESH;
                            updateHeaderState();
                        }
                    }

                    // Padding follows the finger: with an 80 px header, a 50 px pull gives -30,
                    // showing 50 px of it.
                    if (state == PULL_TO_REFRESH) {
                        headerView.setPadding(headerView.getPaddingLeft(), (-1 * headerHeight)
                                + (currentY - startY), headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                        headerView.invalidate();
                    }

                    // Past the threshold the padding turns positive; e.g. a 120 px pull leaves 40
                    // px of space above the header.
                    if (state == RELEASE_TO_REFRESH) {
                        headerView.setPadding(headerView.getPaddingLeft(), (currentY - startY)
                                - headerHeight, headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                        headerView.invalidate();
                    }
                }
                break;
        }
        // The list's own scrolling still handles every event, alongside the pull state.
        return super.onTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
