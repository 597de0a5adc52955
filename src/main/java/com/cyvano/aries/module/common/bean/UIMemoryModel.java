/*
 * Turns a MemoryBean page into flat display rows, copying each item's image, title, link, id and
 * timestamp and deriving month, day and time text through DateUtils. While walking the list it
 * keeps the last seen date as a yyyyMMdd string and sets isShow only where the date changes. The
 * first overload skips items with no h5Url; the second keeps every item and continues from a date
 * string that the caller supplies.
 */
package com.cyvano.aries.module.common.bean;

import android.text.TextUtils;

import com.aries.common.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UIMemoryModel implements Serializable {
    public String month;
    public String tvTime;
    public boolean isShow;
    public String day;
    public String picture;
    public String link;
    public String title;
    public String id;
    public long timeStamp;

    /**
     * models.mList must not be null. TextUtils.isEmpty treats both null and an empty string as
     * empty, so items without a link produce no row and do not update the date being tracked. Rows
     * keep the input order.
     */
    public static List<UIMemoryModel> initMemoryModel(MemoryBean models) {
        List<UIMemoryModel> list = new ArrayList<>();
        String temp = "";
        for (int i = 0; i < models.mList.size(); i++) {
            if (!TextUtils.isEmpty(models.mList.get(i).h5Url)) {
                UIMemoryModel model = new UIMemoryModel();
                Date date = new Date(models.mList.get(i).createTime);
                // isShow marks the first row in each run of equal dates. For items on days A, A,
                // B, A in that order it gives true, false, true, true, so there is one true per
                // date only when the input is grouped by date.
                if (!temp.equals(DateUtils.dateToyyyyMMdd(date))) {
                    model.isShow = true;
                    temp = DateUtils.dateToyyyyMMdd(date);
                } else {
                    model.isShow = false;
                }
                model.month = DateUtils.getMonthEng(date);
                model.day = DateUtils.date2DD(date);
                model.picture = models.mList.get(i).img;
                model.title = models.mList.get(i).title;
                model.link = models.mList.get(i).h5Url;
                model.id = models.mList.get(i).id;
                model.timeStamp = models.mList.get(i).createTime;
                model.tvTime = DateUtils.dateMMddhhmm(date);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Applies the same mapping with no h5Url filter, and starts the comparison from the caller's
     * temp, which must use the same yyyyMMdd form. Passing the date of an earlier list's last row
     * gives a matching first item isShow false. The updated temp stays local, so the caller has to
     * read the last row's date itself, and a null temp throws NullPointerException.
     */
    public static List<UIMemoryModel> initMemoryModel(MemoryBean models, String temp) {
        List<UIMemoryModel> list = new ArrayList<>();
        for (int i = 0; i < models.mList.size(); i++) {
            UIMemoryModel model = new UIMemoryModel();
            Date date = new Date(models.mList.get(i).createTime);
            if (!temp.equals(DateUtils.dateToyyyyMMdd(date))) {
                model.isShow = true;
                temp = DateUtils.dateToyyyyMMdd(date);
            } else {
                model.isShow = false;
            }
            model.month = DateUtils.getMonthEng(date);
            model.day = DateUtils.date2DD(date);
            model.picture = models.mList.get(i).img;
            model.title = models.mList.get(i).title;
            model.link = models.mList.get(i).h5Url;
            model.id = models.mList.get(i).id;
            model.timeStamp = models.mList.get(i).createTime;
            model.tvTime = DateUtils.dateMMddhhmm(date);
            list.add(model);
        }
        return list;
    }

}
