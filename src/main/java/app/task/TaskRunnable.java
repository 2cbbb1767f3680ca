/*
 * Runs one of many unrelated deferred actions, chosen by the kind fixed at construction, and casts
 * the single target to whatever type that branch needs. Instances are handed to views, handlers or
 * executors. The drag edge-scroll and fling branches repost this same instance on the next
 * animation frame until their stop condition holds. The queue branch resubmits itself to the
 * owner's executor when a task throws, so draining continues on another run. Shared state is
 * guarded per branch: Monitor.lock around the monitor stop, the queue's own monitor around task
 * removal, and an atomic getAndSet so a pending consent action fails at most once.
 */
package app.task;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.consent_sdk.ConsentException;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import app.activity.FragmentHelper;
import app.ads.Loader;
import app.auth.ApiClient;
import app.auth.ClientHolder;
import app.auth.Manager;
import app.callback.Callback;
import app.client.Client;
import app.connection.ConnectionContext;
import app.connection.ConnectionHolder;
import app.connection.ServiceBinder;
import app.connection.ServiceClient;
import app.connection.ServiceConnector;
import app.drag.Owner;
import app.drawable.Drawable2;
import app.executor.Task;
import app.executor.TaskEntry;
import app.executor.TaskQueue;
import app.fragment.Dialog;
import androidx.fragment.app.FragmentManager;
import app.fragment.Transition;
import app.holder.ServiceHolder;
import app.ids.AppSetIdStore;
import kotlin.jvm.internal.Intrinsics;
import app.log.Tracer;
import app.menu.MenuBuilder;
import app.render.Renderer;
import app.result.Event;
import app.scroll.Fling;
import app.scroll.Scroller;
import app.sync.Monitor;
import app.ui.Host;
import app.view.ViewSupport;
import app.window.MenuHost;
import app.window.WindowCallback;
import consent.messaging.FormState;
import consent.messaging.PendingAction;
import consent.messaging.Timeout;

public final class TaskRunnable implements Runnable {

    /**
     * Kinds 0 to 28 have their own cases, and any other value runs the default branch.
     */
    public final int kind;
    /**
     * Cast per branch, so a target of the wrong type for its kind throws ClassCastException inside
     * run.
     */
    public final Object target;

    /**
     * Fixes kind 9 and keeps only the callback as the target.
     */
    public TaskRunnable(ApiClient apiClient, Callback callback) {
        this.kind = 9;
        this.target = callback;
    }

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 28, whose branch connects the holder's connector; the boolean is not stored.
     */
    public TaskRunnable(ConnectionHolder holder, boolean b) {
        this.kind = 28;
        this.target = holder;
    }

    @Override
    public final void run() {
        long millis;
        switch (kind) {
            case 0: {
                Indicator indicator = (Indicator) target;
                // Only states 1 and 2 start a fade; state 1 first cancels the running animation,
                // and any other state returns without change.
                int animationState = indicator.animationState;
                ValueAnimator animator = indicator.animator;
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }
                // State 3 marks the fade, which runs from the current animated value down to 0
                // over 500 ms, so an interrupted animation carries on from where it stopped.
                indicator.animationState = 3;
                animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                animator.setDuration(500);
                animator.start();
                return;
            }
            case 1: {
                EdgeScroller que = (EdgeScroller) target;
                // Acts only while an item is being dragged; with holder null nothing is reposted
                // and the loop ends.
                if (que.holder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long startTime = que.dragScrollStartTime;
                    // Long.MIN_VALUE marks that edge scrolling has not begun, so the elapsed time
                    // is then 0; otherwise a start of 1000 and a current time of 1300 give 300.
                    millis = startTime != Long.MIN_VALUE ? currentTimeMillis - startTime : 0L;
                    LayoutController layoutManager = que.recyclerView.getLayoutManager();
                    // The scratch rect is created once and reused each frame to hold the item's
                    // decoration insets.
                    if (que.tmpRect == null) {
                        que.tmpRect = new Rect();
                    }
                    View view = que.holder.itemView;
                    Rect rect = que.tmpRect;
                    RecyclerView recyclerView = layoutManager.recyclerView;
                    // With no RecyclerView attached to the layout manager, the insets count as
                    // zero.
                    if (recyclerView == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        layoutManager.calculateItemDecorationsForChild(view, rect);
                    }
                    int scrollX;
                    if (layoutManager.canScrollHorizontally()) {
                        // Horizontal overshoot is measured from the dragged item's left edge,
                        // offset by its inset and the list's left padding.
                        int left = (int) (que.startX + que.dx);
                        scrollX = left - que.tmpRect.left - que.recyclerView.getPaddingLeft();
                        float dx = que.dx;
                        // A negative left overshoot is kept only while moving left. Moving left
                        // while still inside, or not moving at all, gives 0, and moving right
                        // measures how far the item passes the right padding line.
                        if (!(dx < 0.0F) || scrollX >= 0) {
                            if (!(dx > 0.0F)) {
                                scrollX = 0;
                            } else {
                                scrollX = que.holder.itemView.getWidth() + left + que.tmpRect.right
                                        - (que.recyclerView.getWidth() - que.recyclerView.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY = 0;
                    if (layoutManager.canScrollVertically()) {
                        int top = (int) (que.startY + que.dy);
                        // Example: startY 100, dy -150, inset top 0 and paddingTop 10 give top -50
                        // and overTop -60, so the list scrolls up by 60.
                        int overTop = top - que.tmpRect.top - que.recyclerView.getPaddingTop();
                        float dy = que.dy;
                        if (dy < 0.0F && overTop < 0) {
                            scrollY = overTop;
                        } else if (dy > 0.0F) {
                            // When moving down, the overshoot is how far the item's bottom plus
                            // its inset passes the bottom padding line; a value of 0 or less
                            // leaves scrollY at 0.
                            int overBottom = que.holder.itemView.getHeight() + top + que.tmpRect.bottom
                                    - (que.recyclerView.getHeight() - que.recyclerView.getPaddingBottom());
                            if (overBottom > 0) {
                                scrollY = overBottom;
                            }
                        }
                    }
                    if (scrollX != 0) {
                        RecyclerView scrolled = que.recyclerView;
                        int width = que.holder.itemView.getWidth();
                        que.recyclerView.getWidth();
                        // The callback turns the raw overshoot into the actual step, using the
                        // item's size and how long edge scrolling has been running.
                        scrollX = que.callback.scrollAmount(scrolled, width, scrollX, millis);
                    }
                    if (scrollY != 0) {
                        RecyclerView scrolled = que.recyclerView;
                        int height = que.holder.itemView.getHeight();
                        que.recyclerView.getHeight();
                        scrollY = que.callback.scrollAmount(scrolled, height, scrollY, millis);
                    }
                    // No movement resets the start time to the sentinel, so the next edge contact
                    // starts timing from zero.
                    if (scrollX == 0 && scrollY == 0) {
                        que.dragScrollStartTime = Long.MIN_VALUE;
                    } else {
                        // The start time is set only on the first frame that scrolls, so millis
                        // keeps growing on later frames.
                        if (que.dragScrollStartTime == Long.MIN_VALUE) {
                            que.dragScrollStartTime = currentTimeMillis;
                        }
                        que.recyclerView.scrollBy(scrollX, scrollY);
                        ItemHolder holder = que.holder;
                        if (holder != null) {
                            // Rechecks where the dragged item belongs after the content has moved
                            // under it.
                            que.checkMove(holder);
                        }
                        // Removes the queued scroll runnable, then posts this instance for the
                        // next animation frame, which keeps the loop going while any overshoot
                        // remains.
                        que.recyclerView.removeCallbacks(que.scrollRunnable);
                        View view2 = que.recyclerView;
                        WeakHashMap<View, String> weakHashMap = ViewSupport.transitionNames;
                        view2.postOnAnimation(this);
                    }
                }
                return;
            }
            // Clears the grid's span assignments so that spans are worked out again.
            case 2:
                ((StaggeredGridLayoutManager) target).invalidateSpanAssignments();
                return;
            case 3:
                ((Host) target).setLoading(false);
                return;
            case 4: {
                Monitor monitor = (Monitor) target;
                // The check and the stop both run under the shared lock, so another thread cannot
                // change the running state between them.
                synchronized (Monitor.lock) {
                    if (monitor.isRunning()) {
                        monitor.stop(15);
                    }
                }
                return;
            }
            case 5: {
                View view3 = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                // After the click, the icon's drawables jump straight to their current state
                // instead of animating the press.
                view3.performClick();
                view3.jumpDrawablesToCurrentState();
                return;
            }
            case 6:
                ((ClientHolder) target).reconnect();
                return;
            case 7: {
                Client client = ((ClientHolder) ((ServiceHolder) target).target).client;
                // The disconnect reason is the client's class name followed by the fixed text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 8:
                ((Manager) target).events.send(new Event(4));
                return;
            case 9:
                throw null;
            case 10:
                drainQueue();
                return;
            case 11: {
                Fling fling = (Fling) target;
                // Once the fling is no longer running, nothing is reposted and the loop ends.
                if (fling.isRunning) {
                    boolean needsStart = fling.needsStart;
                    Scroller scroller = fling.scroller;
                    // The first frame sets up the scroller: start time and last time become now,
                    // the end time is unset (-1), and stopValue becomes 0.5.
                    if (needsStart) {
                        fling.needsStart = false;
                        long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.endTime = -1L;
                        scroller.lastTime = now;
                        scroller.stopValue = 0.5F;
                    }
                    // Stops when an end time is set and more than duration has passed since it, or
                    // when shouldAnimate returns false.
                    if ((scroller.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.endTime + ((long) scroller.duration)) || !fling.shouldAnimate()) {
                        fling.isRunning = false;
                    } else {
                        boolean needsCancelTouch = fling.needsCancelTouch;
                        View view4 = fling.view;
                        // Once per fling, a cancel event (action 3, ACTION_CANCEL) goes to the
                        // view so that its ongoing touch handling stops before scrolling begins.
                        if (needsCancelTouch) {
                            fling.needsCancelTouch = false;
                            long uptimeMillis;
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(), uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view4.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // lastTime is 0 only if the start step never ran, and this check keeps the
                        // delta from being computed against it.
                        if (scroller.lastTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.valueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scroller.lastTime;
                        scroller.lastTime = currentAnimationTimeMillis;
                        // The step is elapsed time times (4v - 4v²) times scale; v 0.5, 16 ms and
                        // scale 10 give 16 * 1 * 10 = 160, while v 0 or 1 gives a step of 0.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.scale);
                        fling.listHelper.scrollListBy(delta);
                        WeakHashMap<View, String> weakHashMap2 = ViewSupport.transitionNames;
                        // Reposted on each animation frame until one of the stop conditions holds.
                        view4.postOnAnimation(this);
                    }
                }
                return;
            }
            case 12:
                dispatchPending();
                return;
            case 13:
                ((Owner) target).setState(0);
                return;
            case 14: {
                ViewPager que = (ViewPager) target;
                // Sets the current page to itself and requests layout, so the pager lays out again
                // at the same position.
                que.setCurrentItem(que.getCurrentItem());
                que.requestLayout();
                return;
            }
            case 15: {
                RequestManager que = (RequestManager) target;
                que.onStart();
                return;
            }
            case 16: {
                FragmentHelper dialog = (FragmentHelper) target;
                try {
                    FragmentHelper.execute(dialog);
                    return;
                } catch (IllegalStateException e) {
                    // Only these two exact messages are swallowed, the state-saved error and the
                    // handler lookup on a null host; any other exception is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            }
            case 17:
                ((Loader) target).load();
                return;
            case 18: {
                AppSetIdStore appSetIdStore = (AppSetIdStore) target;
                // Reads the last-used time, which is -1 when it was never stored.
                long lastUsedTime = AppSetIdStore.prefs((Context) appSetIdStore.context).getLong("app_set_id_last_used_time", -1L);
                long expiryTime;
                if (lastUsedTime != -1L) {
                    // Expiry is a fixed millisecond offset after the last use; for example, a last
                    // use of 1000 gives 33,696,001,000.
                    expiryTime = lastUsedTime + 33696000000L;
                } else {
                    expiryTime = -1L;
                }
                // Once expired, the id and then its timestamp are removed with commit. Each
                // failure is only logged, and the second removal is tried even if the first fails.
                if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
                    Context context = (Context) appSetIdStore.context;
                    if (!AppSetIdStore.prefs(context).edit().remove("app_set_id").commit()) {
                        String valueOf = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            }
            case 19:
                // Any throwable from doWork, errors included, is printed and not rethrown.
                try {
                    ((Worker) target).doWork();
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            case 20: {
                ConsentException that = new ConsentException(4, "Web view timed out.");
                // getAndSet(null) claims the pending action atomically, so it is failed at most
                // once even if another path takes it as well.
                PendingAction andSet = (PendingAction) ((FormState) target).pendingAction.getAndSet(null);
                if (andSet != null) {
                    andSet.fail(that.toFormError());
                }
                return;
            }
            case 21:
                ((Timeout) target).expire();
                return;
            case 22:
                ((Renderer) target).refresh();
                return;
            case 23: {
                MenuHost fab = (MenuHost) target;
                WindowCallback windowCallback = fab.windowCallback;
                Menu menu = fab.getMenu();
                MenuBuilder builder;
                // Only a MenuBuilder can suspend updates; any other menu is rebuilt without that
                // step.
                if (menu instanceof MenuBuilder) {
                    builder = (MenuBuilder) menu;
                } else {
                    builder = null;
                }
                if (builder != null) {
                    builder.suspendUpdates();
                }
                try {
                    menu.clear();
                    // The menu is left empty when either call returns false, and because of ||
                    // prepare is skipped when create returns false.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // The finally block resumes updates even when a callback throws, so the
                    // builder is not left suspended.
                    if (builder != null) {
                        builder.resumeUpdates();
                    }
                }
                return;
            }
            case 24: {
                Drawable2 drawable = (Drawable2) target;
                drawable.update(true);
                drawable.invalidateSelf();
                return;
            }
            case 25: {
                Transition transition = (Transition) target;
                // The container's view transition ends before the signal completes.
                transition.container.endViewTransition(transition.view);
                transition.signal.complete();
                return;
            }
            case 26: {
                Dialog fragment = (Dialog) target;
                // Passes the fragment's dialog to its dismiss listener.
                fragment.dismissListener.onDismiss(fragment.dialog);
                return;
            }
            case 27:
                ((FragmentManager) target).executePendingTransactions();
                return;
            case 28:
                ((ServiceConnector) ((ConnectionHolder) target).connector).connect();
                return;
            default: {
                // Binds through the static ServiceBinder.bind to the measurement service class
                // named by the string, using the package of the host's context.
                ServiceBinder binder = ((ServiceClient) target).binder;
                ServiceBinder.bind(binder,
                        new ComponentName(((ConnectionContext) binder.host).context,
                        "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
        }
    }

    /**
     * Sets the LiveData to its own current value, which notifies its observers again with that
     * same value.
     */
    private final void dispatchPending() {
        Object value;
        LiveData liveData = (LiveData) target;
        // The current value is taken under the lock, and setValue runs
        // outside the lock. setValue must run on the main thread.
        synchronized (liveData) {
            value = liveData.getValue();
        }
        ((MutableLiveData) liveData).setValue(value);
    }

    /**
     * Drains the queue on the current thread. Each task is removed under the queue's lock and run
     * outside it, and the loop ends when nextTask returns null.
     */
    private final void drainQueue() {
        while (true) {
            TaskQueue queue = (TaskQueue) target;
            Task task;
            synchronized (queue) {
                task = queue.nextTask();
            }
            if (task == null) {
                return;
            }
            TaskEntry taskEntry = task.entry;
            // Every task here must have an entry; checkNotNull throws if it is null.
            Intrinsics.checkNotNull(taskEntry);
            TaskQueue runner = (TaskQueue) target;
            boolean isLoggable = TaskQueue.logger.isLoggable(Level.FINE);
            long nanoTime;
            // Timing and tracing happen only when FINE is loggable; -1 marks that no start time
            // was taken.
            if (isLoggable) {
                ServiceHolder job = taskEntry.request.job;
                nanoTime = System.nanoTime();
                Tracer.trace(task, taskEntry, "starting");
            } else {
                nanoTime = -1L;
            }
            try {
                TaskQueue.runTask(runner, task);
            } catch (Throwable th) {
                // On failure, this runnable is resubmitted to the owner's pool executor so the
                // remaining tasks keep draining, and then the throwable propagates; the finally
                // block still logs the failed run.
                try {
                    ((ThreadPoolExecutor) runner.owner.executor).execute(this);
                    throw th;
                } finally {
                    if (isLoggable) {
                        ServiceHolder job3 = taskEntry.request.job;
                        Tracer.trace(task, taskEntry, "failed a run in " + Tracer.formatDuration(System.nanoTime() - nanoTime));
                    }
                }
            }
            // The success trace reports the elapsed nanoseconds as formatted by
            // Tracer.formatDuration.
            if (isLoggable) {
                ServiceHolder job2 = taskEntry.request.job;
                Tracer.trace(task, taskEntry, "finished run in " + Tracer.formatDuration(System.nanoTime() - nanoTime));
            }
        }
    }
}
