package app.ads;

import ads_mobile_sdk.tu0;

public interface ProgramReader {
    /**
     * Takes a continuation and may throw the checked tu0 instead of returning.
     */
    Object readProgram(jn.d_2 continuation) throws tu0;
}
