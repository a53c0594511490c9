/*
 * Inflates the view binding named by the subclass's generic type argument, sets it as content and
 * then hands control to initActivity.
 */
package com.app.xxrjk.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public B binding;
    public Context context;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A null parent inflates the root detached from any container.
        binding = (B) Bindings.inflate(Bindings.typeArgument(getClass()), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        // Runs last, so binding and context are set when subclasses run.
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
