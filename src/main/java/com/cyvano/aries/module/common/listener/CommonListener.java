/*
 * Groups four callback interfaces used by IModel's memory list, sketch, read-mark and
 * protocol-notify requests. Each delivers a BaseEntity result plus a message string.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * The class holds no state. Its nested interfaces are static and are referred to as
 * CommonListener.IMemoryListListener and so on.
 */
public class CommonListener {

    public interface IMemoryListListener{
        void onMemoryListListener(BaseEntity<MemoryBean> entity, String msg);
    }

    public interface SketchListener{
        void onSketchListener(BaseEntity<SketchBean> entity, String msg);
    }

    public interface ReadListener{
        void onReadListener(BaseEntity<ReadBean> entity ,String msg);
    }

    public interface INotifyWayToServerListener{
        void onNotifyWayToServer(BaseEntity<Object> entity ,String msg);
    }



}
