/*
 * Holds one record stored through ObjectBox with a text payload in jsonStr, a printer model, a
 * language, a paper type string and an id. The fields are package-private so DbPaperBeanCursor can
 * read them and write the stored id back.
 */
package com.obvenex.core.database;

import io.objectbox.annotation.Entity;

import nc.i_2;
import nc.s_2;

/**
 * The annotation's number is the uid DbSchema gives DbPaperBean, which buildModelBytes also passes
 * with entity id 2.
 */
@Entity
@s_2(7821412960676330454L)
public class DbPaperBean {
    /**
     * Null until first put; DbPaperBeanCursor.J replaces it with the value returned by its collect
     * call.
     */
    @i_2
    Long id;
    String jsonStr;
    String printDev;//打印机型号
    String language;//语言
    String paperType;//纸张类型

    public Long getId() {
        return id;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public String getLanguage() {
        return language;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPrintDev() {
        return printDev;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPrintDev(String printDev) {
        this.printDev = printDev;
    }

    @Override
    public String toString() {
        return "DbPaperBean{" +
                "id=" + id +
                ", jsonStr='" + jsonStr + '\'' +
                ", printDev='" + printDev + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
