// Stand-in for futuremind's ScrollerViewProvider (the library is not served): the smallest declaration.
package com.futuremind.recyclerviewfastscroll;

public abstract class ScrollerViewProvider {
}
