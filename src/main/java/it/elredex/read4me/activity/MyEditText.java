package it.elredex.read4me.activity;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import it.elredex.read4me.licensing.TypefaceUtil;

public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (TypefaceUtil.enabled) {
			applyTypeface(context, attrs);
		}
	}

	public void applyTypeface(Context context, AttributeSet attrs) {
		setTypeface(TypefaceUtil.getDefaultTypeface(context));
		// Only an input type of exactly plain text gets the no-suggestions flag. Fields with a
		// variation such as password or email keep their type.
		if (getInputType() == InputType.TYPE_CLASS_TEXT) {
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
	}
}
