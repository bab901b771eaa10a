/*
 * Holds a rendered point's pixel array, its size and its anchor offset, as filled by PointDraw.
 */
package com.pritabex.melvotor.map.tiledraw;

public class Texture {
	public int[] mTexture = null;
	public int mTextureWidth = 0;
	public int mTextureHeight = 0;
	public int mImageWidth = 0;
	public int mImageHeight = 0;
	public int mCenterX = 0;
	public int mCenterY = 0;
}
