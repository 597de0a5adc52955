/*
 * Gson factory that wraps whichever adapter Gson would otherwise use for a Collection type: arrays
 * go to that adapter unchanged, and any other value is skipped and replaced by a new empty
 * instance of the declared type. Writing passes straight through to the wrapped adapter.
 */
package com.lantalio.net.netr.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * 集合字段：null 或不是数组的值（如 ""）读成空集合，其余交给 Gson 自带的集合解析
 */
public class CollectionTypeAdapterFactory2 implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory2(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // one.
        if (!Collection.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        // Asking for the delegate with this factory excluded keeps Gson from handing back this
        // same adapter and recursing.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
        final ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.BEGIN_ARRAY) {
                    return delegate.read(in);
                }
                // skipValue consumes the whole value, even a nested object, so the reader stays
                // lined up with the next field.
                in.skipValue();
                return constructor.construct();
            }
        };
    }
}
