/*
 * Coroutine-style contract for reading a program; failures are thrown as tu0.
 */
package app.ads;

import ads_mobile_sdk.tu0;

public interface ProgramReader {
    Object readProgram(kotlin.coroutines.Continuation continuation) throws tu0;
}
