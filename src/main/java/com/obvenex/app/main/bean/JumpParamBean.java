/*
 * Plain holder for one named parameter of a banner jump, with getters and setters and no checks.
 */
package com.obvenex.app.main.bean;

/**
 * One parameter of a banner jump: its type ("string", "int", "boolean", "list"), its name and
 * its value as sent.
 */
public class JumpParamBean {

    private String paramType;
    private String paramName;
    /**
     * Typed as Object because the kind of value varies with paramType; a reader must cast it to
     * match that type, and a mismatch only shows up as a ClassCastException at the cast.
     */
    private Object paramContent;

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Object getParamContent() {
        return paramContent;
    }

    public void setParamContent(Object paramContent) {
        this.paramContent = paramContent;
    }
}
