/*
 * Adapts a NativeStream to java.io.InputStream so native-backed data can be read through the
 * standard Java stream APIs. Reads are passed straight to the native stream, and a native read
 * that returns 0 bytes for a nonzero request is reported as end of stream (-1). available and skip
 * work out the remaining length as size() minus tell(). reset rewinds to offset 0 instead of
 * returning to a mark.
 */
package com.lorbeza.engine.os;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**************************************************************************************************/
public class NativeInputStream extends InputStream
{
	/**********************************************************************************************/
	public NativeInputStream(NativeStream stream)
	{
		// The stream is required at construction, so the methods below never have to check
		// m_stream for null.
		m_stream = Objects.requireNonNull(stream, "stream");
	}

	/**********************************************************************************************/
	public int available() throws IOException
	{
		// Returns the bytes left, or 0 when the position is at or past the end or the size cannot
		// be read. For example, size 10 at position 4 gives 6.
		try
		{
			long size = m_stream.size();
			long curr = m_stream.tell();

			if (curr >= size)
			{
				return 0;
			}

			size = size - curr;

			// Clamped because the return type is int, so a remaining length beyond 2^31-1 reports
			// Integer.MAX_VALUE.
			if (size > Integer.MAX_VALUE)
			{
				return Integer.MAX_VALUE;
			}

			return (int)size;
		}
		catch (IOException e)
		{
			return 0;
		}
	}

	/**********************************************************************************************/
	public void close() throws IOException
	{
		m_stream.close();
	}

	/**********************************************************************************************/
	public int read() throws IOException
	{
		byte[] buffer = new byte[1];

		// The native read signals end of data by returning 0 bytes, which maps to the InputStream
		// end marker -1.
		if (m_stream.read(buffer, 0, 1) == 0)
		{
			return -1;
		}

		// Masking gives a value from 0 to 255, so a byte of -1 comes back as 255 and cannot be
		// taken for the end marker.
		int ret = buffer[0] & 0xFF;

		return ret;
	}

	/**********************************************************************************************/
	public void reset() throws IOException
	{
		// Ignores any mark and always seeks back to the start of the native stream.
		m_stream.seek(0, NativeStream.SEEK_BEGIN);
	}

	/**********************************************************************************************/
	public long skip(long n) throws IOException
	{
		if (n < 0)
		{
			return 0;
		}

		long size = 0;
		long diff = 0;

		try
		{
			size = m_stream.size();
			diff = m_stream.tell();
		}
		catch (IOException e)
		{
			// If size or position is unavailable, falls back to InputStream.skip, which reads and
			// discards bytes through read().
			return super.skip(n);
		}

		if (diff >= size)
		{
			return 0;
		}

		diff = size - diff;

		// Never seeks past the end. With size 100, position 90 and n 50, it skips 10 and returns
		// 10.
		if (n > diff)
		{
			n = diff;
		}

		m_stream.seek(n, NativeStream.SEEK_CURRENT);

		return n;
	}

	/**********************************************************************************************/
	public int read(byte[] buffer, int offset, int len) throws IOException
	{
		int bytesRead = m_stream.read(buffer, offset, len);

		// A request for 0 bytes returns 0 rather than -1, so only a nonzero request that yields
		// nothing counts as end of stream.
		if ((bytesRead == 0) && (len != 0))
		{
			return -1;
		}

		return bytesRead;
	}

	/**********************************************************************************************/

	private final NativeStream m_stream;
}
/**************************************************************************************************/
