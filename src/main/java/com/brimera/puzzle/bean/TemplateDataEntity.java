/*
 * Holds template data in nested lists: a list of templates, each with a picture count and a list
 * of entries. Each entry keeps its points and polygons as raw strings.
 */
package com.brimera.puzzle.bean;

import java.util.List;

public class TemplateDataEntity {

    /**
     * Null until setTemplate is called; the getter returns the list it holds, not a copy.
     */
    private List<TemplateBean> template;

    public List<TemplateBean> getTemplate() {
        return template;
    }

    public void setTemplate(List<TemplateBean> template) {
        this.template = template;
    }

    /**
     * pictureAmount and templateData are set separately, and nothing here checks that the list
     * size matches the count.
     */
    public static class TemplateBean {
        private int pictureAmount;
        private List<TemplateDataBean> templateData;

        public int getPictureAmount() {
            return pictureAmount;
        }

        public void setPictureAmount(int pictureAmount) {
            this.pictureAmount = pictureAmount;
        }

        public List<TemplateDataBean> getTemplateData() {
            return templateData;
        }

        public void setTemplateData(List<TemplateDataBean> templateData) {
            this.templateData = templateData;
        }

    }

    /**
     * Points and polygons are stored unparsed, so the caller reads and parses them.
     */
    public static class TemplateDataBean {

        private String points;
        private String polygons;

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPolygons() {
            return polygons;
        }

        public void setPolygons(String polygons) {
            this.polygons = polygons;
        }

    }
}
