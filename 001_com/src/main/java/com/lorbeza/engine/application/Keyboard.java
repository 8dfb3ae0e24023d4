package com.lorbeza.engine.application;

/**
 * The engine's key map: GameActivity passes on only the keys the engine handles.
 */
public class Keyboard {
	public static native boolean isKeyHandled(int keyCode);
}
