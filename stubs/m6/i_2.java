// Stand-in for kotlin.collections.builders.SetBuilder: an insertion-ordered set of ids.
package m6;

import java.util.LinkedHashSet;

public final class i_2 extends LinkedHashSet<Integer> {
}
