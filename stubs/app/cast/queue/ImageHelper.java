// Stand-in for the Cast framework's ImagePicker helper base (play-services-cast-framework, AAR, not served), named as
// the tree's app/cast/queue copy names it: only a field type.
package app.cast.queue;

public abstract class ImageHelper {
}
