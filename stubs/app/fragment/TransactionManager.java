// Adapter: the invented name for androidx FragmentManager in its execute-pending-transactions step.
package app.fragment;

import androidx.fragment.app.FragmentManager;

public final class TransactionManager {
    public final FragmentManager manager;

    public TransactionManager(FragmentManager manager) {
        this.manager = manager;
    }

    public boolean dispatch(boolean allowStateLoss) {
        return manager.executePendingTransactions();
    }
}
