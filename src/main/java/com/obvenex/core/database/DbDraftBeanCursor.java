/*
 * Writes DbDraftBean objects into ObjectBox. The nested factory builds a cursor bound to the
 * shared DbDraftBean_ instance. The __ID_ constants copy numbers from the DbDraftBean_ Property
 * objects once, at class load. J hands every field to the base class's collect calls, then stores
 * the returned value as the entity's id. k reads the current id through the same getter object
 * that DbDraftBean_ exposes.
 */
package com.obvenex.core.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import oc.c_2;

import rc.b_2;

public final class DbDraftBeanCursor extends Cursor<DbDraftBean> {
    public final static DbDraftBean_.DraftBeanIdGetter ID_GETTER = DbDraftBean_.ID_GETTER;

    /**
     * Each constant is read from its DbDraftBean_ Property once, when this class loads; J passes
     * it next to the matching field value.
     */
    public final static int __ID_picBean = DbDraftBean_.picBean.c;
    public final static int __ID_height = DbDraftBean_.height.c;
    public final static int __ID_width = DbDraftBean_.width.c;
    public final static int __ID_paperWidth = DbDraftBean_.paperWidth.c;
    public final static int __ID_paperLength = DbDraftBean_.paperLength.c;
    public final static int __ID_paperType = DbDraftBean_.paperType.c;
    public final static int __ID_paperColor = DbDraftBean_.paperColor.c;
    public final static int __ID_dataUrl = DbDraftBean_.dataUrl.c;
    public final static int __ID_createTime = DbDraftBean_.createTime.c;
    public final static int __ID_fmtTime = DbDraftBean_.fmtTime.c;
    public final static int __ID_pic = DbDraftBean_.pic.c;
    public final static int __ID_printType = DbDraftBean_.printType.c;
    public final static int __ID_title = DbDraftBean_.title.c;
    public final static int __ID_isMirror = DbDraftBean_.isMirror.c;
    public final static int __ID_paperName = DbDraftBean_.paperName.c;
    public final static int __ID_paperIsBlackFlag = DbDraftBean_.paperIsBlackFlag.c;
    public final static int __ID_paperIsCustom = DbDraftBean_.paperIsCustom.c;

    @c_2
    public static final class DraftBeanCursorFactory implements b_2<DbDraftBean> {
        @Override
        public Cursor<DbDraftBean> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbDraftBeanCursor(tx, cursor, boxStore);
        }
    }

    public DbDraftBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbDraftBean_.__INSTANCE, boxStore);
    }

    /**
     * Returns the entity's id, or 0 when id is null; for example, a bean stored with id 12 gives
     * 12.
     */
    @Override
    public long k(DbDraftBean entity) {
        return ID_GETTER.a(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long J(DbDraftBean entity) {
        // A null String passes 0 in place of its __ID_ constant, which leaves that field out of
        // the put. The int and float fields have no null case, so they are always passed with
        // their constants.
        String picBean = entity.picBean;
        int __id1 = picBean != null ? __ID_picBean : 0;
        String dataUrl = entity.dataUrl;
        int __id7 = dataUrl != null ? __ID_dataUrl : 0;
        String createTime = entity.createTime;
        int __id8 = createTime != null ? __ID_createTime : 0;
        String fmtTime = entity.fmtTime;
        int __id9 = fmtTime != null ? __ID_fmtTime : 0;
        String pic = entity.pic;
        int __id10 = pic != null ? __ID_pic : 0;
        String printType = entity.printType;
        int __id11 = printType != null ? __ID_printType : 0;
        String title = entity.title;
        int __id12 = title != null ? __ID_title : 0;
        String paperName = entity.paperName;
        int __id15 = paperName != null ? __ID_paperName : 0;

        // The eight strings go out four per call. The flag argument is 1 here, 0 in the next two
        // calls and 2 in the last. Only the last call receives the id, and only its result is
        // kept, so the calls must stay in this order.
        collect400000(b, 0, 1,__id1, picBean, __id7, dataUrl, __id8, createTime,
                __id9, fmtTime);
        collect400000(b, 0, 0,__id10, pic, __id11, printType, __id12, title,
                __id15, paperName);
        // The four leading pairs are 0 and null because no strings or byte array remain. The
        // following slots take the six int fields and paperWidth, and the final 0 and 0.0 fill a
        // slot nothing uses.
        collect313311(b, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_height, entity.height,__ID_width, entity.width,__ID_paperType,
                entity.paperType,__ID_paperColor, entity.paperColor,__ID_isMirror,
                entity.isMirror,__ID_paperIsBlackFlag, entity.paperIsBlackFlag,__ID_paperWidth,
                entity.paperWidth, 0, 0.0);
        // paperIsCustom and paperLength travel here because the call before had no free int or
        // float slot left. For a new draft entity.id is null and 0 is passed; for a draft stored
        // as 7, 7 is passed.
        long __assignedId = collect313311(b,entity.id!=null?entity.id:0,2,0,null,
                0,null,0,null,0, null,__ID_paperIsCustom,entity.paperIsCustom,
                0,0,0,0, 0,0, 0,0,
                0,0,__ID_paperLength,entity.paperLength, 0, 0.0);
        // Writing the result back means k, and the next put of this same object, see this id
        // rather than 0.
        entity.id = __assignedId;
        return __assignedId;
    }
}
