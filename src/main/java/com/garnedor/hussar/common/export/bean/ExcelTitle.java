/*
 * Pairs a column key, title_id, with its heading text, title_text; note that the two-argument
 * constructor takes the id first and the text second.
 */
package com.garnedor.hussar.common.export.bean;

public class ExcelTitle {
    private String title_text;
    private String title_id;

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public ExcelTitle() {
    }

    public ExcelTitle(String title_id, String title_text) {
        this.title_id = title_id;
        this.title_text = title_text;
    }
}
