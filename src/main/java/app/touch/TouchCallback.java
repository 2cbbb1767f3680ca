/*
 * Sends drag and swipe gestures to the adapter, which must implement one of three listener
 * interfaces; they are checked in a fixed order and the first match gets the event. A drag is
 * tracked across its steps through dragFrom and dragTo: onMove reports each step, and clearView
 * reports one drop from the first start to the last target, then clears both. Swipes go straight
 * out through onSwiped. An adapter that implements none of the interfaces receives no events.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import touch.ItemListener;

/**
 * Item-touch callback of the favourite and history lists. Mode 0 drags rows up and down (on long
 * press while longPressEnabled, or from a handle) and swipes them away; other modes only swipe.
 * Swiping works while enabled. Events go to the adapter through whichever listener it implements.
 */
public class TouchCallback extends ItemTouchHelper.Callback {
    public final Object adapter;
    public final int mode;
    public boolean enabled = true;
    public boolean longPressEnabled = true;
    /**
     * -1 in dragFrom and dragTo means no drag is in progress.
     */
    public int dragFrom = -1;
    public int dragTo = -1;

    public TouchCallback(Object adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Both swipe directions are always set in the flags; whether a swipe can start is decided
        // by isItemViewSwipeEnabled.
        int drag = mode == 0 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(drag, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mode == 0 && longPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return enabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        int from = holder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Only the first move of a drag records its start. Example: dragging row 2 through moves
        // 2→3, 3→4 and 4→5 leaves dragFrom 2 and dragTo 5, so the drop is reported as (2, 5).
        if (dragFrom == -1) {
            dragFrom = from;
        }
        dragTo = to;
        if (adapter instanceof ItemTouchListener) {
            ((ItemTouchListener) adapter).onItemMove(from, to);
        } else if (adapter instanceof touch.ItemTouchListener) {
            ((touch.ItemTouchListener) adapter).onItemMove(from, to);
        } else if (adapter instanceof ItemListener) {
            ((ItemListener) adapter).onItemMoved(from, to);
        }
        // Returning true tells ItemTouchHelper that the move happened, even when no listener
        // matched.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        int position = holder.getAdapterPosition();
        // For an app.touch listener, a swipe is reported as onItemClick with the swiped row's
        // position.
        if (adapter instanceof ItemTouchListener) {
            ((ItemTouchListener) adapter).onItemClick(position);
        } else if (adapter instanceof touch.ItemTouchListener) {
            ((touch.ItemTouchListener) adapter).onItemDismiss(position);
        } else if (adapter instanceof ItemListener) {
            ((ItemListener) adapter).onItemClicked(position);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // The super call lets ItemTouchHelper restore the row view before the drop is reported.
        super.clearView(recyclerView, holder);
        int from = dragFrom;
        int to = dragTo;
        // Both fields are reset before the listener runs, so the next gesture starts clean even if
        // the callback throws.
        dragFrom = -1;
        dragTo = -1;
        // A swipe or a tap never sets dragFrom, so it reports no drop.
        if (from == -1) {
            return;
        }
        if (adapter instanceof ItemTouchListener) {
            ((ItemTouchListener) adapter).onItemDropped(from, to);
        } else if (adapter instanceof touch.ItemTouchListener) {
            ((touch.ItemTouchListener) adapter).onItemDrop(from, to);
        } else if (adapter instanceof ItemListener) {
            ((ItemListener) adapter).onItemRangeChanged(from, to);
        }
    }
}
