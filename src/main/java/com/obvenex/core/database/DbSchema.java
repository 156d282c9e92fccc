/*
 * Builds the byte form of the ObjectBox model for the two entities, then wraps it together with
 * their entity infos. buildModelBytes sets model-wide values and then defines DbDraftBean and
 * DbPaperBean, in entity id order. createModel turns those bytes into the model object and adds
 * DbDraftBean_ and DbPaperBean_. Every entity id, property id and uid here repeats a number found
 * in the entity classes or their underscore classes.
 */
package com.obvenex.core.database;

import lc.f_2;
import lc.i_2;

public class DbSchema {



  public static void defineDraftBeanSchema(i_2 modelBuilder) {
    // Entity
    i_2.b_2 _DbDraftBean = modelBuilder.e("DbDraftBean");
    // The 1 and its uid repeat DbDraftBean_.__ENTITY_ID and the number on DbDraftBean's
    // annotation. The pair that follows, 18 and its uid, repeats the values given below to
    // paperIsCustom, the property defined last.
    _DbDraftBean.i(1, 6574347851666771002L).j(18, 8245166753716047956L);
    _DbDraftBean.h(1);
    // Id
    _DbDraftBean.k("id", 6).i(1, 7254345644519742981L).g(3); // PROPERTY_TYPE_LONG = 6
    _DbDraftBean.k("picBean", 9).i(2, 8062968218356519096L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("height", 5).i(3, 7731115322317413752L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.k("width", 5).i(4, 2176202910146970877L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.k("paperWidth", 7).i(5, 292109752146871246L); // PROPERTY_TYPE_FLOAT = 7
    _DbDraftBean.k("paperLength", 7).i(6, 7853312749944174668L); // PROPERTY_TYPE_FLOAT = 7
    _DbDraftBean.k("paperType", 5).i(7, 1517931300291945553L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.k("paperColor", 5).i(8, 5786712736931625757L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.k("dataUrl", 9).i(9, 7467279473428229558L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("createTime", 9).i(10, 630763453519537924L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("fmtTime", 9).i(11, 8899582926760823320L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("pic", 9).i(12, 4077834670504334271L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("printType", 9).i(13, 5127403559358034104L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("title", 9).i(14, 7922986351761666179L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("isMirror", 5).i(15, 615375755699261480L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.k("paperName", 9).i(16, 7851985870090510594L); // PROPERTY_TYPE_STRING = 9
    _DbDraftBean.k("paperIsBlackFlag", 5).i(17, 7709364563805307430L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.k("paperIsCustom", 5).i(18, 8245166753716047956L); // PROPERTY_TYPE_INT = 5
    _DbDraftBean.e();
  }
  public static void definePaperBeanSchema(i_2 modelBuilder) {
    // Entity
    i_2.b_2 _DbPaperBean = modelBuilder.e("DbPaperBean");
    // The 2 and its uid match DbPaperBean_.__ENTITY_ID and DbPaperBean's annotation; 5 and its uid
    // repeat the values of language, the property defined last.
    _DbPaperBean.i(2, 7821412960676330454L).j(5, 3682806643195726066L);
    _DbPaperBean.h(1);
    // Id
    _DbPaperBean.k("id", 6).i(1, 117345770614080059L).g(3); // PROPERTY_TYPE_LONG = 6
    _DbPaperBean.k("jsonStr", 9).i(2, 4897965621999822916L); // PROPERTY_TYPE_STRING = 9
    _DbPaperBean.k("paperType", 9).i(3, 1400954824857326561L); // PROPERTY_TYPE_STRING = 9
    _DbPaperBean.k("printDev", 9).i(4, 9082787096838547582L); // PROPERTY_TYPE_STRING = 9
    _DbPaperBean.k("language", 9).i(5, 3682806643195726066L); // PROPERTY_TYPE_STRING = 9
    _DbPaperBean.e();
  }

  /**
   * The bytes are built first; then both entity infos are added, draft then paper, in entity id
   * order 1 then 2.
   */
  public static f_2 createModel() {
    f_2 model = new f_2(buildModelBytes());
    model.p(DbDraftBean_.__INSTANCE);
    model.p(DbPaperBean_.__INSTANCE);
    return model;
  }

  public static byte[] buildModelBytes() {
    i_2 modelBuilder = new i_2();
    modelBuilder.f(2,7821412960676330454L); // lastEntityId: id = 2, uid = 7821412960676330454
    modelBuilder.g(0,0L);
    modelBuilder.h(0,0L);

    // Called in entity id order, draft as 1 and then paper as 2; the paper entity's id and uid are
    // the same pair passed above.
    defineDraftBeanSchema(modelBuilder);
    definePaperBeanSchema(modelBuilder);

    return modelBuilder.c();
  }
}
