/*
 * Pairs a language's display name with its Locale and a separate string form of that locale; the
 * constructor sets all three. Each field has its own setter and none updates another, so changing
 * the Locale leaves the locale string as it was unless it is set too.
 */
package com.obvenex.app.setting.bean;

import java.util.Locale;

public class LanguageBean {

    private Locale languageLocale;
    private String languageLocaleString;
    private String languageName;

    public LanguageBean(String languageName, Locale languageLocale, String languageLocaleString) {
        this.languageName = languageName;
        this.languageLocale = languageLocale;
        this.languageLocaleString = languageLocaleString;
    }

    public Locale getLanguageLocale() {
        return languageLocale;
    }

    public void setLanguageLocale(Locale languageLocale) {
        this.languageLocale = languageLocale;
    }

    public String getLanguageLocaleString() {
        return languageLocaleString;
    }

    public void setLanguageLocaleString(String languageLocaleString) {
        this.languageLocaleString = languageLocaleString;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
