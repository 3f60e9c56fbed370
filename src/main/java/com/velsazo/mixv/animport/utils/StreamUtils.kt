/*
 * Copies bytes from an input stream to an output stream through an 8 KB buffer, either to end of
 * stream or up to a byte limit, and flushes at the end. copyAndClose is the non-throwing entry
 * point: it copies everything, always closes both streams, and returns success as a Boolean. close
 * swallows IO errors and only logs them.
 */
package com.velsazo.mixv.animport.utils

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import timber.log.Timber

private const val IO_BUFFER_SIZE = 8192
const val END_OF_STREAM = -1
private const val TAG = "StreamUtils"

fun copyAndClose(inputStream: InputStream?, outputStream: OutputStream?): Boolean {
    if (inputStream == null || outputStream == null) {
        return false
    }
    var result = false
    try {
        copy(inputStream, outputStream, -1)
        result = true
    } catch (e: IOException) {
        Timber.w("$TAG: $e")
    } finally {
        close(inputStream)
        close(outputStream)
    }
    return result
}


@Throws(IOException::class)
fun copy(inputStream: InputStream,
         outputStream: OutputStream,
         byteLimit: Int) {
    // A byteLimit of -1 means copy until end of stream.
    if (byteLimit == -1) {
        val buffer = ByteArray(IO_BUFFER_SIZE)
        var len = 0
        while (true) {
            len = inputStream.read(buffer)
            if (len != END_OF_STREAM) {
                outputStream.write(buffer, 0, len)
            } else break
        }
    } else {
        // copy at most byteLimit bytes
        val buffer = ByteArray(IO_BUFFER_SIZE)
        val chunkSize = Math.min(byteLimit, IO_BUFFER_SIZE)
        var len: Int
        var rest = byteLimit.toLong()
        while (true) {
            len = inputStream.read(buffer, 0, chunkSize)
            if (len != END_OF_STREAM) {
                // Once a read reaches the remaining budget, only rest bytes are written and the
                // loop ends; any extra bytes already read are dropped. For byteLimit 10000, the
                // first full read of 8192 leaves rest 1808, and the next read writes just 1808.
                if (rest <= len) {
                    outputStream.write(buffer, 0, rest.toInt())
                    break
                } else {
                    outputStream.write(buffer, 0, len)
                }
                rest -= len.toLong()
            } else break
        }
    }
    outputStream.flush()
}

fun close(stream: Closeable?) {
    stream?.let {
        try {
            stream.close()
        } catch (e: IOException) {
            Timber.w("$TAG: $e")
        }
    }
}
