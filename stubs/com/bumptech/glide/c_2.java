// Stand-in for kotlin.collections.SetsKt.build(SetBuilder): hands back the finished set.
package com.bumptech.glide;

import java.util.Set;

public final class c_2 {
    public static Set<Integer> c(m6.i_2 builder) {
        return builder;
    }
}
