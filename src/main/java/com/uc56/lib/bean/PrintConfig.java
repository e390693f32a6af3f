/*
 * Holds one print-layout element as fields read through getters, with a nested Point for its
 * position and a nested Font for its face and size. The children list nests further elements under
 * it, so a layout forms a tree walked down from the root. Only the y coordinate can change after
 * parsing.
 */
package com.uc56.lib.bean;

import java.util.List;

/**
 * One element of a print layout as the server sends it (parsed with Gson): a label, line, barcode
 * or image placed on the page, or a page holding such elements as children.
 */
public class PrintConfig {
    private String type;
    private String content;
    private String express;
    private String elementBgColor;
    private String direction;
    private int rotate;
    /**
     * Width and length are doubles while height is an int, so only the first two keep fractional
     * values.
     */
    private double width;
    private int height;
    private double length;
    private Point point;
    private Font font;
    /**
     * Never initialised here, so it stays null unless parsing fills it; check it before iterating.
     */
    private List<PrintConfig> children;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getExpress() {
        return express;
    }

    public String getElementBgColor() {
        return elementBgColor;
    }

    public String getDirection() {
        return direction;
    }

    public int getRotate() {
        return rotate;
    }

    public double getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getLength() {
        return length;
    }

    public Point getPoint() {
        return point;
    }

    public Font getFont() {
        return font;
    }

    public List<PrintConfig> getChildren() {
        return children;
    }

    public static class Point {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * The sole setter, which lets a caller shift an element vertically after parsing while x
         * stays as parsed.
         */
        public void setY(int y) {
            this.y = y;
        }
    }

    public static class Font {
        private String name;
        private int size;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }
    }
}
