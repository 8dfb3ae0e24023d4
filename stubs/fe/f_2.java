// Stand-in for a file descriptor rewinder's channel source (under the name the code uses).
package fe;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface f_2 {
    FileChannel d() throws IOException;
}
