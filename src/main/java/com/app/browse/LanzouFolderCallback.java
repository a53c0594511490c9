/*
 * Handles one load-more page for the folder list. It parses the JSON response, pulls out the list
 * stored under a decoded key, appends it to the activity's shared list and notifies the adapter of
 * just the new range. On a parse or null error, or on HTTP failure, it steps the activity's page
 * string back by one and reports the load-more as failed. That way the next pull requests the same
 * page again.
 */
package com.app.browse;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.HttpCallback;

public final class LanzouFolderCallback extends HttpCallback {
    public final LanzouFolderActivity.LoadMoreCallback owner;

    public LanzouFolderCallback(final LanzouFolderActivity.LoadMoreCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String json = (String) result;
        try {
            this.owner.activity.binding.srl.finishLoadMore(true);
            this.owner.activity.map1 = new Gson().fromJson(json, new MapTypeTokenLanzou().getType());
            // The list entry is re-serialized and parsed again so its elements become typed maps.
            // A missing entry ends up null, so the addAll below throws NullPointerException, which
            // is caught as a failure.
            this.owner.activity.listmap1 = new Gson().fromJson(new Gson().toJson(this.owner.activity.map1.get(LanzouFolderCallback.listKey())), new LanzouListTypeToken().getType());
            TransitionManager.beginDelayedTransition(this.owner.activity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            this.owner.activity.listmap.addAll(this.owner.activity.listmap1);
            // Example: 20 existing rows plus 10 new ones gives a size of 30, so insertion starts
            // at 30-10=20 and covers 10 rows.
            Objects.requireNonNull(this.owner.activity.binding.rv.getAdapter()).notifyItemRangeInserted(this.owner.activity.listmap.size() - this.owner.activity.listmap1.size(), this.owner.activity.listmap1.size());
        }
        catch(JsonParseException | NullPointerException e) {
            e.printStackTrace();
            // pg must hold a decimal integer string, because a NumberFormatException from parseInt
            // is not caught here.
            this.owner.activity.pg = String.valueOf(Integer.parseInt(this.owner.activity.pg) - 1);
            this.owner.activity.binding.srl.finishLoadMore(false);
        }
    }

    // Decodes the key of the list entry in the response map.
    public static String listKey() {
        try {
            char[] passWordChars = "".toCharArray();
            byte[] passWord = new byte[4];
            for (int i = 0; i < passWord.length; i++) {
                int pwdIndex = "".indexOf(passWordChars[i * 2]) << 4 |
                        "".indexOf(passWordChars[i * 2 + 1]);
                passWord[i] = (byte) pwdIndex;
            }
            // Always yields four bytes from the first eight characters, using the same chained XOR
            // as the other decoders with 0x46 and 'R' as constants.
            passWord[0] = (byte) (passWord[0] ^ 0x46);
            for (int index = 1; index < passWord.length; index++) {
                int preKey = passWord[index - 1];
                passWord[index] = (byte) (passWord[index] ^ preKey ^ (byte) ('R'));

            }

            return new String(passWord, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {
        this.owner.activity.pg = String.valueOf(Integer.parseInt(this.owner.activity.pg) - 1);
        this.owner.activity.binding.srl.finishLoadMore(false);
    }
}
