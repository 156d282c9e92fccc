/*
 * Holds one filter's display name, list position, type tag, filter work and thumbnail builder.
 * FilterAdapter reads the name and thumbnail, and on a tap writes the index into position.
 */
package com.brimera.puzzle.bean;

public class ImageFilterEntity {

    private String name;
    /**
     * Set by the constructor, then overwritten by FilterAdapter with the tapped index just before
     * the listener is called.
     */
    private int position;
    private String type;
    private FilterThumbnailRunnable thumbnailRunnable;
    private FilterRunnable runnable;

    public ImageFilterEntity(String name, int position, String type, FilterRunnable runnable, FilterThumbnailRunnable thumbnailRunnable) {
        this.name = name;
        this.position=position;
        this.type = type;
        this.runnable = runnable;
        this.thumbnailRunnable = thumbnailRunnable;
    }

    public String getName() {
        return name;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setRunnable(FilterRunnable runnable) {
        this.runnable = runnable;
    }
    public void setThumbnailRunnable(FilterThumbnailRunnable thumbnailRunnable) {
        this.thumbnailRunnable = thumbnailRunnable;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
    public String getType() {
        return type;
    }
    public FilterRunnable getRunnable() {
        return runnable;
    }
    public FilterThumbnailRunnable getThumbnailRunnable() {
        return thumbnailRunnable;
    }
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageFilterEntity that = (ImageFilterEntity) o;
        // Equality uses only the name, so entities with the same name are equal and List.indexOf
        // returns the first of them. A null name here throws NullPointerException.
        return name.equals(that.name);
    }
}
