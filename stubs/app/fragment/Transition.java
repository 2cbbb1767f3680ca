// Smallest declaration: the invented name for Fragment's special-effects step (inlined library code no job reaches).
package app.fragment;

import android.view.View;
import android.view.ViewGroup;

public class Transition {
    public ViewGroup container;
    public View view;
    public Signal signal;

    public interface Signal {
        void complete();
    }
}
