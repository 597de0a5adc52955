/*
 * Supplies a view holder whose data binding is built lazily on the first getBinding() call and
 * then cached in a field. Creation looks at the second stored type argument: if that mapper class
 * is not DataBinderMapperImpl or a subclass, it is instantiated by reflection and asked for the
 * binder matching the item view's tag. Otherwise, or when no type arguments are stored or
 * reflection throws, the standard DataBindingUtil.bind path is used. A second creation route
 * resolves the mapper class from the generic superclass, or from the declared type of the
 * dataBinderMapper field.
 */
package com.chad.library.adapter.base.util;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 多种情况的泛型，需要动态获取mapperClass
 */
public class BaseBindingVH2<T extends ViewDataBinding,M extends DataBinderMapper> extends
        GenericBindingVH<T,M> {

    private T binding;
    private M dataBinderMapper;
    /**
     * Expected to hold the binding type followed by the mapper type; the mapper route is used only
     * when exactly two entries are present.
     */
    private Type[] actualTypeArguments;

    public BaseBindingVH2(View view) {
        super(view);
    }

    public T getBinding() {
        // A null result is not cached, so creation runs again on each call until it yields a
        // binding.
        return binding != null ? binding : (binding = createBinding());
    }

    private T createBinding() {
        if(actualTypeArguments!=null&&actualTypeArguments.length==2) {
            if (!DataBinderMapperImpl.class.isAssignableFrom(((Class<M>) actualTypeArguments[1]))) {
                try {
                    //利用反射获得实例化
                    Class<M> cls = (Class<M>) actualTypeArguments[1];
                    // The no-argument constructor is used even when it is private, because
                    // setAccessible(true) lifts the access check.
                    Constructor constructor = cls.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    dataBinderMapper = (M) constructor.newInstance();
                    // The mapper maps the item view's tag, as a string, to a layout id and then
                    // builds the binder for itemView with the default component.
                    return (T) dataBinderMapper.getDataBinder(
                            DataBindingUtil.getDefaultComponent(), itemView,
                            dataBinderMapper.getLayoutId(String.valueOf(itemView.getTag())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no mapper type is stored, when the mapper is the default implementation, or
        // when any reflective step threw.
        return DataBindingUtil.bind(itemView);
    }

    /**
     * 根据getMClass()得到的mapper类型创建binding
     */
    private T createBinding2() {
        //默认情况
        if (DataBinderMapperImpl.class.isAssignableFrom(getMClass())) {
            // A default mapper type needs no custom instance, so the standard bind is enough.
            binding = DataBindingUtil.bind(itemView);
        }
        //非默认情况
        else {
            try {
                dataBinderMapper = (M) getMClass().newInstance();
                binding = (T) dataBinderMapper.getDataBinder(
                DataBindingUtil.getDefaultComponent(), itemView, dataBinderMapper.getLayoutId(String.valueOf(itemView.getTag())));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    private Class getMClass() {
        Class cls = null;
        Type type = getClass().getGenericSuperclass();
        //如果是泛型参数的类型
        if (type instanceof ParameterizedType) {
            // 泛型数组
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types[1] != null) {
                cls = types[1].getClass();
            }
        }
        if (cls != null) {
            return cls;
        }else{
            try {
                // The lookup runs on the runtime class, so it finds the field only when that class
                // declares it; otherwise the exception is printed and null is returned.
                Field dataBinder = getClass().getDeclaredField("dataBinderMapper");
                cls = dataBinder.getType();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return cls;
    }
}
