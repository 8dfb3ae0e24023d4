/*
 * Holds five nullable strings describing one stack frame, none of them required. Two constructors
 * fill them: one stores its arguments as given, the other first checks a presence mask, so any
 * field may end up null.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a single frame in a stack trace. All values are optional.
 */
@Serializable
public final class StackFrame {
    @NotNull
    public static final StackFrameCompanion Companion = new StackFrameCompanion();
    public final String absPath;
    public final String context;
    public final String filename;
    public final String function;
    public final String module;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public StackFrame(int seen, String absPath, String context, String filename, String function, String module) {
        // Bits follow parameter order: absPath is 1, context 2, filename 4, function 8, module
        // 0x10; for example seen = 0x05 keeps absPath and filename and sets the other three to
        // null.
        if ((seen & 1) == 0) {
            this.absPath = null;
        } else {
            this.absPath = absPath;
        }
        if ((seen & 2) == 0) {
            this.context = null;
        } else {
            this.context = context;
        }
        if ((seen & 4) == 0) {
            this.filename = null;
        } else {
            this.filename = filename;
        }
        if ((seen & 8) == 0) {
            this.function = null;
        } else {
            this.function = function;
        }
        if ((seen & 0x10) == 0) {
            this.module = null;
            return;
        }
        this.module = module;
    }

    /**
     * Applies no defaults, so null arguments stay null.
     */
    public StackFrame(String absPath, String context, String filename, String function, String module) {
        this.absPath = absPath;
        this.context = context;
        this.filename = filename;
        this.function = function;
        this.module = module;
    }
}
