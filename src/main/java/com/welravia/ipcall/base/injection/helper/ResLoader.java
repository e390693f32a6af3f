/*
 * loadRes maps each ResType to the matching Resources or AnimationUtils call and returns the
 * result as an Object. Primitive results come back boxed. A null context or type, and a missing
 * resource, give null instead of an exception.
 */
package com.welravia.ipcall.base.injection.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;

/**
 * Loads a resource of the given kind; null without a context or for an unknown id.
 */
public class ResLoader {

    public static Object loadRes(ResType type, Context context, int id) {
        if (context == null || type == null) {
            return null;
        }
        Resources res = context.getResources();
        try {
            // Every ResType constant has a case, so the default branch is reached only if the enum
            // gains a constant without a case here.
            switch (type) {
                case Animation:
                    return AnimationUtils.loadAnimation(context, id);
                case Boolean:
                    return res.getBoolean(id);
                case Color:
                    return res.getColor(id);
                case ColorStateList:
                    return res.getColorStateList(id);
                case Dimension:
                    // getDimension returns pixels as a Float. The next two cases convert to int:
                    // the offset truncates and the size rounds, keeping a non-zero size at least 1
                    // px. A dimension of 2.6 px gives 2 and 3.
                    return res.getDimension(id);
                case DimensionPixelOffset:
                    return res.getDimensionPixelOffset(id);
                case DimensionPixelSize:
                    return res.getDimensionPixelSize(id);
                case Drawable:
                    return res.getDrawable(id);
                case Integer:
                    return res.getInteger(id);
                case IntArray:
                    return res.getIntArray(id);
                case String:
                    return res.getString(id);
                case StringArray:
                    return res.getStringArray(id);
                case Text:
                    return res.getText(id);
                case TextArray:
                    return res.getTextArray(id);
                default:
                    return null;
            }
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
