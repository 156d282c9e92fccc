/*
 * Writes DbPaperBean objects into ObjectBox. The factory builds a cursor on DbPaperBean_'s shared
 * instance, and k reads the id through the shared getter. J sends all four strings and the id in a
 * single call and writes the returned value back into the entity.
 */
package com.obvenex.core.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import oc.c_2;

import rc.b_2;

public final class DbPaperBeanCursor extends Cursor<DbPaperBean> {
    public final static DbPaperBean_.PaperBeanIdGetter ID_GETTER = DbPaperBean_.ID_GETTER;

    public final static int __ID_jsonStr = DbPaperBean_.jsonStr.c;
    public final static int __ID_paperType = DbPaperBean_.paperType.c;
    public final static int __ID_printDev = DbPaperBean_.printDev.c;
    public final static int __ID_language = DbPaperBean_.language.c;

    @c_2
    public static final class PaperBeanCursorFactory implements b_2<DbPaperBean> {
        @Override
        public Cursor<DbPaperBean> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbPaperBeanCursor(tx, cursor, boxStore);
        }
    }

    public DbPaperBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbPaperBean_.__INSTANCE, boxStore);
    }

    @Override
    public long k(DbPaperBean entity) {
        return ID_GETTER.a(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long J(DbPaperBean entity) {
        // A null String passes 0 in place of its __ID_ constant, which leaves that field out of
        // the put; a non-null one passes the number copied from DbPaperBean_.
        String jsonStr = entity.jsonStr;
        int __id1 = jsonStr != null ? __ID_jsonStr : 0;
        String paperType = entity.paperType;
        int __id4 = paperType != null ? __ID_paperType : 0;
        String printDev = entity.printDev;
        int __id2 = printDev != null ? __ID_printDev : 0;
        String language = entity.language;
        int __id3 = language != null ? __ID_language : 0;

        // All four strings fit one call, so its flag argument is 3, whereas DbDraftBeanCursor
        // spreads 1 and 2 over its first and last calls. A null id sends 0.
        long __assignedId = collect400000(b, entity.id != null ? entity.id : 0, 3, __id1, jsonStr, __id4,
                paperType, __id2, printDev, __id3, language);
        // After this, k and any later put of the same object use the stored id instead of 0.
        entity.id = __assignedId;
        return __assignedId;
    }
}
