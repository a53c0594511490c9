package com.app.browse;

import util.HttpCallback;

/**
 * The source page request of an app search; SearchAppCallback lists the results through outer, and
 * captured is the index of the chosen source.
 */
public abstract class SearchAppActivity$1 extends HttpCallback {
    public final SearchAppActivity outer;
    public final int captured;

    public SearchAppActivity$1(SearchAppActivity outer, int captured) {
        super(1);
        this.outer = outer;
        this.captured = captured;
    }
}
