// Stand-in: an invented name for futuremind's SectionTitleProvider.
package app.scroll;

public interface SectionTitleProvider extends com.futuremind.recyclerviewfastscroll.SectionTitleProvider {
}
