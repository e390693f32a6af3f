package com.welravia.ipcall.base.injection.helper;

/**
 * The kinds of resource ResInject can fill a field with.
 */
public enum ResType {
    Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
    Drawable, Integer, IntArray, String, StringArray, Text, TextArray
}
