/*
 * Click callback for an item of type T; the int argument carries a position.
 */
package com.velsazo.mixv.editor.adapters;

import android.support.annotation.NonNull;

public interface OnItemClickListener<T> {

    void onItemClick(int view, @NonNull T t);
}
