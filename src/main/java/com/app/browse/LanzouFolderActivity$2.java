package com.app.browse;

import util.HttpCallback;

/** The folder page request of a LanzouFolderActivity refresh; FolderLoadCallback fills the list through activity. */
public abstract class LanzouFolderActivity$2 extends HttpCallback {
    public final LanzouFolderActivity activity;

    public LanzouFolderActivity$2(LanzouFolderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
