/*
 * Describes the DbPaperBean entity to ObjectBox through static constants: its names, entity id 2,
 * five Property objects, the cursor factory and an id getter. The overrides return these constants
 * unchanged. DbPaperBeanCursor copies its per-field numbers from the Property objects here.
 */
package com.obvenex.core.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import oc.c_2;

import rc.b_2;

public final class DbPaperBean_ implements EntityInfo<DbPaperBean> {

    public static final String __ENTITY_NAME = "DbPaperBean";

    /**
     * Matches the 2 that DbSchema uses for DbPaperBean and the 2 that buildModelBytes passes
     * first.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __DB_NAME = "DbPaperBean";

    public static final Class<DbPaperBean> __ENTITY_CLASS = DbPaperBean.class;

    public static final b_2<DbPaperBean> __CURSOR_FACTORY = new DbPaperBeanCursor.PaperBeanCursorFactory();

    @c_2
    public static final PaperBeanIdGetter ID_GETTER = new PaperBeanIdGetter();

    /**
     * Must stay above the Property fields: static fields initialize in text order, so a later
     * declaration would give each Property a null entity.
     */
    public static final DbPaperBean_ __INSTANCE = new DbPaperBean_();

    /**
     * In each Property the first number is its index in __ALL_PROPERTIES and the second is its
     * DbSchema property id, one higher: paperType is 2 and 3, and language is 4 and 5.
     */
    public static final Property<DbPaperBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<DbPaperBean> jsonStr = new Property<>(__INSTANCE, 1, 2, String.class, "jsonStr");

    public static final Property<DbPaperBean> paperType = new Property<>(__INSTANCE, 2, 3, String.class, "paperType");

    public static final Property<DbPaperBean> printDev = new Property<>(__INSTANCE, 3, 4, String.class, "printDev");

    public static final Property<DbPaperBean> language = new Property<>(__INSTANCE, 4, 5, String.class, "language");

    /**
     * Listed in index order and declared after every Property, so none of its slots is null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DbPaperBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        jsonStr,
        paperType,
        printDev,
        language
    };

    public static final Property<DbPaperBean> __ID_PROPERTY = id;

    /**
     * Each override returns a constant above, shared by every caller.
     */
    @Override
    public Property<DbPaperBean>[] A0() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int C() {
        return __ENTITY_ID;
    }

    @Override
    public rc.c_2<DbPaperBean> E0() {
        return ID_GETTER;
    }

    @Override
    public Property<DbPaperBean> T() {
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
    public Class<DbPaperBean> r() {
        return __ENTITY_CLASS;
    }

    @Override
    public b_2<DbPaperBean> y() {
        return __CURSOR_FACTORY;
    }


    /**
     * Returns 0 for a never-stored bean whose id is null, and otherwise its id.
     */
    @c_2
    public static final class PaperBeanIdGetter implements rc.c_2<DbPaperBean> {
        @Override
        public long a(DbPaperBean object) {
            Long id = object.id;
            return (id != null) ? id : 0;
        }
    }

}
