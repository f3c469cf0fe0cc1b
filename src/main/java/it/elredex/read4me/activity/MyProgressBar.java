/*
 * Draws a segmented bar in place of the stock progress drawable. It paints a dark grey border and
 * a black field, then filled blocks up to the progress width. The blocks' colour is parsed from
 * the content description and brightens from left to right.
 */
package it.elredex.read4me.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {

	public MyProgressBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scales each RGB channel by ratio and drops alpha, so the result is always opaque. For
	 * example, 0x80C040 at 0.5 gives 0x406020.
	 */
	private int blendColor(final int c, final float ratio) {
		return Color.rgb((int) (Color.red(c) * ratio), (int) (Color.green(c) * ratio),
				(int) (Color.blue(c) * ratio));
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.DKGRAY);
		p.setStrokeWidth(4);
		canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), p);

		p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.BLACK);
		p.setStrokeWidth(4);
		canvas.drawRect(new Rect(1, 1, getWidth() - 1, getHeight() - 1), p);
		// Progress maps linearly to pixels: 30 of 100 on a 360 px bar fills 108 px.
		final int progress = (int) ((float) getProgress() / getMax() * getWidth());

		float i = 0;

		// Integer division, so each block is width/18 rounded down, which is 20 px on a 360 px
		// bar.
		final float step = getWidth() / 18;

		final int height = getHeight();
		int segment = 3;
		while (i < progress) {

			float stop;
			if (i + step < progress) {
				stop = i + step;
			} else {
				stop = progress;
			}
			// The first block uses 3/18 of the base colour. Each block adds 1/18, capped at full
			// colour from the sixteenth block on.
			final float ratio = Math.min(1, (float) segment / 18);
			// base colour is stored as a hex string in the content description
			int baseColor = Integer.parseInt((String) getContentDescription(), 16);
			int outerColor = blendColor(baseColor, 0.7f * ratio);

			p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(outerColor);
			p.setStrokeWidth(5);
			canvas.drawRect(new Rect((int) i + 1, 1, (int) stop - 1, height - 1), p);

			p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(blendColor(baseColor, ratio));
			p.setStrokeWidth(5);
			canvas.drawRect(new Rect((int) i + 1 + 1, 2, (int) stop - 1 - 1, height - 2), p);
			// leave a 3px gap between segments
			i = stop + 3;
			segment++;
		}
	}
}
