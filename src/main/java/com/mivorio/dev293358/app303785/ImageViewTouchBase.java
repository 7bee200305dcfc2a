package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn through a matrix: a base matrix that fits the (rotated) bitmap inside the view
 * and centres it, followed by a matrix holding the user's zoom and pan. Scale 1 is the fitted
 * image.
 */
public class ImageViewTouchBase extends ImageView
{
	final Handler handler = new Handler(Looper.getMainLooper());
	final Matrix baseMatrix = new Matrix();
	final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	RotatedBitmap bitmapState;
	/** A displayBitmap call made before the view had a size, run by the next layout. */
	private Runnable layoutRunnable;

	public ImageViewTouchBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		Runnable runnable = this.layoutRunnable;
		if (runnable != null)
		{
			this.layoutRunnable = null;
			runnable.run();
		}
		else if (changed && this.bitmapState != null)
		{
			// A new size fits the bitmap again and keeps the user's zoom.
			displayBitmap(this.bitmapState.bitmap, this.bitmapState.getRotation(), false);
		}
	}

	/**
	 * Shows the bitmap fitted to the view. With restore the zoom and pan go back to scale 1,
	 * otherwise they are kept. Before the view has a size the call waits for the layout.
	 */
	public void displayBitmap(Bitmap bitmap, int rotation, boolean restore)
	{
		RotatedBitmap state = new RotatedBitmap(bitmap, rotation);
		if (getWidth() <= 0)
		{
			this.layoutRunnable = new ImageSetRunnable(this, state, restore);
			return;
		}
		this.bitmapState = state;
		super.setImageBitmap(bitmap);
		this.baseMatrix.reset();
		if (bitmap != null)
		{
			float width = getWidth();
			float height = getHeight();
			float scale = Math.min(width / state.rotatedWidth, height / state.rotatedHeight);
			// Rotate about the bitmap centre, scale to fit, then put that centre at the view centre.
			this.baseMatrix.postTranslate(-state.width / 2.0F, -state.height / 2.0F);
			this.baseMatrix.postRotate(state.getRotation());
			this.baseMatrix.postScale(scale, scale);
			this.baseMatrix.postTranslate(width / 2.0F, height / 2.0F);
		}
		if (restore)
		{
			this.suppMatrix.reset();
		}
		applyMatrix();
		center();
	}

	private void applyMatrix()
	{
		this.displayMatrix.set(this.baseMatrix);
		this.displayMatrix.postConcat(this.suppMatrix);
		setImageMatrix(this.displayMatrix);
	}

	/** The zoom over the fitted image, 1 when fitted. */
	public float getScale()
	{
		this.suppMatrix.getValues(this.matrixValues);
		return this.matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Sets the zoom to scale, keeping the image point under the focus in place, then brings the
	 * image back within bounds.
	 */
	public void zoomTo(float scale, float focusX, float focusY)
	{
		this.suppMatrix.getValues(this.matrixValues);
		float ratio = scale / this.matrixValues[Matrix.MSCALE_X];
		float transX = focusX - (focusX - this.matrixValues[Matrix.MTRANS_X]) * ratio;
		float transY = focusY - (focusY - this.matrixValues[Matrix.MTRANS_Y]) * ratio;
		this.suppMatrix.setScale(scale, scale);
		this.suppMatrix.postTranslate(transX, transY);
		applyMatrix();
		center();
	}

	/** Moves the image, but never past its edges (an image smaller than the view stays centred). */
	public void panBy(float dx, float dy)
	{
		this.suppMatrix.postTranslate(dx, dy);
		applyMatrix();
		center();
	}

	private void center()
	{
		RectF offset = getCenterOffset();
		if (offset.left != 0.0F || offset.top != 0.0F)
		{
			this.suppMatrix.postTranslate(offset.left, offset.top);
			applyMatrix();
		}
	}

	/** One step of a fling, bounded like a drag. */
	void scrollBy(float dx, float dy)
	{
		panBy(dx, dy);
	}

	/** The bitmap's bounds on screen, or null without a bitmap. */
	RectF getBitmapRect()
	{
		if (this.bitmapState == null || this.bitmapState.bitmap == null)
		{
			return null;
		}
		RectF rect = new RectF(0.0F, 0.0F, this.bitmapState.width, this.bitmapState.height);
		this.displayMatrix.mapRect(rect);
		return rect;
	}

	/**
	 * The move (left = x, top = y) that centres the image on an axis where it is smaller than the
	 * view, or closes a gap at an edge where it is larger.
	 */
	public RectF getCenterOffset()
	{
		RectF rect = getBitmapRect();
		if (rect == null)
		{
			return new RectF(0.0F, 0.0F, 0.0F, 0.0F);
		}
		return new RectF(axisOffset(rect.left, rect.right, getWidth()), axisOffset(rect.top, rect.bottom, getHeight()), 0.0F, 0.0F);
	}

	private static float axisOffset(float start, float end, float size)
	{
		if (end - start <= size)
		{
			return (size - (end - start)) / 2.0F - start;
		}
		if (start > 0.0F)
		{
			return -start;
		}
		if (end < size)
		{
			return size - end;
		}
		return 0.0F;
	}
}
