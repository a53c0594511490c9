/*
 * Inherits everything from WallOneAdapter, so its cells bind exactly as WallOneAdapter's do.
 */
package com.app.xxrjk.adapter;

import java.util.ArrayList;
import java.util.HashMap;

public class WallTwoAdapter extends WallOneAdapter {

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }
}
