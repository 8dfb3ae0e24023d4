package com.lorbeza.engine.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ads.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Overlay showing stats and graphs one page (group) at a time. Callers add entries, then flushStat
 * publishes them for drawing. Prev/Next cycle pages, and Hide makes the view invisible.
 */
public class DebugView extends LinearLayout {
	// Fields
	private static final int COLOR_FOREGROUND	= 0xFFFFFFFF;
	private static final int COLOR_SHADOW		= 0xFF000000;
	private static final int COLOR_GRAPH		= 0xC0000000;
	
	private static final int CAPACITY = 64;
	
	private static final int HISTORY_SIZE = 120;
	
	/**
	 * The add methods fill these lists. flushStat swaps them into the current lists, so a draw
	 * only sees a complete batch.
	 */
	private ArrayList<Stat>		m_newStats		= new ArrayList<Stat>(CAPACITY);
	private ArrayList<Graph>	m_newGraphs		= new ArrayList<Graph>(CAPACITY);
	
	private ArrayList<Stat>		m_currentStats	= new ArrayList<Stat>();
	private ArrayList<Graph>	m_currentGraphs	= new ArrayList<Graph>();
	
	private int m_showGroup = 0;
	private int m_showGroupMax = 0;
	
	private DisplayMetrics	m_metrics;
	private Paint			m_paint;
	private int				m_lineHeight;
	private int				m_lineOffset;
	private int				m_shadowOffset;
	private Xfermode		m_xferNormal;
	private Xfermode		m_xferAdditive;

	// Graph-related fields
	private WeakReference<float[]> m_graphLineBuffer;

	// -- Helper types
	/**
	 * Stats type
	 */
	public enum STAT_TYPE {
		STAT_TYPE_INT,
		STAT_TYPE_FLOAT,
		STAT_TYPE_BOOL,
		STAT_TYPE_STRING,
	}

	/**
	 * Stat
	 */
	public static class Stat {
		private Stat() {}

		public String m_statName;
		public STAT_TYPE m_statType;
		public int m_statGroup;
		public int m_iValue;
		public float m_fValue;		

		public boolean m_bValue;
		public String m_sValue;

		int m_color;
	}
	
	/**
	 * Graph
	 */
	public static class Graph {
		private Graph() {}

		public int m_group;
		public float[] m_history;
		public float m_max;
		public int m_color;
	}
	
	/**
	 * Constructor.
	 */
	public DebugView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		
		Button btPrevious = new Button(context);
		btPrevious.setText("Prev");
		btPrevious.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				previousGroup();
				invalidate();
			}			
		});
		addView(btPrevious);
		
		Button btNext = new Button(context);
		btNext.setText("Next");
		btNext.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				nextGroup();
				invalidate();
			}			
		});
		addView(btNext);
		
		Button btHide = new Button(context);
		btHide.setText("Hide");
		btHide.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setVisibility(View.INVISIBLE);
			}			
		});
		addView(btHide);
		
		// LinearLayout skips onDraw by default; without this nothing is drawn.
		setWillNotDraw(false);
	}
	
	/**
	 * Draw stats graph. Consecutive flat segments are merged to reduce the number of lines drawn.
	 * @param canvas Canvas object to draw itself
	 * @param bounds Where to draw the graph, in pixels.
	 * @param history Stats history, of dimension HISTORY_SIZE
	 * @param maxVal Maximum reference value of the graph, in stats unit.
	 */
	private void drawStatGraph(Canvas canvas, Rect bounds, float[] history, float maxVal, int color) {
		// The segment buffer is held weakly, so it may be collected between draws and rebuilt
		// here.
		float[] points = (m_graphLineBuffer == null) ? null : m_graphLineBuffer.get();
		if (points == null) {
			// Need to instanciate
			points = new float[4*HISTORY_SIZE - 4];
			m_graphLineBuffer = new WeakReference<float[]>(points);
		}

		// Example: a 240x100 area with maxVal 50 gives dx = 2 and dy = 2, so value 25 at index 10
		// lands at (20, 50). history must hold at least HISTORY_SIZE values.
		final float dx = (float) (bounds.right-bounds.left) / HISTORY_SIZE;
		final float dy = (float) (bounds.bottom-bounds.top) / maxVal;

		float x = 0;
		float y = 0;

		int nPoints = 0;

		for (int i = 0; i < HISTORY_SIZE; i++) {
			y = history[i];
			// Negatives clamp to the baseline. Values above maxVal draw above the area.
			if (y < 0)
				y = 0;

			x = Math.round(i * dx + bounds.left);
			y = Math.round(bounds.bottom - (y * dy));

			if (i == 0) {
				// First point
				points[nPoints] = x;
				points[nPoints+1] = y;
				nPoints += 4;

			} else if (i == (HISTORY_SIZE - 1)) {
				// Last point
				points[nPoints-2] = x;
				points[nPoints-1] = y;

			} else if (nPoints >= 8 && 
				points[nPoints-4-3] == y && 
				points[nPoints-4-3+4] == y) {
				// Detecting flat line
				points[nPoints-4] = x;
				points[nPoints-4-2] = x;

			} else {
				// Normal point
				points[nPoints-2] = points[nPoints] = x;
				points[nPoints-1] = points[nPoints+1] = y;
				nPoints += 4;
			}
		}

		m_paint.setColor(color);
		canvas.drawLines(points, 0, nPoints, m_paint);
	}
	
	/**
	 * Draw single line string.
	 * @param canvas Canvas to draw itself
	 * @param text Text to print
	 * @param x Text's upper-left corner X position
	 * @param y Line top Y position
	 * @param color Foreground color
	 */
	private void drawString(Canvas canvas, String text, int x, int y, int color) {
		// Drawing shadow
		m_paint.setColor(COLOR_SHADOW);
		canvas.drawText(text, x+m_shadowOffset, y+m_lineOffset+m_shadowOffset, m_paint);
		
		// Drawing foreground text
		m_paint.setColor(color);
		canvas.drawText(text, x, y+m_lineOffset, m_paint);
	}
	
	/**
	 * Retrieve pre-allocated display metrics object, initialize it if needed.
	 */
	private DisplayMetrics initializeDisplayMetrics() {
		if (m_metrics == null) {
			m_metrics = getContext().getResources().getDisplayMetrics();
		}
		return m_metrics;
	}
	
	/**
	 * Retrieve pre-allocated paint object, instanciate and initialize if needed.
	 */
	private Paint initializePaint() {
		if (m_paint == null) {
			DisplayMetrics metrics = initializeDisplayMetrics();
			m_paint = new Paint();
			m_paint.setAntiAlias(true);
			m_paint.setStrokeWidth(2);
			m_paint.setStyle(Paint.Style.FILL);
			
			float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
			m_paint.setTextSize(size);
			m_paint.setTypeface(Typeface.MONOSPACE);
			m_xferNormal = m_paint.getXfermode();
			// LIGHTEN keeps the brighter pixel where graphs overlap each other or the dark
			// backdrop.
			m_xferAdditive = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
			
			Paint.FontMetricsInt fmi = m_paint.getFontMetricsInt();
			m_lineHeight = Math.abs(fmi.descent - fmi.ascent) + fmi.leading;
			m_lineOffset = -fmi.ascent;
			
			// Two dips, truncated, but never below one pixel on low-density screens.
			m_shadowOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
			if (m_shadowOffset < 1) {
				m_shadowOffset = 1;
			}
		}
		
		return m_paint;
	}
	
	/**
	 * Print graphs.
	 * @param canvas Canvas to draw itself
	 * @param bounds Where to draw the graphs, in pixels.
	 */
	private void printGraphs(Canvas canvas, Rect bounds) {
		for (Graph graph : m_currentGraphs) {
			if (graph.m_group != m_showGroup) continue;
			drawStatGraph(canvas, bounds, graph.m_history, graph.m_max, graph.m_color);
		}
	}
	
	/**
	 * Print stats to debug view.
	 * @param canvas Canvas object to draw itself.
	 * @param line Line where to start draw text.
	 */
	@SuppressLint("DefaultLocale")
	private void printStats(Canvas canvas, int line) {
		for (Stat stat : m_currentStats) {
			if (stat.m_statGroup != m_showGroup) continue;
			
			String text = null;
			switch(stat.m_statType) {
			case STAT_TYPE_INT:
				text = String.format("%s: %d", stat.m_statName, stat.m_iValue);
				break;
			case STAT_TYPE_FLOAT:
				text = String.format("%s: %.2f", stat.m_statName, stat.m_fValue);
				break;
			case STAT_TYPE_BOOL:
				text = stat.m_statName + ": " + stat.m_bValue;
				break;
			case STAT_TYPE_STRING:
				text = StringUtils.concatThree(stat.m_statName, ": ", stat.m_sValue);
				break;
			default:
		        // Unknown types are skipped without consuming a line.
		        continue;
			}
			
			drawString(canvas, text, 0, line*m_lineHeight, stat.m_color);
			line++;
		}
	}
	
	/**
	 * Add graph.
	 * @param group Graphs will be visible if active group equals to this number.
	 * @param history Array of float of dimension <code>HISTORY_SIZE</code>
	 * @param maxVal Possible maximum value of the history.
	 * @param color Graph color. Alpha channel is discarded.
	 */
	public void addGraph(int group, float[] history, float maxVal, int color) {
		final Graph graph = new Graph();
		graph.m_group = group;
		graph.m_history = history;
		graph.m_max = maxVal;
		graph.m_color = adaptColor(color);

		m_newGraphs.add(graph);
	}
	
	public void addStatBoolean(String name, int group, boolean value, int color)
	{
		Stat stat = new Stat();
		stat.m_statName = name;
		stat.m_statType = STAT_TYPE.STAT_TYPE_BOOL;
		stat.m_statGroup = group;
		stat.m_bValue = value;
		stat.m_color = adaptColor(color);
		
		m_newStats.add(stat);
	}
	
	public void addStatFloat(String name, int group, float value, int color) 
	{
		Stat stat = new Stat();
		stat.m_statName = name;
		stat.m_statType = STAT_TYPE.STAT_TYPE_FLOAT;
		stat.m_statGroup = group;
		stat.m_fValue = value;
		stat.m_color = adaptColor(color);
		
		m_newStats.add(stat);
	}
	
	public void addStatInt(String name, int group, int value, int color)
	{
		Stat stat = new Stat();
		stat.m_statName = name;
		stat.m_statType = STAT_TYPE.STAT_TYPE_INT;
		stat.m_statGroup = group;
		stat.m_iValue = value;
		stat.m_color = adaptColor(color);
		
		m_newStats.add(stat);
	}
	
	public void addStatString(String name, int group, String value, int color) 
	{
		Stat stat = new Stat();
		stat.m_statName = name;
		stat.m_statType = STAT_TYPE.STAT_TYPE_STRING;
		stat.m_statGroup = group;
		stat.m_sValue = value;
		stat.m_color = adaptColor(color);
		
		m_newStats.add(stat);
	}
	
	// -- DebugView interface
	
	public void flushStat() {
		// The lists are handed over, not copied. Fresh ones collect the next batch.
		m_currentStats = m_newStats;                    
		m_currentGraphs = m_newGraphs;
		m_newStats = new ArrayList<Stat>(CAPACITY);
		m_newGraphs = new ArrayList<Graph>(CAPACITY);
		
		// The highest group only grows, so pages that later become empty stay reachable.
		for (Stat stat : m_currentStats) {
			if (stat.m_statGroup > m_showGroupMax) {
				m_showGroupMax = stat.m_statGroup;
			}
		}
		for (Graph graph : m_currentGraphs) {
			if (graph.m_group > m_showGroupMax) {
				m_showGroupMax = graph.m_group;
			}
		}
	}
	
	public void nextGroup() {
		m_showGroup += 1;
		if (m_showGroup > m_showGroupMax) {
			m_showGroup = 0;
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initializePaint();

		drawString(canvas, String.format("Page: %d", m_showGroup), 0, 0, COLOR_FOREGROUND);
		printStats(canvas, 2);

		// Show graphs
		Rect graphsArea = new Rect(getWidth() / 2, 0, getWidth(), m_lineHeight * 4);
		// Shifting left by one keeps the right border line inside the view.
		graphsArea.offset(-1, 1);

		m_paint.setColor(COLOR_GRAPH);
		canvas.drawRect(graphsArea, m_paint);
		m_paint.setXfermode(m_xferAdditive);

		printGraphs(canvas, graphsArea);

		// Restores normal blending before the borders are drawn.
		m_paint.setXfermode(m_xferNormal);
		m_paint.setColor(COLOR_FOREGROUND);
		canvas.drawLine(graphsArea.left, graphsArea.bottom, graphsArea.right, graphsArea.bottom, m_paint);
		canvas.drawLine(graphsArea.right, graphsArea.bottom, graphsArea.right, graphsArea.top, m_paint);
	}

	public void previousGroup() {
		m_showGroup -= 1;
		if (m_showGroup < 0) {
			m_showGroup = m_showGroupMax;
		}
	}

	/**
	 * Reset cached resources as display metrics and paint
	 */
	public void resetCached() {
		// The next onDraw rebuilds both from the current resources.
		m_metrics = null;
		m_paint = null;
	}
	
	/**
	 * Example: 0x00FF0000 becomes opaque 0xFFFF0000, so translucent stat or graph colours never
	 * reach the canvas.
	 */
	private static int adaptColor(int color) {
		// Discarding alpha channel that could be garbage if not correctly initialised
		return 0xFF000000 | (color);  
	}
}
