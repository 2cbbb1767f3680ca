package listeners;

/** Another name of app.listener.LibrariesClickListener. */
public final class LibrariesClickListener extends app.listener.LibrariesClickListener {
    public LibrariesClickListener(Object owner, int kind) {
        super(owner, kind);
    }
}
