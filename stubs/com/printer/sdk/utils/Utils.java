// Stand-in for the SPRT label printer SDK's Utils, not the vendor SDK: wraps text into lines.
package com.printer.sdk.utils;

import com.printer.sdk.PrinterConstants;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    /**
     * Splits content into lines that fit width dots at the given font height: a character of the
     * ASCII range is half the height wide, any other character the full height. At most
     * height / font height lines are kept (at least one); the rest of the text is dropped.
     * Line i (from 0) maps to {its width in dots, its text}.
     */
    public static Map<Integer, String[]> dealContent(String content, int width, int height, PrinterConstants.LableFontSize size) {
        int font = Integer.parseInt(size.name().substring(5));
        int maxLines = Math.max(1, height / font);
        Map<Integer, String[]> lines = new HashMap<>();
        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        for (int i = 0; i < content.length() && lines.size() < maxLines; i++) {
            char c = content.charAt(i);
            int w = c < 0x80 ? font / 2 : font;
            if (lineWidth + w > width && line.length() > 0) {
                lines.put(lines.size(), new String[]{String.valueOf(lineWidth), line.toString()});
                line.setLength(0);
                lineWidth = 0;
            }
            line.append(c);
            lineWidth += w;
        }
        if (line.length() > 0 && lines.size() < maxLines) {
            lines.put(lines.size(), new String[]{String.valueOf(lineWidth), line.toString()});
        }
        return lines;
    }
}
