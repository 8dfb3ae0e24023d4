/*
 * Holds a native pointer as a long and releases it through the native close, which it also
 * implements as AutoCloseable. finalize calls close when the pointer is nonzero, so an object that
 * was never closed explicitly still releases its handle at garbage collection. toString is also
 * native.
 */
package com.lorbeza.engine.os;

/**************************************************************************************************/
public class NativeObject implements AutoCloseable
{
	/**********************************************************************************************/
	public NativeObject(long pointer)
	{
		m_pointer = pointer;
	}

	/**********************************************************************************************/
	public void finalize()
	{
		// A zero pointer means no native handle is held, so finalize skips the native close.
		if (m_pointer != 0)
		{
			close();
		}
	}

	/**********************************************************************************************/
	private long m_pointer;

	/**********************************************************************************************/
	native public void close();
	native public String toString();
}
/**************************************************************************************************/
