package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;

public final class SniffWebFragment$1$1 extends util.HttpCallback {
    public final SniffWebFragment$1 this$1;
    public final String val$url;

    public SniffWebFragment$1$1(SniffWebFragment$1 client, String url) {
        super(0);
        this.this$1 = client;
        this.val$url = url;
    }

    @Override
    @SuppressLint({"", "NotifyDataSetChanged"})
    public void onSuccess(int type, Object object) {
        final String[] response = (String[]) object;
        SniffWebFragment sniffWebFragment = this.this$1.this$0;
        sniffWebFragment.context.runOnUiThread(new sniff.SniffResultTask(this, response, this.val$url));
    }

    public static String decryptString(String str) {
        try {
            int i = 0;
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String table = "";
            byte[] bytes = new byte[len];
            int index = 0;
            while (index < len) {
                int j = index * 2;
                bytes[index] = (byte) ((table.indexOf(chars[j]) << 4) | table.indexOf(chars[j + 1]));
                index++;
            }
            byte key = (byte) 0x3c;
            bytes[0] = (byte) (bytes[0] ^ 0x38);
            while (i < bytes.length - 1) {
                bytes[i + 1] = (byte) (bytes[i + 1] ^ key ^ bytes[i]);
                i++;
            }
            return new String(bytes, table);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onFailure() {
    }
}
