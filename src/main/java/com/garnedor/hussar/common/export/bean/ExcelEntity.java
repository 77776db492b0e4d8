/*
 * Holds the data for one spreadsheet export: rows as maps from column key to cell value, the
 * column headings as ExcelTitle entries, and two flags, blankTop and blankLeft, kept as plain
 * state for the export code to read.
 */
package com.garnedor.hussar.common.export.bean;

import java.util.List;
import java.util.Map;

public class ExcelEntity {
    /**
     * Each map is one row; this field is read and written through getQuerys/setQuerys, so
     * bean-style access sees the property as querys, not query.
     */
    private List<Map<String, Object>> query;
    private List<ExcelTitle> titles;
    private boolean blankTop;
    private boolean blankLeft;

    public List<Map<String, Object>> getQuerys() {
        return query;
    }

    public void setQuerys(List<Map<String, Object>> querys) {
        this.query = querys;
    }

    public List<ExcelTitle> getTitles() {
        return titles;
    }

    public void setTitles(List<ExcelTitle> titles) {
        this.titles = titles;
    }

    public boolean getBlankTop() {
        return blankTop;
    }

    public void setBlankTop(boolean blankTop) {
        this.blankTop = blankTop;
    }

    public boolean getBlankLeft() {
        return blankLeft;
    }

    public void setBlankLeft(boolean blankLeft) {
        this.blankLeft = blankLeft;
    }
}
