/*
 * Holds a key type, a value type and an entry value together in a nested metadata object. Its
 * static helpers treat a key as field 1 and a value as field 2.
 */
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public final class o0_2<K, V> {

    /**
     * Set once in the constructor, so all three parts stay fixed for the life of the instance.
     */
    public final a_2<K, V> a;

    public static final class a_2<K, V> {

        public final v1$a a;

        public final v1$c b;

        public final entries.EntryValue c;

        public a_2(v1$a keyType, v1$c valueType, entries.EntryValue entryValue) {
            this.a = keyType;
            this.b = valueType;
            this.c = entryValue;
        }
    }

    public o0_2(v1$a keyType, v1$c valueType, entries.EntryValue entryValue) {
        this.a = new a_2<>(keyType, valueType, entryValue);
    }

    // The key is written as field 1 and the value as field 2.
    public static <K, V> int a(a_2<K, V> metadata, K key, V value) {
        return w_2.b(metadata.a, 1, key) + w_2.b(metadata.b, 2, value);
    }

    public static <K, V> void b(o_2 output, a_2<K, V> metadata, K key, V value) throws IOException {
        // The key goes out before the value, matching the field order summed by a.
        w_2.k(output, metadata.a, 1, key);
        w_2.k(output, metadata.b, 2, value);
    }
}
