/*
 * Resolves Android resource ids at run time from a resource type and a name string, by reflecting
 * over the app's generated R class. Each public getter fixes the type and hands off to
 * getIdByName. getMainColor chains a color lookup with ContextCompat to return the color value
 * itself.
 */
package com.ralsano.common.signin.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 *
 * 获取指定资源id
 */
public class MResource {


	public static int getMainColor(Context context) {
		// Depends on a color resource with this name existing in the app's R class; getIdByName
		// reports a missing one as 0.
		return ContextCompat.getColor(context, MResource.getColorIdByName(context, "common_main_color"));
	}

	/**
	 * 获取LayoutId
	 */
	public static int getLayoutIdByName(Context context, String name){
		return MResource.getIdByName(context,"layout",name);
	}

	/**
	 * 获取Drawable
	 */
	public static int getDrawableIdByName(Context context, String name){
		return MResource.getIdByName(context,"drawable",name);
	}

	/**
	 * 获取String
	 */
	public static int getStringIdByName(Context context, String name){
		return MResource.getIdByName(context,"string",name);
	}

	/**
	 * 获取ID
	 */
	public static int getViewIdByName(Context context, String name){
		return MResource.getIdByName(context,"id",name);
	}

	/**
	 * 获取color
	 */
	public static int getColorIdByName(Context context, String name){
		return MResource.getIdByName(context,"color",name);
	}

	/**
	 * 获取dimen
	 */
	public static int getDimenIdByName(Context context, String name){
		return MResource.getIdByName(context,"dimen",name);

	}

	/**
	 * 通过name获取资源对应的id
	 **/
	private static int getIdByName(Context context,String className, String name){
		String packageName = context.getPackageName();
		Class r = null;
		int id = 0;
		try {
			// The R class is looked up under the context's package name, so package com.x gives
			// com.x.R.
			r = Class.forName(packageName + ".R");
			Class[] classes = r.getClasses();
			Class desireClass = null;
			for (int j = 0; j < classes.length; j++) {
				// Nested class names have the form com.x.R$layout, so the text after '$' is
				// compared with the requested type.
				if (classes[j].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[j];
					break;
				}

			}
			if(null != desireClass) {
				// Resource ids are static fields, so the argument passed to getInt is not used for
				// the read.
				id = desireClass.getField(name).getInt(desireClass);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		// Any caught failure is printed and 0 is returned, as is an unmatched type.
		return id;
	}
}
