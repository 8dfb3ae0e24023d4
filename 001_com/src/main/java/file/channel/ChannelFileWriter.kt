package file.channel

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.copyTo
import java.io.File
import java.io.RandomAccessFile

/**
 * Handles writing a ByteReadChannel to a file, then truncates the file to the number of bytes
 * copied.
 */
class ChannelFileWriter(private val file: File) {

  /**
   * Truncating to the copied byte count removes stale bytes left by a previously longer file.
   */
  suspend operator fun invoke(data: ReaderScope) = RandomAccessFile(file, "rw").use { raFile ->
    raFile.setLength(data.channel.copyTo(raFile.channel, Long.MAX_VALUE))
  }
}
