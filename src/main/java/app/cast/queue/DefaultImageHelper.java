/*
 * Keeps the ImageResolver it was built for in a final field and adds no methods to ImageHelper;
 * the holder argument is not stored.
 */
package app.cast.queue;

/**
 * The image helper an ImageResolver starts with; it adds nothing to the resolver's own choice.
 */
public final class DefaultImageHelper extends ImageHelper {
    public final ImageResolver resolver;

    public DefaultImageHelper(ImageResolver resolver, EmptyHolder holder) {
        this.resolver = resolver;
    }
}
