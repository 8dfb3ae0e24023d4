// Stand-in for App Center's log record (under the name the code uses).
package kj;

public class a_2 {
}
