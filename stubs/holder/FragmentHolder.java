// Another name of callback.FragmentHolder.
package holder;

public final class FragmentHolder extends callback.FragmentHolder {
    public FragmentHolder(Object fragment, int kind) { super(fragment, kind); }
}
