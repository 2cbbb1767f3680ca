/*
 * Shows or hides one title view inside a root view according to an observed count. The kind fixed
 * at construction picks the view: 0, 1 and 2 select title0 to title2, and any other value selects
 * title3. A count above zero makes it VISIBLE, while zero, a negative or null makes it GONE, so it
 * takes no layout space.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melsanex.radiomobi.R;

public final class CountVisibilityObserver implements
        Observer {

    public final View root;
    public final int kind;

    public CountVisibilityObserver(View r, int type) {
        this.kind = type;
        this.root = r;
    }

    @Override
    public final void onChanged(Object countObject) {
        switch (kind) {
            case 0:
                // The observed value must be an Integer or null; any other type throws
                // ClassCastException here.
                Integer count0 = (Integer) countObject;
                if (count0 != null && count0 > 0) {
                    root.findViewById(R.id.title0).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.title0).setVisibility(View.GONE);
                }
                break;
            case 1:
                Integer count1 = (Integer) countObject;
                if (count1 != null && count1 > 0) {
                    root.findViewById(R.id.title1).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.title1).setVisibility(View.GONE);
                }
                break;
            case 2:
                Integer count2 = (Integer) countObject;
                if (count2 != null && count2 > 0) {
                    root.findViewById(R.id.title2).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.title2).setVisibility(View.GONE);
                }
                break;
            // Reached for every kind other than 0, 1 and 2, negatives included.
            default:
                Integer count3 = (Integer) countObject;
                if (count3 != null && count3 > 0) {
                    root.findViewById(R.id.title3).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.title3).setVisibility(View.GONE);
                }
                break;
        }
    }
}
