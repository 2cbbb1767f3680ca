// Stand-in for futuremind's DefaultScrollerViewProvider under its invented name (the argument is not used).
package V1;

public class a_2 extends com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider {
    public a_2(int unused) { }
}
