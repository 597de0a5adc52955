/*
 * Builds the shared Gson that AbleClient uses as its Retrofit converter. It registers its own
 * adapters for String and the numeric types in both primitive and boxed form, replacement
 * collection and map factories, and a forwarding factory that searches adapters queued by
 * lazyRegisterTypeAdapters. Queued entries are exact-type factories. The forwarding factory
 * returns the first one that accepts the requested type, or null so that Gson falls through to its
 * other factories.
 */
package com.lantalio.net.netr;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.lantalio.net.netr.gsonadapter.CollectionTypeAdapterFactory2;
import com.lantalio.net.netr.gsonadapter.DoubleNullAdapter;
import com.lantalio.net.netr.gsonadapter.FloatNullAdapter;
import com.lantalio.net.netr.gsonadapter.IntNullAdapter;
import com.lantalio.net.netr.gsonadapter.LongNullAdapter;
import com.lantalio.net.netr.gsonadapter.MapTypeAdapterFactory2;
import com.lantalio.net.netr.gsonadapter.StringNullAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GsonFactory {

    /**
     * Declared above typeAdapterFactory, so buildGson runs during class initialization while that
     * list field is still null.
     */
    public static final Gson DEFAULT = buildGson();

    private static final List<TypeAdapterFactory> typeAdapterFactory = new CopyOnWriteArrayList<>();

    /**
     * 将自定义的 TypeAdapter 登记到待注册列表
     */
    public static void lazyRegisterTypeAdapters(Type type, Object typeAdapter) {
        // The adapter is cast to TypeAdapter, so any other object throws ClassCastException here;
        // the factory matches only the exact type given, not its subtypes.
        typeAdapterFactory.add(TypeAdapters.newFactory(TypeToken.get(type), (TypeAdapter) typeAdapter));
    }

    /**
     * 创建 Gson 对象
     *
     * @return  {@link Gson}
     */
    private static Gson buildGson() {
        // An empty instance-creator map is passed, so no custom InstanceCreator is consulted by
        // the collection and map factories that share it.
        ConstructorConstructor constructorConstructor = new ConstructorConstructor(Collections.emptyMap());
        GsonBuilder builder = new GsonBuilder();
        // Consults the pending list on each lookup, so adapters registered later still reach DEFAULT.
        builder.registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // The static field is read at each lookup rather than captured, so forwarding
                // works once the list exists; if one type is queued twice, the earliest adapter
                // wins.
                for (TypeAdapterFactory factory : typeAdapterFactory) {
                    TypeAdapter<T> adapter = factory.create(gson, type);
                    if (adapter != null) {
                        return adapter;
                    }
                }
                return null;
            }
        });
        // With DEFAULT initialized first, the list is still null here during that build, so this
        // block is skipped and nothing is copied or cleared.
        if (typeAdapterFactory != null && !typeAdapterFactory.isEmpty()) {
            for (int i = 0; i < typeAdapterFactory.size(); i++) {
                builder.registerTypeAdapterFactory(typeAdapterFactory.get(i));
            }
            // 构建完成后清空 typeAdapterFactory
            typeAdapterFactory.clear();
        }
        return builder
                .registerTypeAdapter(String.class, new StringNullAdapter())
                .registerTypeAdapter(Long.class, new LongNullAdapter())
                .registerTypeAdapter(long.class, new LongNullAdapter())
                .registerTypeAdapter(int.class, new IntNullAdapter())
                .registerTypeAdapter(Integer.class, new IntNullAdapter())
                .registerTypeAdapter(double.class, new DoubleNullAdapter())
                .registerTypeAdapter(Double.class, new DoubleNullAdapter())
                .registerTypeAdapter(float.class, new FloatNullAdapter())
                .registerTypeAdapter(Float.class, new FloatNullAdapter())
                .registerTypeAdapterFactory(new CollectionTypeAdapterFactory2(constructorConstructor))
                .registerTypeAdapterFactory(new MapTypeAdapterFactory2(constructorConstructor, false))
                .create();
    }
}
