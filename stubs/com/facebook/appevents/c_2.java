// Stand-in for a task class of the shipped build under the name the code uses, posted to the main
// thread with a text and a kind. Kind 1 is the Trusted Web Activity's quality-enforcement crash:
// the browser has asked the app to stop with its reason, so the task throws it.
package com.facebook.appevents;

public final class c_2 implements Runnable {
    private final String text;
    private final int kind;

    public c_2(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            throw new IllegalStateException(text);
        }
    }
}
