package com.lorbeza.engine.application;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Renders single glyphs into an ALPHA_8 bitmap that is uploaded as a GL texture.
 */
public class DynamicFont {
/**
	 * Glyph storage class
	 */
	public class Glyph {
		public int m_xOffset;
		public int m_yOffset;
		public int m_width;
		public int m_height;
		public int m_advance;
	
		public Glyph(int advance, int width, int height, int xOffset, int yOffset) {
			m_advance = advance;
			m_height = height;
			m_width = width;
			m_xOffset = xOffset;
			m_yOffset = yOffset;
		}
	}
	
	// Members
	private Paint	m_paint;
	private Bitmap	m_texture;
	private int		m_width;
	private int		m_height;
	private Canvas	m_canvas;
	private int		m_maxCharWidth;
	private int		m_maxCharHeight;
	private Paint.FontMetricsInt	m_metrics;
	
	private void enumerateSystemFonts(){
	}
	
	/**
	 * Initializer
	 */
	public DynamicFont(String fontName, int fontSize, int textureWidth, int textureHeight) {
		m_width = textureWidth;
		m_height = textureHeight;
		
		// Initialize paint
		m_paint = new Paint();
		setTypefaceFromName(fontName);
		m_paint.setTextSize(fontSize);
		m_paint.setStyle(Paint.Style.FILL);
		m_paint.setAntiAlias(true);
		m_metrics = m_paint.getFontMetricsInt();
		
		m_maxCharHeight = m_metrics.bottom - m_metrics.top;
		// Cell width is 1.25 times the height, rounded up: 20 px tall gives 25 px.
		m_maxCharWidth = (int)Math.ceil(m_maxCharHeight * 1.25);
		
		// Initialize texture bitmap and canvas
		m_texture = Bitmap.createBitmap(m_width, m_height, Bitmap.Config.ALPHA_8);
		// With no density, bitmap and canvas pixels map one to one, unscaled.
		m_texture.setDensity(Bitmap.DENSITY_NONE);
		
		m_canvas = new Canvas(m_texture);
		m_canvas.setDensity(Bitmap.DENSITY_NONE);
	}
	
	/**
	 * Returns the number of pixels the first glyph of the string is to be advanced after being drawn.
	 */
	public int getGlyphAdvance(String glyphs) {
		float[] advances = new float[glyphs.length()];
		
		m_paint.getTextWidths(glyphs, advances);
		
		// Throws on an empty string.
		return (int)Math.ceil(advances[0]);
	}
	
	/**
	 * Return the glyph bounding rect in pixels
	 */
	Rect tmpRect = new Rect();
	/**
	 * Only the first char's width is measured. The height is always the line height.
	 */
	public void getGlyphBounds(String glyph, Rect bounds) {
		m_paint.getTextBounds(glyph, 0, 1, tmpRect);
		bounds.set(0, 0, (int)Math.ceil(tmpRect.width()), getLineHeight());
	}
	
	/**
	 * Returns the height of a line of text in pixels (descent to ascent, plus leading).<br>
	 * This can be used to print multiple lines by calculating the y of the next line by adding the line height to the previous line.
	 */
	public int getLineHeight() {
		return Math.abs(m_metrics.descent - m_metrics.ascent) + m_metrics.leading;
	}
	
	/**
	 * Returns the maximum size of any character in pixels (width).
	 */
	public int getMaxCharWidth() {
		return m_maxCharWidth;
	}
	
	/**
	 * Returns the maximum size of any character in pixels (height).
	 */
	public int getMaxCharHeight() {
		return m_maxCharHeight;
	}
	
	// Scratch buffer for converting a code point to a string
	private static int[] cpBuffer = new int[1];
	private String cpToString(int codepoint) {
		DynamicFont.cpBuffer[0] = codepoint;
		// A supplementary code point yields two chars. An invalid one throws here, outside
		// drawGlyphBitmap's catch.
		return new String(DynamicFont.cpBuffer, 0, 1);
	}
	/**
	 * Draw the char in the texture at (x, y), return its glyph data or NULL if drawing failed.
	 */
	public Glyph addChar(int codepoint, int x, int y) {
		String glyph = cpToString(codepoint);
		
		final Rect bounds = new Rect();
		if (drawGlyphBitmap(glyph, x, y, bounds)) {
			// yOffset is the glyph top relative to the ascent line: top -14 with ascent -16 gives
			// 2.
			return new Glyph(getGlyphAdvance(glyph), bounds.width(), bounds.height(), 0, bounds.top - (int)Math.ceil(m_metrics.ascent));
		}
		return null;
	}
	
	/**
	 * Render the glyph's bitmap in the texture.
	 */
	private boolean drawGlyphBitmap(String glyphs, int x, int y, Rect bounds) {
		m_canvas.save();
		try
		{
			m_paint.getTextBounds(glyphs, 0, glyphs.length(), bounds);
			
			// Clipping to the cell keeps the clear and any oversized glyph from touching
			// neighbouring cells.
			m_canvas.clipRect(new Rect(x, y, x+m_maxCharWidth, y+m_maxCharHeight));
			
			m_canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			m_paint.setColor(0xFFFFFFFF);
			// Offsetting by the bounds puts the ink's top-left at (x, y). Only alpha is stored, so
			// white means full coverage.
			m_canvas.drawText(glyphs, x - bounds.left, y - bounds.top, m_paint);
			
			// Restoring in both paths keeps save and restore balanced.
			m_canvas.restore();
			return true;
		}
		catch(Exception ex)
		{
			Application.trace("drawGlyphBitmap error: %s", ex.getClass().getName());
			m_canvas.restore();
			return false;
		}
	}

	/**
	 * Update OpenGL texture with our cache.
	 */
	private void updateTexture(int textureID) {
		// Uploads the whole bitmap and needs a current GL context on the calling thread. Failures
		// are only traced.
		try {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, this.m_texture, 0);
		} catch (Exception ex) {
			Application.trace("updateTexture error: %s", ex.getClass().getName());
		}
	}
	
	/**
	 * Set text paint Typeface with family name and style description.<br/>
	 * Honor any style tag specified in the name string if possible.
	 * Default to a font style matching the family name style tag (ie: "italic"): <monospace|sans|serif> <bold> <italic>
	 * If the created typeface is not bold while bold was asked for, fake bold rendering is enabled.
	 */
	private void setTypefaceFromName(String name) {
		// A null name throws here.
		name = name.toLowerCase();
		
		// Font style search
		final boolean hasSans = name.indexOf("sans") != -1;
		final boolean hasSerif = name.indexOf("serif") != -1;
		final boolean hasMonospace = name.indexOf("monospace") != -1;
		final boolean hasBold = name.indexOf("bold") != -1;
		final boolean hasItalic = name.indexOf("italic") != -1;
		
		String fontFamily = "";
		
		// Monospace wins over sans, and sans over serif, so "sans-serif" selects sans.
		if (hasMonospace)
		{
			fontFamily = "monospace";			
		}
		else if (hasSans)
		{
			fontFamily = "sans";
		}
		else if (hasSerif)
		{
			fontFamily = "serif";
		}
		
		int style;
		if (hasBold && hasItalic) {
			style = Typeface.BOLD_ITALIC;
		} else if (hasBold) {
			style = Typeface.BOLD;
		} else if (hasItalic) {
			style = Typeface.ITALIC;
		} else {
			style = Typeface.NORMAL;
		}

		Typeface typeFace;
		if (fontFamily.length() != 0) {
			typeFace = Typeface.create(fontFamily, style);
		} else {
			Application.trace("No valid family name found, loading default typeface for style %d", style);
			typeFace = Typeface.create(Typeface.defaultFromStyle(style), style);
		}
		
		m_paint.setTypeface(typeFace);
		m_paint.setFakeBoldText(hasBold && !typeFace.isBold());
		if (m_paint.isFakeBoldText())
		{
			Application.trace("No 'Bold' font available, fake bold rendering enabled.");
		}
		// Italic has no fallback rendering, only a trace.
		if (hasItalic && !typeFace.isItalic())
		{
			Application.trace("No 'Italic' font available.");
		}
   }
}
