/*
 * Lays out a header above a content list and lets the user drag the header into view, while a
 * small state machine reports to a BleCallback. dispatchTouchEvent grows pullDistance with damping
 * and switches between PULL and RELEASE around refreshThreshold. On a release in RELEASE it enters
 * DISMISS, and every release restarts a timer that posts to uiHandler every 5 ms. onLayout shifts
 * both children by pullDistance, and dispatchDraw paints the separator line, circle and state
 * glyph from the same value. setRefreshStage drives the later DONE, INITIAL and REFRESHING states,
 * and onTouch on the list decides whether dragging may pull at all.
 */
package com.almenia.almenia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.callback.BleCallback;
import com.almenia.almenia.util.AppContext;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PullToRefreshLayout extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    // 下拉状态
    public final static int PULL = 0;
    // 释放立即刷新状态
    public final static int RELEASE = 1;
    // 正在刷新状态
    public final static int REFRESHING = 2;
    // 刷新完成状态
    public final static int DONE = 3;
    // 松手后开始搜索蓝牙的状态
    public final static int DISMISS = 4;
    // 初始状态
    public final static int INITIAL = 5;
    // 当前状态
    int state = PULL;

    // 当前刷新状态
    int refreshStage = REFRESHING;
    // 刷新回调接口
    BleCallback refreshListener;
    // 第一次执行布局
    private boolean layoutInitialized = false;
    // 手指按下的Y坐标
    private float touchStartY;
    // 滑动过程中，手的Y坐标
    private float lastTouchY;
    // 刷新的距离
    public float pullDistance = 0;
    // 可以刷新的距离
    float refreshThreshold = 200;
    // 滑动阻尼
    public float dragRatio = 8;
    // 计时器
    private Timer timer;
    // 下拉刷新任务
    RefreshTimerTask timerTask;
    // 刷新时候的动画
    private RelativeLayout touchLayout;
    private GifView gifView;
    private ImageView seekIcon;
    // 下拉的头部
    private View header;
    // 包含的内容
    private View content;
    /**
     * Updated by onTouch from the list's scroll position; while false, moves leave pullDistance
     * alone and onLayout falls back to RelativeLayout's own positioning.
     */
    boolean canPull = true;
    /**
     * Set by moves made during DISMISS and cleared on ACTION_UP while the header is showing.
     */
    boolean holdPosition = false;
    private int hiddenCounter = 0;
    private int hiddenOffset = 0;
    /**
     * Damping divisor for the next move's delta, recomputed after every move from the current
     * pull; it starts at 2.
     */
    private float dragDivisor = 2;

    private Map<Float, Float> distanceCache = new ConcurrentHashMap<Float, Float>();

    /**
     * Cleared on entering DISMISS and restored by DONE or INITIAL. While it is false, ACTION_DOWN
     * returns false before the children see it, so the framework sends no further events of that
     * gesture to this layout.
     */
    private boolean touchEnabled = true;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer(context);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        initTimer(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTimer(context);
    }

    /**
     * Field initializers run before the constructor bodies, so this handler already exists when
     * initTimer builds the first task.
     */
    Handler uiHandler = new PullBackHandler(this);

    // 重置列表的滑动
    final void restartTimer() {
        // A cancelled or already scheduled TimerTask cannot be scheduled again, so each restart
        // builds a fresh task; ACTION_DOWN cancels the current one to stop the ticks while a
        // finger is down.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new RefreshTimerTask(uiHandler);
        // Delay 0 and period 5 ms: the task posts from the Timer thread, and uiHandler handles
        // each message on its own looper thread.
        timer.schedule(timerTask, 0, 5);
    }

    /**
     * Creates the Timer and a first task that is not scheduled, so ACTION_DOWN has a task to
     * cancel before any release.
     */
    private void initTimer(Context context) {
        timer = new Timer();
        timerTask = new RefreshTimerTask(uiHandler);
    }

    /**
     * Clears the list's pending long-press and touch mode through reflection on AbsListView's
     * private fields, then resets its selector, so a drag that returned to the top is not taken as
     * a press. Content must be an AbsListView; any exception, including a failed cast, ends the
     * reset silently.
     */
    private void resetListViewState() {
        try {
            Field[] fields = AbsListView.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals("mPendingCheckForLongPress")) {
                    fields[i].setAccessible(true);
                    content.getHandler().removeCallbacks(
                            (Runnable) fields[i].get(content));
                } else if (fields[i].getName().equals("mTouchMode")) {
                    fields[i].setAccessible(true);
                    System.out.println("这个可以去除点击事件");
                    fields[i].set(content,
                            -1);// TOUCH_MODE_REST
                }
            }
            ((AbsListView) content).getSelector().setState(new int[]{0});
        } catch (Exception e) {
        }
    }

    /**
     * Stores the state first, then makes the listener call for it; REFRESHING has no case and only
     * changes state. refreshListener is called without a null check here, so it has to be set
     * before the first move.
     */
    final void applyState(int nextState) {
        this.state = nextState;
        switch (state) {

            case RELEASE:
                refreshListener.onReleaseSync();
                break;

            case DISMISS:
                // DISMISS blocks new gestures until DONE or INITIAL re-enables touch, redraws so
                // dispatchDraw can add the ring behind the seek icon, and starts that icon's
                // animation.
                touchEnabled = false;
                refreshListener.onStartSync();
                invalidate();
                animateView(seekIcon);

                break;
            case DONE:
                touchEnabled = true;
                state = DONE;
                gifView.setVisibility(View.INVISIBLE);
                refreshListener.onTransferComplete();
                invalidate();
                break;
            case INITIAL:
                touchEnabled = true;
                state = INITIAL;
                gifView.setVisibility(View.INVISIBLE);
                refreshListener.onConnectTimeout();
                invalidate();
                break;

            case PULL:
                refreshListener.onPullDown();

                break;
        }
    }

    private void bindViews() {
        touchLayout = (RelativeLayout) header.findViewById(R.id.pull_tou);
        gifView = (GifView) header.findViewById(R.id.pull_gif);
        seekIcon = (ImageView) header.findViewById(R.id.pull_seek);
    }

    /**
     * Stages 0 and 1 map to DONE and INITIAL, and each posts a message 1 s later to a freshly
     * created handler; stage 2 starts the sync GIF and shows it. Any other value only stores
     * refreshStage.
     */
    public void setRefreshStage(int stage) {
        refreshStage = stage;
        switch (refreshStage) {

            case 0:// 同步完成了
                applyState(DONE);
                new PullDismissHandler(this).sendEmptyMessageDelayed(0, 1000);

                break;

            case 1:// 连接失败了
                applyState(INITIAL);
                new PullResetHandler(this).sendEmptyMessageDelayed(0, 1000);
                break;

            case REFRESHING:
                applyState(REFRESHING);
                gifView.setGifResource(R.drawable.syncgif, true);
                gifView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The animator runs the zhy property from 1.0 to 2.0 over 500 ms and hands each update to a
     * FadeUpdateListener built with this layout and the view.
     */
    public void animateView(View view) {
        Log.d("PullToRefreshLayout", "搜索蓝牙的缩放和透明动画");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                "zhy", 1.0F, 2.0F).setDuration(500);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new FadeUpdateListener(this, view));

    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painting after the children puts the line and glyphs over the header; nothing is drawn
        // while the header is fully hidden.
        super.dispatchDraw(canvas);

        if (pullDistance != 0) {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), pullDistance);
            Paint paint = new Paint();
            paint.setAntiAlias(true); //设置画笔的锯齿效果
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(Color.parseColor("#50262626"));
            paint.setStrokeWidth(AppContext.dpToPx(getContext(), 0.5f));
            float linePx = pullDistance;
            if (pullDistance > 400) {
                linePx = 400f;
            }
            canvas.drawLine(getMeasuredWidth() / 2 - linePx, pullDistance, getMeasuredWidth() / 2 + linePx, pullDistance, paint);

            // percent scales the circle, strokes and dots with the pull, so a 100 dp pull gives
            // 1.0. Outside REFRESHING, any pull of 110 dp or more is held at 1.1 and another frame
            // is requested.
            float percent = pullDistance / AppContext.dpToPx(getContext(), 100);
            // 绘制圆心
            if (state != REFRESHING) {
                paint.setColor(Color.parseColor("#5B21C7"));
                if (percent >= 1.1f) {
                    percent = 1.1f;
                    invalidate();
                }
                // The circle is centered 50 dp above the header's bottom with a 17 dp radius at
                // percent 1.0; every glyph below is placed around that point.
                canvas.drawCircle(getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 50), AppContext.dpToPx(getContext(), 17) * percent, paint);
            }

            if (state == PULL | state == RELEASE | state == DISMISS) {
                // 绘制箭头
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setStrokeWidth(AppContext.dpToPx(getContext(), 3) * percent);

                // 短横
                canvas.drawLine(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 50), getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 45), paint);
                canvas.drawLine(getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 45), getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 50), paint);
                // 长横
                canvas.drawLine(getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 45), getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 58), paint);
                // 四个点
                canvas.drawCircle(getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 45), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2, header.getBottom() - AppContext.dpToPx(getContext(), 58), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 50), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 50), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);

            }

            // The exact comparison works because the clamp assigns the same 1.1f constant, which
            // takes at least 110 dp of pull.
            if (state == DISMISS && percent == 1.1f) {
                Log.d("PullToRefreshLayout", "moveDeltaY~~~~~~~~~" + pullDistance + "___" + percent);
                // 搜索图标背后的灰色圆环
                float blackSeekOffset = AppContext.dpToPx(getContext(), 3);
                RectF rectBlackSeek = new RectF(seekIcon.getLeft() + blackSeekOffset, seekIcon
                        .getTop()
                        + blackSeekOffset, seekIcon.getRight()
                        - blackSeekOffset, seekIcon.getBottom()
                        - blackSeekOffset);
                paint.setStrokeWidth(AppContext.dpToPx(getContext(), 1));
                paint.setColor(Color.parseColor("#30000000"));
                paint.setAntiAlias(true);

                paint.setStyle(Paint.Style.STROKE);

                canvas.drawArc(rectBlackSeek, -90, 360, false, paint);

            }

            // DONE and INITIAL draw no arrow; each puts its own glyph in the same circle instead.
            if (state == DONE) {
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setStrokeWidth(AppContext.dpToPx(getContext(), 3) * percent);
                // 对号
                canvas.drawLine(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 8), header.getBottom() - AppContext.dpToPx(getContext(), 50), getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 3), header.getBottom() - AppContext.dpToPx(getContext(), 45), paint);
                canvas.drawLine(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 3), header.getBottom() - AppContext.dpToPx(getContext(), 45), getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 7), header.getBottom() - AppContext.dpToPx(getContext(), 55), paint);

                // 三个点
                canvas.drawCircle(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 3), header.getBottom() - AppContext.dpToPx(getContext(), 45), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 7), header.getBottom() - AppContext.dpToPx(getContext(), 55), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 8), header.getBottom() - AppContext.dpToPx(getContext(), 50), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
            }
            if (state == INITIAL) {
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setStrokeWidth(AppContext.dpToPx(getContext(), 3) * percent);
                // 十字
                canvas.drawLine(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 55), getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 45), paint);
                canvas.drawLine(getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 55), getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 45), paint);

                // 四个点
                canvas.drawCircle(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 55), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 45), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 + AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 55), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
                canvas.drawCircle(getMeasuredWidth() / 2 - AppContext.dpToPx(getContext(), 5), header.getBottom() - AppContext.dpToPx(getContext(), 45), AppContext.dpToPx(getContext(), 1.5f) * percent, paint);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean performDefaultAction = false;
        switch (event.getActionMasked()) {

            // The start point is recorded and the timer task cancelled before touchEnabled is
            // checked, so even a refused touch stops the ticks.
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                lastTouchY = touchStartY;

                if (timerTask != null) {
                    timerTask.cancel();
                }

                // A touch inside the visible header keeps ancestors from intercepting the gesture.
                if (event.getY() < pullDistance) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if(!touchEnabled){
                    return performDefaultAction;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (canPull) {
                    // The finger's delta is divided by the divisor computed on the previous move,
                    // and the result is clamped to between 0 and the layout height.
                    pullDistance += (event.getY() - lastTouchY) / dragDivisor;

                    if (state == DISMISS) {
                        holdPosition = true;
                    }
                    if (pullDistance < 0) {
						pullDistance = 0;
					}
                    if (pullDistance > getMeasuredHeight()) {
                        pullDistance = getMeasuredHeight();
                    }

                }

                lastTouchY = event.getY();
                // divisor = 2 + 2·tan(π/2 · pull / height), which is 2 at no pull and grows
                // without bound near the full height, so dragging gets stiffer the further the
                // header comes down. Example: height 1000 px and pull 500 px give tan(π/4) = 1, so
                // the divisor is 4.
                dragDivisor = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * pullDistance));
                requestLayout();
                // Each transition fires only from the opposite state. At exactly the threshold in
                // RELEASE, both checks match: PULL is notified, then RELEASE again.
                if (pullDistance <= refreshThreshold && state == RELEASE) {
                    applyState(PULL);
                }
                if (pullDistance >= refreshThreshold && state == PULL) {
                    applyState(RELEASE);
                }

                // With no header showing, ancestors may intercept again and the list's pressed
                // state is cleared. At exactly zero the state is forced to PULL, which calls
                // onPullDown on every such move.
                if (pullDistance <= 0) {

                    getParent().requestDisallowInterceptTouchEvent(false);
                    resetListViewState();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (pullDistance == 0) {
                    applyState(PULL);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (pullDistance > 0) {
                    holdPosition = false;
                }
                // A release past the threshold enters DISMISS and then calls onCallback; every
                // release restarts the 5 ms timer.
                if (state == RELEASE) {
                    applyState(DISMISS);
                    if (refreshListener != null) {
                        refreshListener.onCallback();
                    }
                }
                restartTimer();
                break;
        }
        // Children get every event after this bookkeeping, except an ACTION_DOWN refused while
        // touch is disabled.
        performDefaultAction = super.dispatchTouchEvent(event);

        return performDefaultAction;
    }

    public void onClick(View view) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        // In DISMISS the layout never intercepts. On a move it intercepts while the header is
        // partly out and not exactly at the threshold; otherwise the case falls through to default
        // and RelativeLayout decides.
        if (state == DISMISS) {
            return false;
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (pullDistance > 0 && pullDistance != refreshThreshold) {
                        intercepted = true;
                        break;
                    }

                default:
                    intercepted = super.onInterceptTouchEvent(event);
            }
        }

        return intercepted;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first layout takes child 0 as the header and child 1 as the content, so they must
        // come in that order. The threshold becomes the measured height of the header's first
        // child, replacing the 200 default.
        if (!layoutInitialized) {
            // 第一次布局时初始化
            header = getChildAt(0);
            content = getChildAt(1);
            header.setOnClickListener(this);
            content.setOnTouchListener(this);
            layoutInitialized = true;
            bindViews();
            refreshThreshold = ((ViewGroup) header).getChildAt(0).getMeasuredHeight();
        }
        // The header's bottom and the content's top both sit at pullDistance: with a 300 px header
        // and a 120 px pull, the header spans -180 to 120 and the content starts at 120.
        if (canPull) {
            header.layout(0, (int) pullDistance - header.getMeasuredHeight(),
                    header.getMeasuredWidth(), (int) pullDistance);
            content.layout(0, (int) pullDistance, content.getMeasuredWidth(),
                    (int) pullDistance + content.getMeasuredHeight());
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    /**
     * Runs as the content's touch listener inside super.dispatchTouchEvent, so the canPull it sets
     * is used by the next event's move handling, not this one. Pulling is allowed when the list is
     * empty or its first row is at the top, and returning false lets the list handle the event
     * normally. A view that is not a list leaves canPull unchanged.
     */
    public boolean onTouch(View view, MotionEvent event) {
        // 如果第一个item（listview）可见，那么此时是可以刷新的；
        AbsListView absListView;
        try {
            absListView = (AbsListView) view;
        } catch (Exception e) {
            return false;
        }
        if (absListView.getCount() == 0) {
            canPull = true;
        } else if (absListView.getFirstVisiblePosition() == 0
                && absListView.getChildAt(0).getTop() >= 0) {
            canPull = true;
        } else {
            canPull = false;
        }
        return false;

    }

    public void setOnRefreshListener(BleCallback refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Runs on the Timer's thread and only posts an empty message, so all work done in response
     * happens on uiHandler's thread.
     */
    class RefreshTimerTask extends TimerTask {

        Handler handler;

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

        public RefreshTimerTask(Handler handler) {
            this.handler = handler;
        }
    }

}
