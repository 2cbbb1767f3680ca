package com.melsanex.radiomobi;

import dbutil.RoomQueryRunner;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.db.AppDatabase;

import com.melsanex.radiomobi.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.DatabaseQuery;

import app.util.AppUtils;

import static org.robolectric.Shadows.shadowOf;

/** What the ui-more tests share: a started app, its screens by tag, the confirm dialog, icons and card colours. */
final class MoreFixture {
    /** The app as Android starts it, past the splash screen, unpaid (ads on, the App default). */
    static MainActivity start() throws Exception {
        App.adsEnabled = true;
        // the server knows no country for this caller: the first run selects none, tab 1 lists every station
        System.setProperty("standin.ip", "");
        MainActivity activity = AppHost.launch();
        AppHost.until(() -> activity.getSupportFragmentManager().findFragmentByTag("splashFragment") == null, 20000);
        return activity;
    }

    /** The toolbar's menu item, as a tap selects it. */
    static void menu(MainActivity activity, int id) throws InterruptedException {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        AppHost.run(300);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity activity, String tag) throws InterruptedException {
        AppHost.until(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        }, 20000);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    static void click(Fragment fragment, int id) throws InterruptedException {
        view(fragment, id).performClick();
        AppHost.run(300);
    }

    static DialogFragment dialog(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
    }

    /** Taps the shown dialog's positive button. */
    static void confirm(MainActivity activity) throws InterruptedException {
        AppHost.until(() -> dialog(activity) != null && dialog(activity).getDialog() != null, 20000);
        ((AlertDialog) dialog(activity).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(300);
    }

    static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        AppHost.until(() -> task.getStatus() == AsyncTask.Status.FINISHED, 20000);
    }

    /** Runs a database call off the main thread, as the app's tasks do. */
    static <T> T bg(Callable<T> call) {
        try {
            return DbFixture.bg(call);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rows one of the app's own queries reads (DatabaseQuery kind), newest or highest sortId first. */
    static List<?> rows(MainActivity activity, int query) {
        return bg(() -> (List<?>) RoomQueryRunner.perform(AppDatabase.getDatabase(activity), true, false, new DatabaseQuery(query)));
    }

    /** The texts of one view in each row the list shows, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static <T extends View> T cell(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) cell(list, position, id)).getText().toString();
    }

    /** The item-touch callback a list's ItemTouchHelper drives on a drag or swipe. */
    static ItemTouchHelper.Callback touch(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no ItemTouchHelper");
    }

    /** A drag of row from onto row to, released there, as ItemTouchHelper reports it. */
    static void drag(RecyclerView list, int from, int to) throws Exception {
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(from);
        touch(list).onMove(list, dragged, list.findViewHolderForAdapterPosition(to));
        touch(list).clearView(list, dragged);
        AppHost.run(300);
    }

    static void swipe(RecyclerView list, int position) throws Exception {
        touch(list).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.START);
        AppHost.run(300);
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int colour(CardView card) {
        return card.getCardBackgroundColor().getDefaultColor();
    }

    static int attr(MainActivity activity, int attr) {
        return AppUtils.resolveThemeAttribute(activity, attr);
    }
}
