/*
 * Stand-in for the ProgressWheel library view, which no registry serves: a View drawing a circular
 * bar that incrementProgress fills one step of 360 at a time and resetCount empties. It has no spin
 * animation, so stopSpinning only repaints. Written from RecordFragment's calls only.
 */
package com.todddavies.components.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private volatile int progress = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setColor(Color.LTGRAY);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
	}

	/** One step further round the wheel; safe to call from any thread. */
	public void incrementProgress() {
		if (progress < 360) {
			progress++;
			postInvalidate();
		}
	}

	public void resetCount() {
		progress = 0;
		postInvalidate();
	}

	public void stopSpinning() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		rimPaint.setStrokeWidth(stroke);
		barPaint.setStrokeWidth(stroke);
		bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, -90, progress, false, barPaint);
	}
}
