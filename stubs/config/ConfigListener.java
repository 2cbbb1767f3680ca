// Smallest declaration of an inlined event listener interface (library code no job reaches).
package config;

import java.io.Serializable;

public interface ConfigListener {
    void onEvent(int code, Serializable payload);
}
