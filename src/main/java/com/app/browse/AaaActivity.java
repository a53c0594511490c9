/*
 * Adds no lifecycle code; onButtonClick receives the activity explicitly and returns without
 * effect.
 */
package com.app.browse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Named only by ButtonClickListener kind 0, which nothing in the app creates; the tree holds no
 * more of this screen than that entry point.
 */
public class AaaActivity extends AppCompatActivity {
    public static void onButtonClick(AaaActivity activity, View view) {
    }
}
