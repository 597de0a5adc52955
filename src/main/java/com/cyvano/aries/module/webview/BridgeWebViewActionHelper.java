/*
 * Wires named calls from a page in a BridgeWebView to native actions. injectAction registers one
 * handler per action name, and each handler decodes its string payload and then either forwards it
 * to the supplied AriesAndroidJsBack or starts an activity or router itself. Payloads are decoded
 * in one of two ways. splitParameters turns a JSON object into its values in document order, so
 * those handlers read arguments by position and ignore key names, while splitParametersForMap
 * keeps the keys, so those handlers read arguments by name. Both helpers use isJson to decide
 * whether the payload is JSON, and otherwise treat the whole string as one argument; only the
 * seven getter handlers at the top reply through the callback.
 */
package com.cyvano.aries.module.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.aries.common.manager.AManager;
import com.aries.common.util.GsonUtil;
import com.aries.common.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyvano.aries.module.fragment.main.company.GoldenSentenceActivity;
import com.cyvano.aries.module.fragment.main.study.activity.CourseNotePublishActivity;
import com.cyvano.aries.module.fragment.main.study.activity.EditHomeworkActivity;
import com.cyvano.aries.module.fragment.main.study.course_classroom.CourseNoteWithChoiceActivity;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.video.DailyNoteDetailActivity;
import com.cyvano.aries.module.newaries.activity.CollegeTeacherCommunityActivity;
import com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity;
import com.cyvano.aries.module.newaries.activity.LinkDiscussActivity;
import com.cyvano.aries.module.newaries.activity.home_organize.HomeHeadlinesDetailsActivity;
import com.cyvano.aries.module.newaries.manager.CcClassroomRouter;
import com.lantalio.common.util.utils.GlobalContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps no fields of its own; all state lives in the view passed to injectAction and in the two
 * arguments each anonymous handler captures.
 */
public class BridgeWebViewActionHelper {
    /**
     * 注册定义好的事件
     *
     * @param bridgeWebView
     */
    public void injectAction(final BridgeWebView bridgeWebView, final AriesAndroidJsBack mAndroidJsActionCompat) {
        // H5调用获取APP_USER_UUID
        bridgeWebView.registerHandler("getappUserUUID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The getter handlers ignore the payload and reply by passing the
                // AriesAndroidJsBack value straight to the callback, which is how the page
                // receives it.
                function.onCallBack(mAndroidJsActionCompat.getappUserUUID());
            }
        });
        // H5调用获取APP_USER_UID
        bridgeWebView.registerHandler("getUserUID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(mAndroidJsActionCompat.getUserUID());
            }
        });
        // H5调用获取APP_USER_NAME
        bridgeWebView.registerHandler("getappUserName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(mAndroidJsActionCompat.getappUserName());
            }
        });
        // H5调用获取APP_USER_HEAD_IMAGE_URL
        bridgeWebView.registerHandler("getappUserHeadImageURL", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(mAndroidJsActionCompat.getappUserHeadImageURL());
            }
        });
        // H5调用获取APP_USER_MOBILE
        bridgeWebView.registerHandler("getappUserMobile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(mAndroidJsActionCompat.getappUserMobile());
            }
        });
        // H5调用获取APP_SOFT_TYPE
        bridgeWebView.registerHandler("getAppSoftType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Appending a string literal turns whatever getAppSoftType returns into text,
                // because the callback only carries a String.
                function.onCallBack(mAndroidJsActionCompat.getAppSoftType() + "");
            }
        });
        // H5调用获取VERSION_CODE
        bridgeWebView.registerHandler("getVersionCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Converted to text the same way as the soft type above, so the page must parse it
                // back if it needs a number.
                function.onCallBack(mAndroidJsActionCompat.getVersionCode() + "");
            }
        });
        // H5跳转到APP登录界面、Android APP指在方法重写中自己实现
        bridgeWebView.registerHandler("goBaseAppLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // From here on most handlers never touch the callback, so the page gets no reply
                // and cannot tell whether the action ran.
                mAndroidJsActionCompat.goBaseAppLogin();
            }
        });
        // H5跳转到智汇帮助界面、Android APP指在方法重写中自己实现
        bridgeWebView.registerHandler("goBaseKefuInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goBaseKefuInfo();
            }
        });

        // H5跳转APP返回键
        bridgeWebView.registerHandler("goBackClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is ignored; the same goBackClass call is reused by closeWindow and
                // by goOpenHeadlinesDetail when it closes the current page.
                mAndroidJsActionCompat.goBackClass();
            }
        });
        // H5调用 Android APP 返回到主页
        bridgeWebView.registerHandler("goBackToRoot", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goBackToRoot();
            }
        });
        //  H5调用 Android APP 进行分享
        bridgeWebView.registerHandler("goOpenShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goOpenShare();
            }
        });

        //  H5调用 Android APP 进行分享
        bridgeWebView.registerHandler("goOpenSharePro", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goOpenSharePro();
            }
        });

        //  H5调用 Android APP 跳转到学生页
        bridgeWebView.registerHandler("goStudentPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goStudentPage();
            }
        });

        //  H5调用 Android APP 显示或隐藏title 传递String(格式：  " 1 " : 显示  ,  " 2 " : 隐藏)
        bridgeWebView.registerHandler("setTitleVisible", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the first value is read, and key names do not matter: {"v":"2"} and the
                // bare payload 2 both give params[0] equal to "2". The value must parse as an
                // integer, or parseInt throws inside the handler.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.setTitleVisible(Integer.parseInt(params[0]));
            }
        });

        //  H5调用 Android APP 设置navigationBar显示或隐藏  " 1 " : 显示  ,  " 2 " : 隐藏
        bridgeWebView.registerHandler("setNavigationBarVisible", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same single-integer rule as setTitleVisible.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.setNavigationBarVisible(Integer.parseInt(params[0]));
            }
        });

        //  H5调用 Android APP 传递String跳转到新的interface
        bridgeWebView.registerHandler("openNewInterface", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A bare string or a one-field JSON object both work here; only the first value is
                // passed on.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.openNewInterface(params[0]);
            }
        });

        // H5与Android传值
        bridgeWebView.registerHandler("openNewInterfaceShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Positional: the first three values pass as strings and the fourth becomes a
                // boolean through Boolean.parseBoolean, which is true only for the text true in
                // any letter case, so "1" gives false. The object needs at least four values, or
                // params[3] is out of range.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.openNewInterfaceShare(params[0], params[1], params[2], Boolean.parseBoolean(params[3]));
            }
        });

        // Android 跳转C端课程页面
        bridgeWebView.registerHandler("go2CCourse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // One value expected; a non-JSON payload is passed through whole.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.go2CCourse(params[0]);
            }
        });

        // 点击视频跳转
        bridgeWebView.registerHandler("goPlayVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Needs at least three values, taken in the order the page writes its keys.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goPlayVideo(params[0], params[1], params[2]);
            }
        });

        // 点击文本或文档跳转
        bridgeWebView.registerHandler("goArticleView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the first value is used, so extra fields in the payload are ignored.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goArticleView(params[0]);
            }
        });

        // H5报名成功后调用Android APP进行关注逻辑
        bridgeWebView.registerHandler("goFocusUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Two values, in order; the second key's name is never looked at.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goFocusUser(params[0], params[1]);
            }
        });
        // 报名直播课进行聊天室和课堂聊天
        bridgeWebView.registerHandler("goAppLive", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Single value; a bare string payload works as well as a one-field object.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goAppLive(params[0]);
            }
        });
        // 报名直播课进行聊天室和课堂聊天(多址版)
        bridgeWebView.registerHandler("goMultiAppLive", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Two positional values, so the page must write the keys in the order
                // goMultiAppLive takes them.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goMultiAppLive(params[0], params[1]);
            }
        });

        // 在APP右上角设置按钮
        bridgeWebView.registerHandler("setNavRightBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Whatever the first value holds is passed on unchanged as text.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.setNavRightBtn(params[0]);
            }
        });

        //  图片相册
        bridgeWebView.registerHandler("goWebAlbum", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Two positional values.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goWebAlbum(params[0], params[1]);
            }
        });

        //  导航角播放视频
        bridgeWebView.registerHandler("goWebWonderVideoPlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Single value forwarded as text.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goWebWonderVideoPlay(params[0]);
            }
        });

        // 导航角名单
        bridgeWebView.registerHandler("goFlowerSystem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Payload ignored; the action needs no arguments.
                mAndroidJsActionCompat.goFlowerSystem();
            }
        });

        // 查看图片
        bridgeWebView.registerHandler("goOpenShareImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goOpenShareImg();
            }
        });

        // 查看图片
        bridgeWebView.registerHandler("goOpenShareImgtoDegrees", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // The second value is optional. {"angle":"90"} gives a one-element array, so
                // angleheight stays 0 and the call is goOpenShareImgtoDegrees(90, 0);
                // {"angle":"90","h":"300"} gives (90, 300).
                int angleheight = 0;
                // The length check keeps a one-value payload from indexing past the array; when a
                // second value is present it must be numeric.
                if (params.length != 1 && params[1] != null) {
                    angleheight = Integer.parseInt(params[1]);
                }
                mAndroidJsActionCompat.goOpenShareImgtoDegrees(Integer.parseInt(params[0]), angleheight);
            }
        });

        // 刷新列表
        bridgeWebView.registerHandler("goRefreshListStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The first value must be numeric; the second is passed as text, so two values are
                // required.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goRefreshListStatus(Integer.parseInt(params[0]), params[1]);
            }
        });

        //Android 传递信息到Android端 跳转AI大班课作业提交页面
        bridgeWebView.registerHandler("goAIStudyWorkListVC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Four positional values; key order in the page's JSON decides which argument each
                // one becomes.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goAIStudyWorkListVC(params[0], params[1], params[2], params[3]);
            }
        });
        //Android 传递信息到Android端 跳转线下课同步-提交分组作业
        bridgeWebView.registerHandler("goSyncCommitTeamwork", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reads fields by key, so their order in the JSON does not matter, and a missing
                // key passes null to createIntent. The fifth argument is the fixed text "-1", not
                // a page value.
                Map<String, String> params = splitParametersForMap(data);
                bridgeWebView.getContext().startActivity(EditHomeworkActivity.createIntent(bridgeWebView.getContext(),
                        params.get("workTitle"), params.get("workId"), params.get("classId"), params.get("businessId"), "-1", params.get("groupId"), params.get("syncType")));
            }
        });
        //Android 传递信息到Android端 跳转线下课同步-提交分组作业 新
        bridgeWebView.registerHandler("goSyncCommitTeamworkV2", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Eleven keyed fields are passed in the order this createIntent call lists them;
                // goCommitTeamworkV2 below calls it with nine positional values instead.
                Map<String, String> params = splitParametersForMap(data);
                bridgeWebView.getContext().startActivity(EditGlobalWorkActivity.createIntent(bridgeWebView.getContext(),
                        params.get("workTitle"), params.get("workId"), params.get("classId"), params.get("businessId"), params.get("businessType"), params.get("updateType"), params.get("squadId"), params.get("reportId"), params.get("groupId"), params.get("syncType"), params.get("classroomId")));
            }
        });

        //Android 传递信息到Android端 跳转提交分组作业
        bridgeWebView.registerHandler("goCommitTeamwork", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Seven positional values are required; fewer put params[6] out of range.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goCommitTeamwork(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
            }
        });


        //Android 传递信息到Android端 跳转提交分组作业 新  
        bridgeWebView.registerHandler("goCommitTeamworkV2", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Positional variant: nine values in document order, started straight from the
                // view's context without going through AriesAndroidJsBack.
                String[] params = splitParameters(data);
                bridgeWebView.getContext().startActivity(EditGlobalWorkActivity.createIntent(bridgeWebView.getContext(),
                        params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8]));
            }
        });

        //Android 传递信息到Android端 进入班级主页
        bridgeWebView.registerHandler("goClassroomHomepage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Three values in order.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goClassroomHomepage(params[0], params[1], params[2]);
            }
        });

        // 有声书课程详情
        bridgeWebView.registerHandler("goBookVideoCourseDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // One value, the first in the payload.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goBookVideoCourseDetail(params[0]);
            }
        });
        // 视频课程笔记页面
        bridgeWebView.registerHandler("goVideoCourseNotePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The third value must parse as an int; the first two pass as text.
                String[] params = splitParameters(data);
                mAndroidJsActionCompat.goVideoCourseNotePage(params[0], params[1], Integer.parseInt(params[2]));
            }
        });
        // 视频书籍笔记页面
        bridgeWebView.registerHandler("goVideoBookNotePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Four values; only the third is converted, to int.
                mAndroidJsActionCompat.goVideoBookNotePage(params[0], params[1], Integer.parseInt(params[2]), params[3]);
            }
        });

        //Android 保存图片
        bridgeWebView.registerHandler("saveImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // First value only, passed unchanged.
                mAndroidJsActionCompat.saveImage(params[0]);
            }
        });
        // Android 跳转至视频体验课界面
        bridgeWebView.registerHandler("goCourseExpreience", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Single value forwarded as text.
                mAndroidJsActionCompat.goCourseExpreience(params[0]);
            }
        });
        // android 保存视频
        bridgeWebView.registerHandler("saveVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // First value only, passed unchanged.
                mAndroidJsActionCompat.saveVideo(params[0]);
            }
        });
        //保存屏幕为图片
        bridgeWebView.registerHandler("saveScreenToImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Payload ignored; the action takes no arguments.
                mAndroidJsActionCompat.saveScreenToImage();
            }
        });
        //相册
        bridgeWebView.registerHandler("goAlbum", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mAndroidJsActionCompat.goAlbum();
            }
        });
        //打开文件链接
        bridgeWebView.registerHandler("goOpenFileUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Two positional values.
                mAndroidJsActionCompat.goOpenFileUrl(params[0], params[1]);
            }
        });
        //进入有声书课程详情/播放
        bridgeWebView.registerHandler("goBookCourseDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Three positional values.
                mAndroidJsActionCompat.goBookCourseDetail(params[0], params[1], params[2]);
            }
        });
        //Android 传递id给Android 请求支付宝支付请求gid 请求统一接口订单支付签名
        bridgeWebView.registerHandler("requestAliOrderGid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Four values in order; because keys are dropped, the page must send them in the
                // order of requestAliOrderGid's parameters.
                mAndroidJsActionCompat.requestAliOrderGid(params[0], params[1], params[2], params[3]);
            }
        });
        //Android 传递id给Android 请求微信支付请求gid 请求统一接口订单支付签名
        bridgeWebView.registerHandler("requestWxOrderGid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Same four-value positional layout as the Alipay handler above.
                mAndroidJsActionCompat.requestWxOrderGid(params[0], params[1], params[2], params[3]);
            }
        });
        // Android 注册  js 事件
        bridgeWebView.registerHandler("registerJsAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // One value, handed to registerJsAction as text.
                mAndroidJsActionCompat.registerJsAction(params[0]);
            }
        });
        //执行 js 方法
        bridgeWebView.registerHandler("dispatchJsAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Two values in order, forwarded to dispatchJsAction.
                mAndroidJsActionCompat.dispatchJsAction(params[0], params[1]);
            }
        });
        //Android 传递消息到Android端 调用微信分享到微信平台
        bridgeWebView.registerHandler("goWXAppShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Six positional values are required.
                mAndroidJsActionCompat.goWXAppShare(params[0], params[1], params[2], params[3], params[4], params[5]);
            }
        });

        //Android 传递消息到Android端 Android 跳转对外公开（exported）的页面
        bridgeWebView.registerHandler("goAndroidEveryWhere", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Two positional values.
                mAndroidJsActionCompat.goAndroidEveryWhere(params[0], params[1]);
            }
        });

        // (小组讨论),调用该方法接口,实现跳转到投票页面,Android进行处理
        bridgeWebView.registerHandler("goEditVote", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Four positional values.
                mAndroidJsActionCompat.goEditVote(params[0], params[1], params[2], params[3]);
            }
        });

        // 在课堂中（课后问答、课堂讨论）打开视频时调用
        bridgeWebView.registerHandler("playVideoForClassRoom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Two values in order.
                mAndroidJsActionCompat.playVideoForClassRoom(params[0], params[1]);
            }
        });
       // 即时播放
        bridgeWebView.registerHandler("goPlayInstantVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Four values in order.
                mAndroidJsActionCompat.goPlayInstantVideo(params[0], params[1], params[2], params[3]);
            }
        });

        // 进行金句打卡
        bridgeWebView.registerHandler("goGoldenSentence", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Payload ignored.
                mAndroidJsActionCompat.goGoldenSentence();
            }
        });

        //预览监测放大图片
        bridgeWebView.registerHandler("previewImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // First value only.
                mAndroidJsActionCompat.previewImage(params[0]);
            }
        });

        //复制
        bridgeWebView.registerHandler("setCopyString", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Copies the raw payload rather than a parsed value, so a JSON body lands on the
                // clipboard as its full text. The clip label is null, and a short toast confirms
                // the copy.
                ClipboardManager cmb = (ClipboardManager) GlobalContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, data));
                ToastUtils.show(GlobalContext.getAppContext(), "已复制", Toast.LENGTH_SHORT);
            }
        });

        //金句打卡
        bridgeWebView.registerHandler("goGoldenSentenceById", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // The second value is parsed as a long, while the screen title is a fixed text;
                // the activity is started from the application context.
                GoldenSentenceActivity.startAction(GlobalContext.getAppContext(), "每日打卡", params[0], Long.parseLong(params[1]));
            }
        });

        //进入活动详情
        bridgeWebView.registerHandler("goMeetItemDetail", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // One value, the first in the payload.
                mAndroidJsActionCompat.goMeetItemDetail(params[0]);
            }
        });

        //进入电子书详情
        bridgeWebView.registerHandler("goListenBookDetail", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Three positional values.
                mAndroidJsActionCompat.goListenBookDetail(params[0], params[1], params[2]);
            }
        });

        //跳转到导航角视频
        bridgeWebView.registerHandler("goWebWonderVideoDetail", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Three positional values.
                mAndroidJsActionCompat.goWebWonderVideoDetail(params[0], params[1], params[2]);
            }
        });

        //跳转到素材详情
        bridgeWebView.registerHandler("goIdeaDataDetail", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Three positional values.
                mAndroidJsActionCompat.goIdeaDataDetail(params[0], params[1], params[2]);
            }
        });

        //直接跳转到个人主页
        bridgeWebView.registerHandler("goHomePageByUserId", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // The second value becomes a boolean through Boolean.parseBoolean, so only the
                // text true turns it on; three values are needed.
                mAndroidJsActionCompat.goHomePageByUserId(params[0], Boolean.parseBoolean(params[1]), params[2]);
            }
        });

        //直接跳转到话题详情
        bridgeWebView.registerHandler("goCommunityItemDetail", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // First value only.
                mAndroidJsActionCompat.goCommunityItemDetail(params[0]);
            }
        });

        //直接跳转到问答详情
        bridgeWebView.registerHandler("goCommunityQuestionItemDetail", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // First value only.
                mAndroidJsActionCompat.goCommunityQuestionItemDetail(params[0]);
            }
        });

        //跳转线上课堂
        bridgeWebView.registerHandler("goOnLineClassroom", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Expects five positional values. params[0] equal to "1" sets the flag, params[2]
                // and params[4] go to the router, and params[1] and params[3] are not read. For
                // example, values ["1","x","r9","y","2"] build the router with ("r9", true, "2").
                new CcClassroomRouter(bridgeWebView.getContext(), params[2], !TextUtils.isEmpty(params[0]) && params[0].equals("1") ? true : false, params[4]).jumpClassroom();
            }
        });



        // H5跳转离线课堂
        bridgeWebView.registerHandler("goOffLineClassroomHomePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Keyed fields: "1".equals makes a missing isCoach read as false instead of
                // throwing.
                Map<String, String> params = splitParametersForMap(data);
                // This handler calls jumpOfflineClassroomDirect, whereas both online handlers call
                // jumpClassroom.
                new CcClassroomRouter(bridgeWebView.getContext(), params.get("classRoomId"),
                        "1".equals(params.get("isCoach")), params.get("status")).jumpOfflineClassroomDirect();
            }
        });


        //跳转线上课堂(首页)
        bridgeWebView.registerHandler("goOnLineClassroomHomepage", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Same router as goOnLineClassroom with a compact three-value layout: the flag
                // first, then the id, then the value passed last.
                new CcClassroomRouter(bridgeWebView.getContext(), params[1], "1".equals(params[0]), params[2]).jumpClassroom();

            }
        });

        //跳转我的讨论
        bridgeWebView.registerHandler("goTeamworkLinkDiscuss", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String[] params = splitParameters(data);
                // Four positional values go into the LinkDiscussActivity intent, started from the
                // view's context.
                bridgeWebView.getContext().startActivity(LinkDiscussActivity.createIntent(bridgeWebView.getContext(), params[0], params[1], params[2], params[3]));

            }
        });

        //聊天
        bridgeWebView.registerHandler("goChatPrivateConversation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Keyed fields; a missing key passes null to startConversationActivity.
                AManager.getInstance().startConversationActivity(bridgeWebView.getContext(), params.get("conversationType"), params.get("targetId"), params.get("title"));
            }
        });

        //跳转课程详情
        bridgeWebView.registerHandler("goBaseAppCourse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Only courseId and role are read; goCourseStudy below calls startAction with six
                // keyed fields.
                StudyDetailsActivity.startAction(bridgeWebView.getContext(), params.get("courseId"), params.get("role"));
            }
        });


        //跳转课程学习
        bridgeWebView.registerHandler("goCourseStudy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Six keyed fields; field order in the JSON does not matter here.
                StudyDetailsActivity.startAction(bridgeWebView.getContext(), params.get("courseId"), params.get("classId"),
                        params.get("courseType"), params.get("pCourseId"), params.get("pCourseType"), params.get("role"));
            }
        });

        //学习进入课程交流
        bridgeWebView.registerHandler("goStudyCourseCommunity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Started through the Kotlin companion object, with five keyed fields.
                CollegeTeacherCommunityActivity.Companion.startAction(bridgeWebView.getContext()
                        , params.get("courseId"), params.get("courseType"), params.get("classId"), params.get("className"), params.get("role"));
            }
        });

        //Android端 生成图片
        bridgeWebView.registerHandler("goOpenShareGeneratedImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Keyed counterpart of goOpenShareImgtoDegrees: angle and height are both required
                // here, because a missing key hands null to Integer.parseInt, which throws
                // NumberFormatException.
                mAndroidJsActionCompat.goOpenShareImgtoDegrees(Integer.parseInt(params.get("angle")), Integer.parseInt(params.get("height")));
            }
        });

        //Android 传递信息到Android端 跳转保存文件动作
        bridgeWebView.registerHandler("goOpenSaveFileUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // isShare is true only for the exact text "1"; the other missing keys pass null.
                AManager.getInstance().startDownloadHtmlActivity(bridgeWebView.getContext(), params.get("url"), params.get("title"), params.get("subtitle"), params.get("icon"), params.get("downloadUrl"), "1".equals(params.get("isShare")));
            }
        });

        //打开头条详情
        bridgeWebView.registerHandler("goOpenHeadlinesDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Only showId is forwarded as an extra.
                Intent intent = new Intent(bridgeWebView.getContext(), HomeHeadlinesDetailsActivity.class);
                intent.putExtra("showId", params.get("showId"));
                bridgeWebView.getContext().startActivity(intent);
                // The detail page is started before the optional close, so it is already launched
                // when the current page goes away; only withKill equal to "1" triggers the close.
                if ("1".equals(params.get("withKill"))) {
                    mAndroidJsActionCompat.goBackClass();
                }
            }
        });

        //关闭当前页面
        bridgeWebView.registerHandler("closeWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same call as goBackClass, so both names close the page the same way.
                mAndroidJsActionCompat.goBackClass();
            }
        });

        //跳转前往课程知识地图
        bridgeWebView.registerHandler("goCoursePacksNote", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // The intent is built with the application context but started from the view's
                // context.
                Intent intent = new Intent(GlobalContext.getAppContext(), CourseNoteWithChoiceActivity.class);
                intent.putExtra("showTitle", "知识地图");
                String courseType = params.get("courseType");
                // Course type "7" sends the id as pCourseId together with classId; every other
                // type, including a missing one, sends it as courseId alone. For example,
                // {"courseType":"7","courseId":"c1","classId":"k2"} yields pCourseId=c1 and
                // classId=k2.
                if ("7".equals(courseType)) {
                    intent.putExtra("pCourseId", params.get("courseId"));
                    intent.putExtra("classId", params.get("classId"));
                } else {
                    intent.putExtra("courseId", params.get("courseId"));
                }
                // Added in both branches, and null when the key is absent.
                intent.putExtra("courseType", courseType);
                bridgeWebView.getContext().startActivity(intent);
            }
        });

        //跳转到新增笔记页面
        bridgeWebView.registerHandler("goAddNote", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // courseType must be present and numeric, since it goes through Integer.parseInt;
                // the other arguments are fixed values, and startAction gets the application
                // context.
                CourseNotePublishActivity.startAction(GlobalContext.getAppContext(),
                        params.get("courseId"), "", "", Integer.parseInt(params.get("courseType")), null, "-1", params.get("classId"));
            }
        });

        //日常笔记进入详情
        bridgeWebView.registerHandler("goDailyNoteDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Keyed id and imageUrl; either may be null if absent.
                DailyNoteDetailActivity.startAction(bridgeWebView.getContext(), params.get("id"), params.get("imageUrl"));
            }
        });

        //预览ppt屏幕旋转
        bridgeWebView.registerHandler("rotatingScreen", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Only pptPreviewUrl is read from the payload.
                mAndroidJsActionCompat.rotatingScreen(params.get("pptPreviewUrl"));
            }
        });

        //有声书详情页面打开快速播放界面
        bridgeWebView.registerHandler("goBookAudioQuickly", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = splitParametersForMap(data);
                // Reads the key param1, which splitParametersForMap also uses for non-JSON text,
                // so a bare string and {"param1":...} both reach this call.
                BookVideoDetailsActivity.startBookAudioQuickly(bridgeWebView.getContext(), params.get("param1"));
            }
        });
    }

    /**
     * 传递过来的是对应的参数数据
     */
    @Deprecated
    private String[] splitParameters(String paramsData) {
        // When it returns, the array holds at least one element: blank input and an empty object
        // both give a single empty entry, so params[0] can be read.
        if (TextUtils.isEmpty(paramsData)) {
            return new String[]{""};
        }
        boolean isJson = isJson(paramsData);
        if (isJson) {
            // Feature.OrderedField keeps values in the order their keys appear in the text, which
            // is what lets handlers index arguments by position.
            JSONObject object = JSONObject.parseObject(paramsData, Feature.OrderedField);
            Collection<Object> values = object.values();
            if (values.size() == 0) {
                return new String[]{""};
            }
            String[] params = new String[values.size()];
            Iterator<Object> iterator = values.iterator();
            for (int i = 0; i < params.length; i++) {
                Object ob = iterator.next();
                // Null values and the literal text null both become empty text, so no entry is
                // null; numbers and nested values go through toString, so 12 becomes "12".
                if (ob == null) {
                    params[i] = "";
                } else {
                    String o = ob.toString();
                    params[i] = o.equals("null") ? "" : o;
                }
            }
            return params;
        } else {
            // Non-JSON text becomes a single argument, so abc gives ["abc"].
            return new String[]{paramsData};
        }
    }

    /**
     * Keyed counterpart of splitParameters: blank input gives an empty map, so every get returns
     * null; JSON goes through GsonUtil.parseJsonToStringMap, and any other text is stored under
     * the key param1.
     */
    private Map<String, String> splitParametersForMap(String paramsData) {
        if (TextUtils.isEmpty(paramsData)) {
            return new HashMap<>();
        }
        boolean isJson = isJson(paramsData);
        if (isJson) {
            return GsonUtil.parseJsonToStringMap(paramsData);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("param1", paramsData);
            return params;
        }
    }

    /**
     * True if org.json parses the text as an object or, failing that, as an array. For example,
     * {"a":1} and [1,2] return true, while abc and 2 return false.
     */
    private boolean isJson(String json) {
        try {
            new org.json.JSONObject(json);
        } catch (JSONException ex) {
            try {
                // Array text is also counted as JSON.
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
