/*
 * Callback receiving the wrapped ClassDisciplineBean that checkClassDiscipline yields, together
 * with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassDisciplineBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICheckClassDisciplineListener {

    void onClassDiscipline(BaseEntity<ClassDisciplineBean> response, String url);
}
