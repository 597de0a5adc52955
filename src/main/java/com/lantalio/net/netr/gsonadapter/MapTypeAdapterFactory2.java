/*
 * Gson factory for Map types. Objects and arrays are read by an adapter from Gson's own
 * MapTypeAdapterFactory, and every other value becomes a new empty map of the declared type. The
 * inner factory is built here with the same constructor source and called directly, not through
 * the Gson instance, so this factory never gets its own adapter back. Writing goes straight to the
 * inner adapter.
 */
package com.lantalio.net.netr.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Map 字段：null 或不是对象/数组的值（如 ""）读成空 Map，其余交给 Gson 的 MapTypeAdapterFactory
 */
public class MapTypeAdapterFactory2 implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final MapTypeAdapterFactory mapTypeAdapterFactory;

    /**
     * complexMapKeySerialization is handed to Gson's factory, where true writes maps with
     * non-primitive keys as arrays of key-value pairs.
     */
    public MapTypeAdapterFactory2(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.mapTypeAdapterFactory = new MapTypeAdapterFactory(constructorConstructor, complexMapKeySerialization);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        final TypeAdapter<T> delegate = mapTypeAdapterFactory.create(gson, typeToken);
        // A null from the inner factory is passed on so Gson tries the next factory.
        if (delegate == null) {
            return null;
        }
        final ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // Gson's map adapter also reads the array form, a list of [key, value] pairs, so
                // BEGIN_ARRAY goes to it as well.
                if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                    return delegate.read(in);
                }
                // skipValue consumes the unwanted value so the reader is positioned at the next
                // field.
                in.skipValue();
                return constructor.construct();
            }
        };
    }
}
