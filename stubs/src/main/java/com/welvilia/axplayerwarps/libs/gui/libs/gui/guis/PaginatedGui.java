// Small working replacement for the gui toolkit: a gui with pages, the first one shown.
package com.welvilia.axplayerwarps.libs.gui.libs.gui.guis;

public class PaginatedGui extends BaseGui {
    private int pageNum = 1;

    public PaginatedGui(int rows) {
        super(rows);
    }

    public int getCurrentPageNum() {
        return pageNum;
    }
}
