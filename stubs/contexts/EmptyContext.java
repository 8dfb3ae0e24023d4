// Stand-in for kotlinx.coroutines' empty context, under the name the code uses.
package contexts;

public class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
