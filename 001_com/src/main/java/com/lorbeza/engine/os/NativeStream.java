/*
 * Exposes a native stream handle through native methods for positioning, sizing, truncating,
 * flushing and reading or writing byte ranges. It inherits pointer ownership and close from
 * NativeObject. NativeInputStream relies on read, tell, size and seek.
 */
package com.lorbeza.engine.os;

import java.io.IOException;

/**************************************************************************************************/
public class NativeStream extends NativeObject
{
	/**********************************************************************************************/
	public NativeStream(long pointer)
	{
		super(pointer);
	}

	/**********************************************************************************************/
	native public boolean isOpen();
	native public void flush() throws IOException;
	native public long tell() throws IOException;
	native public long size() throws IOException;
	/**
	 * The second argument selects the origin and takes one of the SEEK_ constants below, paired
	 * with a byte offset from that origin.
	 */
	native public void seek(long offset, int seek) throws IOException;
	native public void truncate() throws IOException;
	/**
	 * Returns the number of bytes transferred. NativeInputStream treats a return of 0 as end of
	 * data.
	 */
	native public int read(byte[] buffer, int offset, int len) throws IOException;
	native public int write(byte[] buffer, int offset, int len) throws IOException;

	/**
	 * Origin values for seek: from the start, from the current position, or from the end.
	 */
	public static final int SEEK_BEGIN     = 0;
	public static final int SEEK_CURRENT   = 1;
	public static final int SEEK_END       = 2;
}
/**************************************************************************************************/
