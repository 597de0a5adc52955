/*
 * Holds shared helpers: a lazily created singleton, a shared Gson instance, negative request-error
 * codes and toast display. One Toast field is shared by every toast method. showToast reuses it,
 * so repeated calls replace the text. The other show methods and cancelToast swap in a fresh short
 * toast afterwards, so gravity, view or duration do not carry over to the next message.
 */
package com.cyvano.aries.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantalio.net.netr.GsonFactory;

/**
 * name 基础方法类  该类仅处理公共方法
*/
public class BaseUtil {
    private static BaseUtil baseUtil;
    private Gson gson;
    private Toast toast;
    //1、广播标识
    public static final String broadcastTag = "com.ralnoto.wisdomtreeformember.main_notification";
    //2、收藏标识
    public static final String collectionTag = "main_numCollection";
    //3、收藏数量标识
    public static final String collectionNumTag = collectionTag + "_number";
    //4、网络状态，默认为连接
    public static boolean netState = true;//网络状态，为"有网"
    //5、timeout/not200/noNet/jsonException
    public static final int timeout = -1;
    /**
     * The error codes run from -1 to -7 and are all negative.
     */
    public static final int not200 = -2;
    public static final int noNet = -3;
    public static final int jsonException = -4;
    public static final int connectException = -5;
    public static final int url404 = -6;
    public static final int other = -7;

     /**
      * Created on the first call; later calls return the same instance.
      */
     public static BaseUtil init(){
         if (baseUtil==null){
             baseUtil=new BaseUtil();

         }
        return baseUtil;
     }

    public Gson initGson(){
        if (gson==null){
            // The instance is taken from GsonFactory.DEFAULT rather than built here.
            gson= GsonFactory.DEFAULT;
        }
        return gson;
    }

    public void showToast(Context context,String ms) {
        if (context==null){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        // The message is parsed as HTML, so markup in ms is rendered, not shown literally.
        toast.setText(Html.fromHtml(ms));
        toast.show();
    }

    public void showToastPosition(Context context,String ms, int position) {
        if (context==null || TextUtils.isEmpty(ms)){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        toast.setText(Html.fromHtml(ms));
        toast.setGravity(position, 0, 0);
        toast.show();
        // The shown toast keeps its gravity; the field now holds a new toast so the next message
        // is not repositioned.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }
    public void showToastLong(Context context,String ms) {
        if (context==null){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }
        // The duration is set explicitly because an existing toast may have been created short.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(Html.fromHtml(ms));
        toast.show();
        // The replacement is short, so the long duration applies only to this message.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }


    public void showToastView(Context context,View view, int position) {
        if (context==null){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        // The custom view replaces the default text view of the shared toast.
        toast.setView(view);
        toast.setGravity(position, 0, 0);
        toast.show();
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * 取消吐司显示
     */
    public void cancelToast(Context context,int position) {
        if (context==null){
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // A fresh toast replaces the cancelled one so later calls can show again.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        //position 为 -1 时不设置显示位置
        if (position!=-1){
            toast.setGravity(position, 0, 0);
        }
    }


}
