// Stand-in for a Play Games dispatcher (under the name the code uses) that app.games.DataSourceHolder
// hands to the sections it makes.
package app.games;

public class Dispatcher {
}
