/*
 * Fits the current bitmap inside the view and centres it by rebuilding the image matrix on every
 * measure. The bitmap size comes from whichever of the image setters last saw a bitmap, and
 * onMeasure uses it to derive scale, centring offsets, fitted content size and pan limits.
 * canScrollHorizontally reads the live matrix translation against those values, so the enclosing
 * VolleyImageViewPager pages only when the image cannot pan further.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView drawn through a matrix that fits the bitmap inside the view and centres it. Touch goes
 * to TouchImageListener and pinch goes to ScaleListener.
 */
public class TouchImageView extends ImageView
{
	Context context;
	Matrix matrix = new Matrix();
	int touchMode = 0;
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	/**
	 * minZoom and maxZoom bound currentZoom, which onMeasure resets to 1.
	 */
	float minZoom = 1;
	float maxZoom = 3;
	float currentZoom = 1;
	float[] matrixValues;
	float offsetX;
	float offsetY;
	float viewWidth;
	float viewHeight;
	float maxOffsetX;
	float maxOffsetY;
	float contentWidth;
	float contentHeight;
	ScaleGestureDetector scaleDetector;
	float bitmapWidth;
	float bitmapHeight;

	public TouchImageView(Context context, AttributeSet attr)
	{
		super(context, attr);
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, (byte) 0));
		// Holds the 3x3 matrix as 9 floats.
		this.matrixValues = new float[9];
		// Placeholder translation; the first onMeasure replaces the whole matrix through setScale.
		this.matrix.setTranslate(1.0F, 1.0F);
		setImageMatrix(this.matrix);
		setScaleType(ScaleType.MATRIX);

		setOnTouchListener(new TouchImageListener(this));
	}

	@Override
	public void setImageBitmap(Bitmap bm)
	{
		super.setImageBitmap(bm);
		if (bm != null)
		{
			// Kept for onMeasure; a null bitmap leaves the previous size in place.
			this.bitmapWidth = bm.getWidth();
			this.bitmapHeight = bm.getHeight();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		// Only bitmap drawables update the stored size; any other drawable keeps the old one.
		if (drawable instanceof BitmapDrawable)
		{
			BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
			if (bitmapDrawable.getBitmap() != null)
			{
				this.bitmapWidth = bitmapDrawable.getBitmap().getWidth();
				this.bitmapHeight = bitmapDrawable.getBitmap().getHeight();
			}
		}
	}

	@Override
	public void setImageResource(int resId)
	{
		setMaxZoom(0.1F);
		super.setImageResource(resId);
		// Passes the loaded drawable back through setImageDrawable so resource images also record
		// their bitmap size.
		setImageDrawable(getDrawable());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The smaller ratio makes the whole bitmap fit. Example: view 1080x1920, bitmap 540x540
		// gives ratios 2 and about 3.56, so scale 2.
		float scale = Math.min(this.viewWidth / this.bitmapWidth, this.viewHeight / this.bitmapHeight);
		// setScale discards any earlier translation, so every measure starts from an unpanned,
		// fitted image.
		this.matrix.setScale(scale, scale);
		setImageMatrix(this.matrix);
		this.currentZoom = 1.0F;
		this.offsetX = (this.viewWidth - scale * this.bitmapWidth);
		this.offsetY = (this.viewHeight - scale * this.bitmapHeight);
		// Half the leftover space on each side centres the image; in the example offsetX is 0 and
		// offsetY is (1920 - 1080) / 2 = 420.
		this.offsetX = (this.offsetX / 2.0F);
		this.offsetY = (this.offsetY / 2.0F);
		this.matrix.postTranslate(this.offsetX, this.offsetY);
		// The fitted image size in view pixels, 1080x1080 in the example.
		this.contentWidth = (this.viewWidth - 2.0F * this.offsetX);
		this.contentHeight = (this.viewHeight - 2.0F * this.offsetY);
		// At currentZoom 1 these reduce to -2 times the offset, e.g. 0 and -840 in the example.
		this.maxOffsetX = (this.viewWidth * this.currentZoom - this.viewWidth - 2.0F * this.offsetX * this.currentZoom);
		this.maxOffsetY = (this.viewHeight * this.currentZoom - this.viewHeight - 2.0F * this.offsetY * this.currentZoom);
		setImageMatrix(this.matrix);
	}

	@Override
	public boolean canScrollHorizontally(int direction)
	{
		// The matrix translation gives how far the image has been panned.
		this.matrix.getValues(this.matrixValues);
		float originX = Math.abs(this.matrixValues[Matrix.MTRANS_X]);
		// Content narrower than the view cannot pan, so the pager takes the swipe.
		if (Math.round(this.contentWidth * this.currentZoom) < this.viewWidth)
			return false;
		// At the left edge, or the right edge below, the image cannot pan that way. Example:
		// content 2160 wide, view 1080, originX 500 gives 500 > 0 and 1580 < 2160, so true.
		if (originX - direction <= 0.0F)
			return false;
		if (originX + this.viewWidth - direction >= Math.round(this.contentWidth * this.currentZoom))
			return false;
		return true;
	}

	public void setMaxZoom(float maxZoom)
	{
		this.maxZoom = maxZoom;
	}
}
