/*
 * Mutable pair of an icon resource id and a text, shown by EmptyAdapter as one placeholder row.
 */
package list;

public class EmptyItem {

    private int iconRes;
    private String text;

    public EmptyItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setText(String text) {
        this.text = text;
    }
}
