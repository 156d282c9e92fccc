/*
 * Describes the DbDraftBean entity to ObjectBox: its name, its entity id, one Property per stored
 * field, the cursor factory that writes it and an id getter that reads it. Everything is static
 * and built once, when the class loads. The overrides only return these constants, and
 * DbDraftBeanCursor copies its per-field numbers from the Property objects defined here.
 */
package com.obvenex.core.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import oc.c_2;

import rc.b_2;

public final class DbDraftBean_ implements EntityInfo<DbDraftBean> {

    /**
     * The same text as __DB_NAME and as the name DbSchema gives this entity.
     */
    public static final String __ENTITY_NAME = "DbDraftBean";

    /**
     * Equals the entity id DbSchema passes for DbDraftBean together with its uid, and the one
     * DbDraftBeanCursor's instance is tied to.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __DB_NAME = "DbDraftBean";

    public static final Class<DbDraftBean> __ENTITY_CLASS = DbDraftBean.class;

    public static final b_2<DbDraftBean> __CURSOR_FACTORY = new DbDraftBeanCursor.DraftBeanCursorFactory();

    @c_2
    public static final DraftBeanIdGetter ID_GETTER = new DraftBeanIdGetter();

    /**
     * Declared before the Property fields because Java runs static initializers in text order; if
     * it were moved below them, each Property would be built with a null entity.
     */
    public static final DbDraftBean_ __INSTANCE = new DbDraftBean_();

    /**
     * In each Property the first number is the field's index in __ALL_PROPERTIES and the second is
     * one higher, matching the property id DbSchema gives it: picBean is 1 and 2, and
     * paperIsCustom is 17 and 18. Only id passes true and a second name.
     */
    public static final Property<DbDraftBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<DbDraftBean> picBean = new Property<>(__INSTANCE, 1, 2, String.class, "picBean");

    public static final Property<DbDraftBean> height = new Property<>(__INSTANCE, 2, 3, int.class, "height");

    public static final Property<DbDraftBean> width = new Property<>(__INSTANCE, 3, 4, int.class, "width");

    public static final Property<DbDraftBean> paperWidth = new Property<>(__INSTANCE, 4, 5, float.class, "paperWidth");

    public static final Property<DbDraftBean> paperLength = new Property<>(__INSTANCE, 5, 6, float.class, "paperLength");

    public static final Property<DbDraftBean> paperType = new Property<>(__INSTANCE, 6, 7, int.class, "paperType");

    public static final Property<DbDraftBean> paperColor = new Property<>(__INSTANCE, 7, 8, int.class, "paperColor");

    public static final Property<DbDraftBean> dataUrl = new Property<>(__INSTANCE, 8, 9, String.class, "dataUrl");

    public static final Property<DbDraftBean> createTime = new Property<>(__INSTANCE, 9, 10, String.class, "createTime");

    public static final Property<DbDraftBean> fmtTime = new Property<>(__INSTANCE, 10, 11, String.class, "fmtTime");

    public static final Property<DbDraftBean> pic = new Property<>(__INSTANCE, 11, 12, String.class, "pic");

    public static final Property<DbDraftBean> printType = new Property<>(__INSTANCE, 12, 13, String.class, "printType");

    public static final Property<DbDraftBean> title = new Property<>(__INSTANCE, 13, 14, String.class, "title");

    public static final Property<DbDraftBean> isMirror = new Property<>(__INSTANCE, 14, 15, int.class, "isMirror");

    public static final Property<DbDraftBean> paperName = new Property<>(__INSTANCE, 15, 16, String.class, "paperName");

    public static final Property<DbDraftBean> paperIsBlackFlag = new Property<>(__INSTANCE, 16, 17, int.class, "paperIsBlackFlag");

    public static final Property<DbDraftBean> paperIsCustom = new Property<>(__INSTANCE, 17, 18, int.class, "paperIsCustom");

    /**
     * Listed in the order of each Property's first number, 0 through 17. It is declared after all
     * of them, so none of its slots is null when it is built.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DbDraftBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        picBean,
        height,
        width,
        paperWidth,
        paperLength,
        paperType,
        paperColor,
        dataUrl,
        createTime,
        fmtTime,
        pic,
        printType,
        title,
        isMirror,
        paperName,
        paperIsBlackFlag,
        paperIsCustom
    };

    /**
     * Also the field that the id getter below reads and that DbDraftBeanCursor.J writes back.
     */
    public static final Property<DbDraftBean> __ID_PROPERTY = id;

    /**
     * Every override below returns one of the constants above, so all callers share the same
     * array, getter and factory objects.
     */
    @Override
    public Property<DbDraftBean>[] A0() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int C() {
        return __ENTITY_ID;
    }

    @Override
    public rc.c_2<DbDraftBean> E0() {
        return ID_GETTER;
    }

    @Override
    public Property<DbDraftBean> T() {
        return __ID_PROPERTY;
    }

    @Override
    public String Y0() {
        return __ENTITY_NAME;
    }

    @Override
    public String f1() {
        return __DB_NAME;
    }

    @Override
    public Class<DbDraftBean> r() {
        return __ENTITY_CLASS;
    }

    @Override
    public b_2<DbDraftBean> y() {
        return __CURSOR_FACTORY;
    }

    /**
     * Turns a null id into 0, so a never-stored draft reads as 0 and one stored with id 12 reads
     * as 12. DbDraftBeanCursor.k uses this same instance.
     */
    @c_2
    public static final class DraftBeanIdGetter implements rc.c_2<DbDraftBean> {
        @Override
        public long a(DbDraftBean object) {
            Long id = object.id;
            return (id != null) ? id : 0;
        }
    }

}
