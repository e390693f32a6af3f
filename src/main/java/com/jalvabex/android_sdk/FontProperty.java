package com.jalvabex.android_sdk;

import android.graphics.Typeface;

/**
 * The font PrintGraphics draws with: face (null for the default), styles and size in pixels.
 */
public class FontProperty {
    public Typeface sFace;
    public boolean bBold;
    public boolean bItalic;
    public boolean bUnderLine;
    public boolean bStrikeout;
    public int iSize;
}
