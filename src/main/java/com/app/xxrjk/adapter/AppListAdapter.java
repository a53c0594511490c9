/*
 * Binds each HashMap row to an ItemAppListBinding card. The card has a name and size text, a cover
 * image loaded with Glide, a button whose visibility follows the image branch, and a slanted label
 * whose text and colour depend on the row. Every key, prefix and label is produced at bind time by
 * stringDecrypt with the extra value 35. getItemViewType reports 0 for every row.
 */
package com.app.xxrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.browse.R;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;


public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding view, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _list) {
        ItemAppListBinding holder = (ItemAppListBinding) view;

        // String.valueOf turns a missing key into the text "null", so the comparisons below run on
        // that text instead of failing.
        holder.name.setText(String.valueOf(_data.get(stringDecrypt("",35))).replace(stringDecrypt("",35),""));
        // This uses a cast rather than String.valueOf, so a non-text value throws
        // ClassCastException and a missing key passes null.
        holder.size.setText((CharSequence) _data.get(stringDecrypt("",35)));
        // Three branches pick the image source. Two use a decoded prefix plus a field value; the
        // third uses the raw field value when it contains a decoded marker. The button is shown in
        // every case except the raw-value one.
        if (String.valueOf(_data.get(stringDecrypt("",35))).equals(stringDecrypt("",35))) {
            // Passing Integer.MIN_VALUE to override asks Glide for the original image size, and
            // the 300 ms transition has cross-fading enabled.
            Glide.with(context).load(stringDecrypt("",35) + _data.get(stringDecrypt("",35))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(holder.imageview1);
            holder.materialbutton1.setVisibility(View.VISIBLE);
        } else {
            if (String.valueOf(_data.get(stringDecrypt("",35))).contains(stringDecrypt("",35))) {
                holder.content.setText(String.valueOf(_data.get(stringDecrypt("",35))));
                Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("",35)))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(holder.imageview1);
                holder.materialbutton1.setVisibility(View.GONE);
            }
            else {
                holder.content.setText(String.valueOf(_data.get(stringDecrypt("",35))));
                Glide.with(context).load(stringDecrypt("",35) + _data.get(stringDecrypt("",35))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(holder.imageview1);
                holder.materialbutton1.setVisibility(View.VISIBLE);
            }
        }
        // This check can start a second Glide load into imageview1; Glide replaces the earlier
        // request on that view, so this image is the one shown.
        if (String.valueOf(_data.get(stringDecrypt("",35))).equals(stringDecrypt("",35)) && !String.valueOf(_data.get(stringDecrypt("",35))).contains(stringDecrypt("",35))) {
            Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("",35)))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(holder.imageview1);
            holder.materialbutton1.setVisibility(View.VISIBLE);
            holder.st.setVisibility(View.VISIBLE);
            holder.st.setText(stringDecrypt("",35));
            holder.st.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.error));
        } else {
            // Every branch sets the visibility of st, so a recycled row never keeps the label
            // shown by the row it held before.
            if (String.valueOf(_data.get(stringDecrypt("",35))).contains(stringDecrypt("",35)) || String.valueOf(_data.get(stringDecrypt("",35))).contains(stringDecrypt("",35))) {
                holder.st.setVisibility(View.VISIBLE);
                holder.st.setText(stringDecrypt("",35));
                holder.st.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                holder.st.setVisibility(View.GONE);
            }
        }

    }

	// Decodes a hex string whose bytes are XOR-chained with a key derived from extraInt
	public static String stringDecrypt(String src, int extraInt) {
		try {
			int keyInt = 0x26;
			int extraInt2 = extraInt;
			final String keyCrypt = "";

			// With the 35 passed by every caller here, keyInt becomes 0x26 ^ 0x23 = 0x05; firstKey
			// stays 0x24 and does not depend on extraInt.
			keyInt = keyInt ^ extraInt2;
			int firstKey = 0x24;
			int strLen = src.length() / 2;
			char[] strCharArray = src.toCharArray();
			byte[] byteArray = new byte[strLen];
			for (int i = 0; i < strLen; i++) {
				byteArray[i] = (byte) ((keyCrypt.indexOf(strCharArray[i * 2]) << 4) | keyCrypt.indexOf(strCharArray[i * 2 + 1]));
			}
			// Decoding works in place: byteArray[i-1] already holds the decoded previous byte, so
			// one wrong byte carries into every later one.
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
		// Any exception during decoding is printed and replaced by an empty result.
		return "";

	}

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item){
        // Every row reports type 0, so all rows share one layout and holders are reused between
        // them.
        return 0;
    }

}
