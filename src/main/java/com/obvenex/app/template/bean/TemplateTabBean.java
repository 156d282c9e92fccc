/*
 * Template category tab that can travel inside a Parcel, for example in a Bundle. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, id then name, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.obvenex.app.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A template category tab: its id and name. */
public class TemplateTabBean implements Parcelable {

    private String id;
    private String name;

    public static final Creator<TemplateTabBean> CREATOR = new Creator<TemplateTabBean>() {
        @Override
        public TemplateTabBean createFromParcel(Parcel source) {
            return new TemplateTabBean(source);
        }

        @Override
        public TemplateTabBean[] newArray(int size) {
            return new TemplateTabBean[size];
        }
    };

    public TemplateTabBean() {
    }

    /**
     * Reads in the order writeToParcel writes; a new field must be added to both at the same
     * position, or every later value shifts into the wrong field.
     */
    protected TemplateTabBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
