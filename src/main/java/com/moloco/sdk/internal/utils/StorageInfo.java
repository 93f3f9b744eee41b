/*
 * An immutable pair of storage byte counts with value equality: equals compares both longs,
 * hashCode combines them, and toString prints both fields.
 */
package com.moloco.sdk.internal.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StorageInfo {
    public final long availableBytes;
    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof StorageInfo)) {
            return false;
        }

        StorageInfo other = (StorageInfo) o;
        if (availableBytes != other.availableBytes) {
            return false;
        }
        return totalBytes == other.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Example: availableBytes 1 and totalBytes 2 give 31 * 1 + 2 = 33, since Long.hashCode of
        // a small non-negative long is the value itself.
        int result = Long.hashCode(availableBytes);
        result = 31 * result + Long.hashCode(totalBytes);
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return new StringBuilder("StorageInfo(availableBytes=").append(availableBytes).append(", totalBytes=").append(totalBytes).append(')').toString();
    }
}
