/*
 * TextView variant that, when TypefaceUtil.enabled is true, uses TypefaceUtil's fallback typeface.
 * Any exception raised during this is swallowed.
 */
package it.elredex.read4me.activity;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import it.elredex.read4me.licensing.TypefaceUtil;

public class MyTextViewNotifica extends TextView {

	public MyTextViewNotifica(Context context) {
		super(context);
		if (TypefaceUtil.enabled) {
			applyNotificaTypeface(context);
		}

	}

	public MyTextViewNotifica(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (TypefaceUtil.enabled) {
			applyNotificaTypeface(context);
		}
	}

	public void applyNotificaTypeface(Context context) {
		try {
			setTypeface(TypefaceUtil.getFallbackTypeface(context));
			// A plain-text input type is replaced by the no-suggestions flag on its own; the text
			// class bits are not kept.
			if (getInputType() == InputType.TYPE_CLASS_TEXT) {
				setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			}

		} catch (Exception e) {

		}
	}
}
