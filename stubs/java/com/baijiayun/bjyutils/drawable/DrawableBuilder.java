// Stand-in for the Baijiayun utils' drawable builder (com.baijiayun.bjyutils.drawable.DrawableBuilder):
// a GradientDrawable (the base drawable when it is one) with the colour, corners and stroke set.
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Chained setters collect settings; build applies them to a mutated GradientDrawable base or a new
 * one, setting colour only when given and a stroke only for positive width.
 */
public class DrawableBuilder {
    private Drawable base;
    private Integer solidColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public DrawableBuilder baseDrawable(Drawable base) {
        this.base = base;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable d = base instanceof GradientDrawable ? (GradientDrawable) base.mutate() : new GradientDrawable();
        if (solidColor != null) {
            d.setColor(solidColor);
        }
        d.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }
}
