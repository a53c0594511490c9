package com.app.browse;

import util.HttpCallback;

/** The folder page request of a LanzouFolderActivity load-more; LanzouFolderCallback appends through activity. */
public abstract class LanzouFolderActivity$1 extends HttpCallback {
    public final LanzouFolderActivity activity;

    public LanzouFolderActivity$1(LanzouFolderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
