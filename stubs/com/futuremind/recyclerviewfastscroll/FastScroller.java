// Stand-in for futuremind's FastScroller view (the library is not served): a plain view that keeps its list and provider.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    public RecyclerView recyclerView;
    public ScrollerViewProvider viewProvider;

    public FastScroller(Context context) { super(context); }
    public FastScroller(Context context, AttributeSet attrs) { super(context, attrs); }
    public FastScroller(Context context, AttributeSet attrs, int style) { super(context, attrs, style); }

    public void setRecyclerView(RecyclerView recyclerView) { this.recyclerView = recyclerView; }
    public void setViewProvider(ScrollerViewProvider viewProvider) { this.viewProvider = viewProvider; }
}
