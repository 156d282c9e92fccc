/*
 * Holds a step's name and its numeric time as public mutable fields.
 */
package com.obvenex.app.label.recognition.bean;

public class StepTime {
    public String name;
    public double time;

    public StepTime(String name, double time) {
        this.name = name;
        this.time = time;
    }
}
