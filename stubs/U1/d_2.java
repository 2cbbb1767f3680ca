// Stand-in for futuremind's SectionTitleProvider under its invented name (c = getSectionTitle); the plain FastScroller stand-in reads no titles.
package U1;

public interface d_2 {
    String c(int position);
}
