// Stand-in: an invented name for futuremind's SectionTitleProvider.
package fastscroll;

public interface SectionTitleProvider extends com.futuremind.recyclerviewfastscroll.SectionTitleProvider {
}
