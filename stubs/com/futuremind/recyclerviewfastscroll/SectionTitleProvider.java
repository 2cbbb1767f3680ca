// Stand-in for futuremind's SectionTitleProvider (the library is not served).
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
