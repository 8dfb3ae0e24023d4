// Stand-in for Firebase Installations' clock helper (under the name the code uses); the code that
// holds it names the type only.
package app.ads;

public abstract class Clock {
}
