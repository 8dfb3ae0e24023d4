package com.lorbeza.freemium.tapjoy;

/**
 * A pair of coordinates in pixels: a banner's position (x, y) or its size (width, height).
 */
public class Point
{
	public final int x;
	public final int y;

	public Point( int x, int y )
	{
		this.x = x;
		this.y = y;
	}
}
