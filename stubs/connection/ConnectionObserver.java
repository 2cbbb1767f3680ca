// Smallest declaration of an inlined image target callback (library code no job reaches).
package connection;

import android.graphics.Bitmap;

import transition.Transition;

public interface ConnectionObserver {
    void onResourceReady(Bitmap bitmap, Transition transition);
}
