package com.lorbeza.engine.application;

import errorhandling.ApplicationBase;

/**
 * Abstract base that adds nothing of its own to ApplicationBase.
 */
public abstract class GameEngineApplicationBase extends ApplicationBase {
}
