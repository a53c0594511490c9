package com.app.browse;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;

public final class FolderLoadCallback extends common.HttpCallback {

    public final LanzouFolderActivity$2 outer;

    public FolderLoadCallback(LanzouFolderActivity$2 outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onResult(int code, Object result) {

    	String json = (String)result;
    	
            try {
                LanzouFolderActivity activity = outer.this$0;
                ((ActivityLanzouFolderBinding) activity.binding).srl.finishRefresh(true);
                activity.map = (HashMap) new jsonparse.JsonParser().fromJson(json, new MapTypeTokenD().type);
                activity.list = (ArrayList) new jsonparse.JsonParser().fromJson(new jsonparse.JsonParser().toJson(activity.map.get(stringDecrypt(""))), new AtlasListToken().type);
                activity.listmap.addAll(activity.list);

            } catch (jsonparse.ParseException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            BaseAdapter adp = new AppListAdapter(outer.this$0.listmap);
            adp.setOnItemClickListener(new androidx.core.view.ufeddu628u640u642_2(this));
            ((ActivityLanzouFolderBinding) outer.this$0.binding).rv.setAdapter(adp);
    }

    @Override
    public final void onFailure() {
        ((ActivityLanzouFolderBinding) outer.this$0.binding).srl.finishRefresh(false);
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String stringDecrypt(String src) {
		try {
			int keyInt = 119;
			int firstKey = 0x73;
			final String keyCrypt = "";

			int strLen = src.length() / 2;
			char[] strCharArray = src.toCharArray();
			byte[] byteArray = new byte[strLen];
			for (int i = 0; i < strLen; i++) {
				byteArray[i] = (byte) ((keyCrypt.indexOf(strCharArray[i * 2]) << 4) | keyCrypt.indexOf(strCharArray[i * 2 + 1]));
			}
			for (int i = 0; i < strLen; i++) {
				if (i == 0) {
					byteArray[i] = (byte) (byteArray[i] ^ firstKey);
				} else {
					byteArray[i] = (byte) (byteArray[i] ^ keyInt ^ byteArray[i-1]);
				}
			}
			String decryString = new String(byteArray, keyCrypt);
			return decryString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
