/*
 * Button that, when TypefaceUtil.enabled is true at construction, takes TypefaceUtil's default
 * typeface. Only the constructor used for XML inflation is provided.
 */
package it.elredex.read4me.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import it.elredex.read4me.licensing.TypefaceUtil;

public class MyButton extends Button {

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (TypefaceUtil.enabled) {
			applyTypeface(context, attrs);
		}
	}

	public void applyTypeface(Context context, AttributeSet attrs) {
		setTypeface(TypefaceUtil.getDefaultTypeface(context));
	}
}
