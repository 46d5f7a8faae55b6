/*
 * Blends two ARGB colours by a clamped fraction and builds a lighting filter that recolours a
 * drawable to one flat colour. The two methods are independent.
 */
package com.k261441919.iba.utils;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;

public class ColorUtils {

	/**
	 * RGB颜色平均公式 startColor endColor progress
	 */
	public static int computeColor(int startColor, int endColor, float progress) {
		int newAlpha, newRed, newGreen, newBlue;
		// The fraction is clamped into [0, 1], so the result never goes past either end colour.
		progress = Math.max(Math.min(progress, 1), 0);
		int alphaStart = Color.alpha(startColor);
		int redStart = Color.red(startColor);
		int greenStart = Color.green(startColor);
		int blueStart = Color.blue(startColor);

		int alphaDiff = Color.alpha(endColor) - alphaStart;
		int redDiff = Color.red(endColor) - redStart;
		int greenDiff = Color.green(endColor) - greenStart;
		int blueDiff = Color.blue(endColor) - blueStart;

		// Each channel moves from its start value by its difference times progress, and the int
		// cast truncates toward zero. For example, black to white at 0.5 gives red 127 (255 × 0.5
		// = 127.5), while white to black gives 128 (-127 + 255).
		newAlpha = (int) (alphaDiff * progress) + alphaStart;
		newRed = (int) (redDiff * progress) + redStart;
		newGreen = (int) (greenDiff * progress) + greenStart;
		newBlue = (int) (blueDiff * progress) + blueStart;

		return Color.argb(newAlpha, newRed, newGreen, newBlue);
	}

	/**
	 * 设置着色
	 */
	public static ColorFilter setDrawableTintColor(Drawable drawable, int colors) {
		// A black multiply colour zeroes the drawable's own RGB and the add colour supplies the
		// RGB of colors, while alpha is left alone, so the shape keeps its transparency. The
		// filter is returned even when drawable is null.
		android.graphics.LightingColorFilter lightImageFilter = new LightingColorFilter(Color.argb(0xFF, 0, 0, 0),
				colors);
		if(drawable != null){
			drawable.setColorFilter(lightImageFilter);	
		}
		return lightImageFilter;
	}
}
