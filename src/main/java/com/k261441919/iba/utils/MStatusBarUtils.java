/*
 * Colours the status bar and switches its icons and text between dark and light so they stay
 * readable. setColor picks the tone from the colour's luminance. setStatusBarTextModel applies the
 * tone through two vendor-specific reflective hooks and, on API 23 and above, through the standard
 * light-status-bar flag. setStatusBarTransparent lets content draw under a clear bar and then
 * applies the tone the same way. Both vendor hooks swallow every exception, so on devices without
 * their fields they change nothing.
 */
package com.k261441919.iba.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏背景修改工具类
 */
public class MStatusBarUtils {
	/**
	 * 根据颜色改变状态栏背景透明度，同时改变状态栏字体颜色
	 */
	public static void setColor(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
		StatusBarUtil.setColor(activity, color, statusBarAlpha);
		// A light background needs dark icons, so a true result here means dark status bar text.
		boolean isLightStatusBar = isLightColor(color);
		setStatusBarTextModel(activity, isLightStatusBar);
	}

	public static boolean isLightColor(@ColorInt int color) {
		// calculateLuminance runs from 0 for black to 1 for white, so white gives true and black
		// gives false.
		return androidx.core.graphics.ColorUtils.calculateLuminance(color) >= 0.5;
	}

	public static void setStatusBarTextModel(Activity activity, boolean isLightStatusBar) {
		// Both vendor hooks run on every device. Where their fields are absent they fail silently,
		// and the standard flag below is still set.
		setMIUIStatusBarDarkIcon(activity, isLightStatusBar);
		setMeizuStatusBarDarkIcon(activity, isLightStatusBar);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decorView = activity.getWindow().getDecorView();
			if (decorView != null) {
				int vis = decorView.getSystemUiVisibility();
				if (isLightStatusBar) {
					// Only the light-status-bar bit is set or masked out, and every other
					// visibility bit already on the decor view is kept.
					vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				} else {
					vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				}
				decorView.setSystemUiVisibility(vis);
			}
		}

	}

	/**
	 * 设置 meizu 状态栏模式
	 */
	private static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
		try {
			Window window = activity.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class
					.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class
					.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			// The flag constant is static, so it is read with a null instance. The bit is then set
			// or cleared in this window's own flag field and written back with setAttributes so
			// the window applies it.
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(lp);
			if (dark) {
				value |= bit;
			} else {
				value &= ~bit;
			}
			meizuFlags.setInt(lp, value);
			window.setAttributes(lp);
		} catch (Exception e) {

		}
	}

	/**
	 * 设置 miui 状态栏模式
	 */
	private static void setMIUIStatusBarDarkIcon(Activity activity, boolean darkmode) {
		Class<? extends Window> clazz = activity.getWindow().getClass();
		try {
			int darkModeFlag = 0;
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// setExtraFlags takes a value and a mask and changes only the masked bits, so passing
			// the flag as the value turns dark icons on and passing 0 turns them off.
			extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
		}
	}

	/**
	 * 状态栏透明
	 */
	public static void setStatusBarTransparent(Activity activity, boolean isLightStatusBar) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and above the window draws the bar background itself, the layout flags let
			// content extend under the bar, and the bar colour becomes transparent. KitKat only
			// gets the translucent flag.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | option);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		setStatusBarTextModel(activity, isLightStatusBar);

	}

}
