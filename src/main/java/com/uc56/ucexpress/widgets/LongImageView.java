package com.uc56.ucexpress.widgets;

/**
 * Declares an empty class with no fields or methods.
 */
public class LongImageView {
}
