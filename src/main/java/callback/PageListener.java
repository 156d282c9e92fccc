/*
 * Has one abstract method, so a method reference such as the editor screen's this::onEditorReady
 * can implement it. onPageChanged stays empty unless overridden.
 */
package callback;

/**
 * The label editor's pages. onPagesReleased is called once the editor's view is up and its
 * pages can be filled.
 */
public interface PageListener {
    void onPagesReleased();

    default void onPageChanged(int index, int total) {
    }
}
