/*
 * Static helpers that BaseFragment uses to find its binding class and call that class's inflate
 * method.
 */
package com.app.xxrjk.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

/** Inflates the view binding a base subclass names, through its static inflate(LayoutInflater, ViewGroup, boolean). */
final class Bindings {
    private Bindings() {
    }

    static Class<?> typeArgument(Class<?> subclass) {
        // Returns the first generic argument of the direct superclass; for class X extends
        // BaseFragment<FooBinding> this is FooBinding.class.
        return (Class<?>) ((ParameterizedType) subclass.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
        try {
            // The receiver is null because inflate is static, and false leaves attaching to the
            // caller.
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (InvocationTargetException e) {
            // Unwrapping the cause means a failure inside inflate, such as bind's
            // NullPointerException, surfaces as itself.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
