// Stand-in for futuremind's DefaultScrollerViewProvider (the library is not served): the smallest declaration.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import com.futuremind.recyclerviewfastscroll.ScrollerViewProvider;

public class DefaultScrollerViewProvider extends ScrollerViewProvider {
}
