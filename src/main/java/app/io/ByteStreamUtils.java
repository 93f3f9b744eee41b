/*
 * Reads an entire InputStream into one byte array by filling a queue of buffers that grow in size,
 * then merging them. readToByteArray owns the queue and the running total. joinBuffers relies on
 * that total matching the bytes stored in the queued buffers, in order.
 */
package app.io;

import com.google.common.base.Preconditions;

import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class ByteStreamUtils {
   static {
      // A discarding output stream; the instance is built and not kept.
      new OutputStream() {
         @Override
         public final String toString() {
            return "ByteStreams.nullOutputStream()";
         }

         @Override
         public final void write(int value) {}

         @Override
         public final void write(byte[] bytes) {
            bytes.getClass();
         }

         @Override
         public final void write(byte[] bytes, int offset, int length) {
            bytes.getClass();
            // Throws IndexOutOfBoundsException when offset or offset + length falls outside
            // 0..bytes.length.
            Preconditions.checkPositionIndexes(offset, length + offset, bytes.length);
         }
      };
   }

   /**
    * Removes buffers from the deque as it goes; if the first buffer already holds exactly
    * totalLength bytes it is returned without copying.
    */
   public static byte[] joinBuffers(ArrayDeque buffers, int totalLength) {
      if (buffers.isEmpty()) {
         return new byte[0];
      } else {
         byte[] first = (byte[])buffers.remove();
         if (first.length == totalLength) {
            return first;
         } else {
            int remaining = totalLength - first.length;
            byte[] result = Arrays.copyOf(first, totalLength);

            while(remaining > 0) {
               byte[] next = (byte[])buffers.remove();
               int count = Math.min(remaining, next.length);
               // Writes at totalLength - remaining, the first unfilled slot, and the min stops at
               // a partly filled last buffer.
               System.arraycopy(next, 0, result, totalLength - remaining, count);
               remaining -= count;
            }

            return result;
         }
      }
   }

   public static byte[] readToByteArray(InputStream stream) throws IOException {
      ArrayDeque buffers = new ArrayDeque(20);
      // highestOneBit(0) is 0, so the max clamps the first buffer to 128 bytes.
      int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));

      int total = 0;
      // 2147483639 is the largest total this code allows in one array.
      while(total < 2147483639) {
         int length = Math.min(bufferSize, 2147483639 - total);
         byte[] buffer = new byte[length];
         buffers.add(buffer);

         int offset = 0;
         while(offset < length) {
            int read = stream.read(buffer, offset, length - offset);
            if (read == -1) {
               // total counts only the bytes actually read, so the last buffer may be only partly
               // filled.
               return joinBuffers(buffers, total);
            }

            offset += read;
            total += read;
         }

         // Sizes go 128, 512, 2048, 8192, then double; saturatedCast keeps the product from
         // overflowing int.
         bufferSize = Ints.saturatedCast((long)bufferSize * (bufferSize < 4096 ? 4 : 2));
      }

      // Once the cap is reached, one more byte means the input cannot fit.
      if (stream.read() != -1) {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      } else {
         return joinBuffers(buffers, 2147483639);
      }
   }
}
