/*
 * A plain holder pairing a MAC address, fixed at construction since it has no setter, with a name
 * that setName can change.
 */
package com.obvenex.printer.bean;

/** The name the user gave a printer, by its MAC address. */
public class PrinterNameBean {

    private String macAddress;
    private String name;

    public PrinterNameBean(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
