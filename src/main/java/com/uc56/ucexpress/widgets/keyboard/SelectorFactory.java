/*
 * Collects shape settings through the chained setters of ShapeSelector and turns them into a
 * StateListDrawable. That drawable has one GradientDrawable for the pressed state and one for
 * every other state. The two differ only in background colour; shape, corner radius and stroke are
 * shared. Every colour defaults to transparent and the stroke width to 0, so unset values draw
 * nothing.
 */
package com.uc56.ucexpress.widgets.keyboard;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds pressed/normal backgrounds for the keyboard keys from shape settings.
 */
public class SelectorFactory {

    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    public static class ShapeSelector {
        /**
         * A GradientDrawable shape constant, such as RECTANGLE or OVAL.
         */
        private int shape = GradientDrawable.RECTANGLE;
        /**
         * In pixels; 0 or less means no border is drawn.
         */
        private int strokeWidth;
        private int defaultStrokeColor = Color.TRANSPARENT;
        private int defaultBgColor = Color.TRANSPARENT;
        private int pressedBgColor = Color.TRANSPARENT;
        private float cornerRadius;

        public ShapeSelector setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShapeSelector setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public ShapeSelector setDefaultStrokeColor(int color) {
            this.defaultStrokeColor = color;
            return this;
        }

        public ShapeSelector setDefaultBgColor(int color) {
            this.defaultBgColor = color;
            return this;
        }

        public ShapeSelector setPressedBgColor(int color) {
            this.pressedBgColor = color;
            return this;
        }

        public ShapeSelector setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public StateListDrawable create() {
            StateListDrawable selector = new StateListDrawable();
            // The pressed entry must come first, because a StateListDrawable uses the first state
            // set that matches and the empty set matches every state.
            selector.addState(new int[]{android.R.attr.state_pressed}, shape(pressedBgColor));
            selector.addState(new int[]{}, shape(defaultBgColor));
            return selector;
        }

        private GradientDrawable shape(int bgColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setColor(bgColor);
            drawable.setCornerRadius(cornerRadius);
            // The same stroke colour is used in both states, so the border does not change on
            // press.
            if (strokeWidth > 0) drawable.setStroke(strokeWidth, defaultStrokeColor);
            return drawable;
        }
    }
}
