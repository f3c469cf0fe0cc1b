/*
 * TextView that, from either constructor, applies TypefaceUtil's default typeface when
 * TypefaceUtil.enabled is true. Any exception raised while getting or setting the typeface is
 * swallowed, so the inherited typeface stays.
 */
package it.elredex.read4me.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import it.elredex.read4me.licensing.TypefaceUtil;

public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);

		if (TypefaceUtil.enabled) {
			applyTypeface(context);
		}
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (TypefaceUtil.enabled) {
			applyTypeface(context);
		}
	}

	public void applyTypeface(Context context) {
		try {
			setTypeface(TypefaceUtil.getDefaultTypeface(context));
		} catch (Exception e) {

		}
	}
}
