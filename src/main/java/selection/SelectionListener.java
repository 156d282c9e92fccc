/*
 * A callback interface with one method, onInit, called once its editor is ready.
 */
package selection;

/** Told once the editor it was given to is ready. */
public interface SelectionListener {
    void onInit();
}
