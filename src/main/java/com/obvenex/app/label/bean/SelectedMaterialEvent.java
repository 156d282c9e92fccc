/*
 * Event carrying the id of the material just selected, sent and received through EventBus.
 */
package com.obvenex.app.label.bean;

public class SelectedMaterialEvent {
    private String materialId;

    public SelectedMaterialEvent(String id) {
        this.materialId = id;
    }

    public String getMaterialId() {
        return materialId;
    }

}
