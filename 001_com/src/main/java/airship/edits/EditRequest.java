/*
 * Holds a target object and an integer kind that picks how the target is later handled.
 */
package airship.edits;

public final class EditRequest {
    public final int kind;
    public final com.urbanairship.b_2 target;

    public EditRequest(com.urbanairship.b_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
