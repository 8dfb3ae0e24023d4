package com.lorbeza.engine.application;

import errorhandling.ErrorHandler;

/**
 * Abstract base that adds nothing of its own to ErrorHandler.
 */
public abstract class GameEngineApplicationBase extends ErrorHandler {
}
