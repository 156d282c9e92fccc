/*
 * Plain data holder for one material column shown as a tab: four string fields, each with a getter
 * and setter, no validation and no logic, so every field stays null until its setter runs.
 */
package com.obvenex.app.main.bean;

/** A material column (tab): id, icon, name and label. */
public class MaterialColumn {

    private String id;
    private String icon;
    private String name;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
