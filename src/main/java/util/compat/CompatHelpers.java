/*
 * Static helpers: precondition checks that build index error messages, proxy creation, resource
 * closing that preserves a primary exception, Snackbar styling and theme attribute lookup, a
 * reflective flush of the platform's themed resource cache, system UI flag toggling, and running a
 * suspend block until it completes or suspends. The only shared state is the reflection cache used
 * by flushThemedResourceCache. Each class or field lookup there is attempted once, its flag is set
 * even on failure, and the result is kept in a static field for later calls. Failures from closing
 * and from coroutine execution, checked or not, are rethrown unchanged through sneakyThrow.
 */
package util.compat;

import com.melsanex.radiomobi.R;

import executors.ExecutorUtils;

import coroutines.FailedResult;
import coroutines.JobStates;

import androidx.core.content.res.ResourcesCompat;

import scopes.ScopedCoroutine;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import db.DbStatement;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.AppUtils;

import closing.StringUtils;

import functions.SuspendBlock;

import markers.CoroutineMarker;

import typechecks.ArityChecks;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;

import common.Strings;

public abstract class CompatHelpers {

    /**
     * Each Fetched flag records that its lookup was tried, so a failed lookup is never retried and
     * the matching cached value stays null.
     */
    public static boolean colorFieldFetched;
    public static boolean unthemedEntriesFetched;
    public static boolean resourcesFieldFetched;
    public static boolean themedCacheClassFetched;

    public static Class themedCacheClass;

    public static Field colorField;
    public static Field resourcesField;
    public static Field unthemedEntriesField;

    /**
     * Builds the message for a position already known to be out of range: ("index", 7, 5) gives
     * "index (7) must not be greater than size (5)"; a negative size is rejected outright instead
     * of producing a message.
     */
    public static String badPositionIndex(String values, int value, int index) {
        if (value < 0) {
            return Strings.format("%s (%s) must not be negative", values, Integer.valueOf(value));
        } else if (index < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(index).toString());
        } else {
            return Strings.format("%s (%s) must not be greater than size (%s)", values, Integer.valueOf(value), Integer.valueOf(index));
        }
    }

    /**
     * A null handler yields null rather than a proxy; the proxy is defined in this class's class
     * loader and implements only the given type.
     */
    public static Object newProxy(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(CompatHelpers.class.getClassLoader(), new Class[]{type}, handler));
    }

    /**
     * The description is formatted, with playWhenReady as its single argument, only when value is
     * false, so the formatting cost is paid only on failure.
     */
    public static void checkArgument(long playWhenReady, String description, boolean value) {
        if (!value) {
            throw new IllegalArgumentException(Strings.format(description, Long.valueOf(playWhenReady)));
        }
    }

    /**
     * Valid indexes are 0 up to size minus one: (5, 5) fails with "index (5) must be less than
     * size (5)", and a negative size with a non-negative index throws IllegalArgumentException
     * instead.
     */
    public static void checkElementIndex(int type, int price) {
        if (type < 0 || type >= price) {
            String message;
            if (type < 0) {
                message = Strings.format("%s (%s) must not be negative", "index", type);
            } else {
                if (price < 0) {
                    throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(price).toString());
                }
                message = Strings.format("%s (%s) must be less than size (%s)", "index", type, price);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Unlike checkElementIndex, an index equal to size passes, since a position may sit just past
     * the last element.
     */
    public static void checkPositionIndex(int type, int price) {
        if (type < 0 || type > price) {
            throw new IndexOutOfBoundsException(badPositionIndex("index", type, price));
        }
    }

    /**
     * The message names the first bad value: a start outside 0..size wins, then an end outside
     * that range, otherwise the order; (2, 1, 5) gives "end index (1) must not be less than start
     * index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size ? end >= 0 && end <= size ? Strings.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : badPositionIndex("end index", end, size) : badPositionIndex("start index", start, size);
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void closeWithException(final DbStatement resource, final Throwable cause) {
        try {
            if (resource == null) {
                return;
            }
            if (cause == null) {
                // AutoCloseable is tested first, so any resource implementing it is closed with
                // close() even if it also matches a later type.
                if (resource instanceof AutoCloseable) {
                    ((AutoCloseable)resource).close();
                } else if (resource instanceof ExecutorService) {
                    ExecutorUtils.shutdown((ExecutorService)resource);
                } else if (resource instanceof TypedArray) {
                    ((TypedArray)resource).recycle();
                } else if (resource instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever)resource).release();
                } else if ((Object) resource instanceof MediaDrm) {
                    ((MediaDrm)(Object) resource).release();
                } else if (resource instanceof DrmManagerClient) {
                    ((DrmManagerClient)resource).release();
                } else {
                    // A resource of none of the listed types is rejected with
                    // IllegalArgumentException.
                    if (!(resource instanceof ContentProviderClient)) {
                        throw new IllegalArgumentException();
                    }
                    ((ContentProviderClient)resource).release();
                }
            } else {
                // With a cause, a close failure is added to the cause as suppressed instead of
                // replacing it.
                try {
                    StringUtils.close(resource);
                } catch (final Throwable t) {
                    cause.addSuppressed(t);
                }
            }
        } catch (final Throwable thrown) {
            // With no cause given, exceptions from closing leave here unwrapped, checked ones
            // included.
            throw sneakyThrow(thrown);
        }
    }

    public static void styleSnackbarView(final Context context, final Snackbar binding) {
        final View dialogLayout = binding.getView();
        // The parent must supply MarginLayoutParams, or the cast fails.
        final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)dialogLayout.getLayoutParams();
        AppUtils.getPreferences(context).getBoolean("FULL_SCREEN", false);
        // Margins of 8 dp on the sides, 0 on top and 150 dp at the bottom, converted to pixels for
        // this context's density.
        marginParams.setMargins(AppUtils.dpToPx(context, 8), AppUtils.dpToPx(context, 0), AppUtils.dpToPx(context, 8), AppUtils.dpToPx(context, 150));
        dialogLayout.setLayoutParams(marginParams);
        dialogLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.snackbar_background, context.getTheme()));
        ViewCompat.setElevation(dialogLayout, 6.0f);
        dialogLayout.setFitsSystemWindows(false);
        // Clearing fitsSystemWindows and the insets listener keeps window insets from moving the
        // view, so the margins set above decide its placement.
        dialogLayout.setOnApplyWindowInsetsListener(null);
        final ViewGroup.LayoutParams frameParams = dialogLayout.getLayoutParams();
        // -2 is WRAP_CONTENT, so the snackbar shrinks to its content.
        frameParams.width = -2;
        // OR-ing in 0x1, CENTER_HORIZONTAL, centers the narrowed snackbar for these two parent
        // layout types; any other parent keeps its existing placement.
        if (frameParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) frameParams).gravity |= 0x1;
        } else if (frameParams instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) frameParams).gravity |= 0x1;
        }
        dialogLayout.setLayoutParams((ViewGroup.LayoutParams)frameParams);
    }

    public static void flushThemedResourceCache(final Object cache) {
        if (!themedCacheClassFetched) {
            try {
                themedCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            }
            catch (final ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", (Throwable)e);
            }
            // The flag is set even when the class is missing, so the lookup is not repeated on
            // later calls.
            themedCacheClassFetched = true;
        }
        // A missing class or field turns every later flush into a silent no-op.
        if (themedCacheClass == null) {
            return;
        }
        if (!unthemedEntriesFetched) {
            try {
                (unthemedEntriesField = themedCacheClass.getDeclaredField("mUnthemedEntries")).setAccessible(true);
            }
            catch (final NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", (Throwable)e);
            }
            unthemedEntriesFetched = true;
        }
        final Field mUnthemedEntriesField = unthemedEntriesField;
        if (mUnthemedEntriesField == null) {
            return;
        }
        LongSparseArray longSparseArray = null;
        try {
            // An access failure is logged and leaves the array null, so nothing is cleared.
            longSparseArray = (LongSparseArray)mUnthemedEntriesField.get(cache);
        }
        catch (final IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", (Throwable)e);
        }
        if (longSparseArray != null) {
            // Clears only the unthemed entries of the given cache object; other entries are left
            // alone.
            longSparseArray.clear();
        }
    }

    public static void walkViewParents(final EditorInfo editorInfo, final InputConnection inputConnection, final TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent viewParent;
            for (viewParent = textView.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            }
        }
    }

    public static TypedValue resolveThemeAttribute(final Context context, final int attr) {
        final TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so references are followed and the value returned is the final
        // resource rather than a pointer to another attribute.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean resolveBooleanAttribute(final Context context, final int attr, final boolean defaultValue) {
        final TypedValue resolveThemeAttribute = resolveThemeAttribute(context, attr);
        // Only a resolved value of type 18 (boolean) is read, with any nonzero data meaning true;
        // an unresolved attribute or any other type yields defaultValue.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) ? defaultValue : (resolveThemeAttribute.data != 0);
    }

    public static TypedValue resolveRequiredAttribute(final int attr, final Context context, String componentName) {
        final TypedValue resolveThemeAttribute = resolveThemeAttribute(context, attr);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        // The error names both the calling component and the missing attribute's resource name.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attr)));
    }

    public static void setLightStatusBar(final Window window, final boolean enabled) {
        // From API 30 the flag is passed to setDecorFitsSystemWindows and the visibility bits are
        // left alone.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, enabled);
            return;
        }
        final View decorView = window.getDecorView();
        final int systemUiVisibility = decorView.getSystemUiVisibility();
        // Below API 30 the 0x700 bits are cleared when enabled and set otherwise: 0x702 becomes
        // 0x002 with enabled true, and 0x002 becomes 0x702 with enabled false.
        decorView.setSystemUiVisibility(enabled ? (systemUiVisibility & 0xFFFFF8FF) : (systemUiVisibility | 0x700));
    }

    // Runs the block directly in the scope and returns its completed value or the suspension marker.
    public static final Object runCoroutine(final ScopedCoroutine scope, final ScopedCoroutine receiver, final SuspendBlock block) {
        try {
            Object result;
            try {
                // Verifies the block takes two arguments before calling it with receiver and
                // scope.
                ArityChecks.checkArity(2, block);
                result = block.invoke(receiver, scope);
            } catch (final Throwable e) {
                // A throw from the block becomes a failed result and goes through the same
                // completion path as a normal return.
                result = new FailedResult(e, false);
            }
            final Object suspended = CoroutineMarker.COROUTINE_SUSPENDED;
            if (result != suspended) {
                final Object state = scope.makeCompleting(result);
                // COMPLETING_WAITING means the scope cannot finish yet, so, as when the block
                // suspends, the call returns the suspension marker.
                if (state != JobStates.COMPLETING_WAITING) {
                    if (state instanceof FailedResult) {
                        // A scope that completed with a failure rethrows that cause directly.
                        throw ((FailedResult) state).cause;
                    }
                    // Otherwise the completion state is unboxed to the plain value.
                    return JobStates.unbox(state);
                }
            }
            return suspended;
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Steps 0 through 4 to the next value and wraps anything else to 0: 4 gives 5, 5 gives 0 and
     * -1 gives 0.
     */
    public static int cycleIndex(int type) {
        switch (type) {
            case 0: {
                type = 1;
                break;
            }
            case 1: {
                type = 2;
                break;
            }
            case 2: {
                type = 3;
                break;
            }
            case 3: {
                type = 4;
                break;
            }
            case 4: {
                type = 5;
                break;
            }
            default: {
                type = 0;
                break;
            }
        }
        return type;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
