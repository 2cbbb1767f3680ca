// Stand-in for futuremind's DefaultScrollerViewProvider under an invented name (the argument is not used).
package scrollbar;

public class ScrollerViewProvider extends com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider {
    public ScrollerViewProvider(int unused) { }
}
