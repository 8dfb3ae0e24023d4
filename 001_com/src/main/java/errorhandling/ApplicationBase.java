package errorhandling;

import android.app.Application;

/**
 * The application base under GameEngineApplicationBase: the platform's Application, to which the
 * engine's application class adds its service start-up.
 */
public abstract class ApplicationBase extends Application {
}
