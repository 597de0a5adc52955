/*
 * Constant keys and event codes used across the player code, held in nested interfaces whose
 * fields are implicitly public static final. They group orientation values, parameter keys and
 * values, GroupValue keys, cover receiver keys and several families of negative int event codes.
 * The int families sit in separate ranges: -2000 to -1998, -1000 to -997, -500 to -453 and -100 to
 * -91. One handler can therefore switch over codes from several families without a clash, and a
 * new code should stay unique across all of them.
 */
package tv.danmaku.ijk.media.example.custom;

public interface IjkVideoViewKey {

    /******** 方向状态*/
    interface OrientationType{
        /**
         * Portrait is 0 and Landscape 1; these are this interface's own values, so compare against
         * these constants rather than against raw numbers.
         */
        int Portrait = 0; //竖向
        int Landscape = 1; //横向
    }


    /******** 传递参数Key值 */

    //调用视频传递的参数值
    interface VideoPlayParamsKey{
        /**
         * Each key string is the constant name with its leading prefix dropped; for example,
         * Str_Course_Id is Course_Id and Int_Track is Track.
         */
        String Str_Course_Id = "Course_Id";     //课程Id
        String Str_Uuid = "Uuid";               //用户id
        String Str_Title = "Title";             //视频标题
        String Str_App_Version = "App_Version"; //app版本号
        String Str_Client_Type = "Client_Type"; //Client端类型
        String Str_Sharpness_Type = "Sharpness_Type";   //清晰度状态
        String LC_Line_Convert = "Line_Convert"; //线路转换
        String Int_Track = "Track";
    }

    //传递参数值
    interface VideoPlayParamsValue{
        /**
         * Both line values are digit-only strings, so if one is handed to LineInitDataProvider as
         * its sharpnessType, it passes the isDigitsOnly check and is sent as businessType.
         */
        String HD_Line = "1";           //默认为高清
        String LD_Line = "2";           //流畅线路
        String ZD_Client = "android-zhidao"; //(指导老师)默认参数
        String TE_Client = "android-teacher"; //(老师)默认参数
        String TREE_Client = "android-tree"; //(普通)默认参数
    }

    //infoProvider传递的key值
    interface VideoInfoPreparerKey{
        String Video_Info_Preparer_Subtitle = "video_info_preparer_subtitle";//字幕
    }

    /******** Group Key值 */
    interface GroupValueKey{

        /** Player的状态和网络状态 */
        String Value_Player_State = "value_player_state";	//  int -> 播放器状态

        String Value_Net_State = "value_net_state";	//  int -> 网络状态

        /**
         * Unlike the other keys here, this string has no value_ prefix and keeps the constant's
         * mixed case, so write and read it only through this constant.
         */
        String Value_Boolean_Exo_Cache_Playing = "Exo_Cache_Playing";

        String Value_Media_Is_Service = "value_media_is_service";   //播放的数据是否是监听播放的视频的data数据

        /** UI界面的显示状态状态**/
        //视频提示cover
        String Value_Ui_Net_Error_Cover_Visiable = "value_ui_net_error_cover_visiable"; //网络错误显示的Cover

        String Value_Ui_Mobile_Net_Middle_Cover_Visiable = "value_ui_mobile_net_middle_cover_visiable"; //移动网络界面提示Cover

        String Value_Ui_Trysee_Cover_Need_Visiable = "value_ui_trysee_cover_nedd_visiable"; //是否需要显示试听的Cover

        String Value_Ui_Unknow_Error_Cover_Visiable = "value_ui_unknow_error_cover_visiable"; //未知错误Cover

        String Value_Ui_Replay_Cover_Visiable = "value_ui_replay_cover_visiable";   //重播mediaKit Cover是否显示

        String Value_Ui_Tip_Cover_Visiable = "value_ui_tip_cover_visiable";  //视频提示Cover（例如极速滑行提示）

        String Value_Ui_CutvideoCover_Is_Show = "value_ui_VideoCutcover_is_show";   //提示显示剪切mediaKit的Cover

        String Value_Ui_Loading_Cover_Visiable = "value_ui_loading_cover_visiable";  //视频加载显示的Cover

        String Value_Ui_Controller_Cover_Visiable = "value_ui_controller_cover_visiable";   //播放控制栏Cover

        /**
         * The stored string is value_ui_is_lock, shorter than the constant name, so any literal
         * lookup must use that exact string.
         */
        String Value_Ui_Controller_Is_Locked = "value_ui_is_lock";   //视频是否被锁，影响竖屏时信号栏和是否能够旋屏

        String Value_Ui_Gesture_Cover_Visiable = "value_ui_gesture_cover_visiable";   //视频手势操作Cover

        //播放手势功能控制
        String Value_Ui_Gesture_Volume_Enable = "value_ui_gesture_volume_enable";   //手势调节音量功能是否可用

        String Value_Ui_Gesture_Birghtness_Enable = "value_ui_gesture_birghtness_enable";   //手势调节亮度功能是否可用

        String Value_Ui_Gesture_Double_Enable = "value_ui_gesture_double_enable";   //双击按钮事件功能是否可用

        String Value_Ui_Gesture_Seek_Enable = "value_ui_gesture_seek_enable";   //手势调节进度条功能是否可用

        String Value_Ui_Gravity_Seneor_Enable = "value_ui_gravity_seneor_enable";   //重力传感器旋屏功能是否可用

        //其中的一些值
        String Value_Subtitle_Select_Index = "value_subtitle_select_index";   //字幕选择的索引

        String Value_Subtitle_Name_List = "value_subtitle_name_list";   //字幕中的声音列表

        /**
         * LineInitDataProvider stores an int here: the position of the default line in the fetched
         * list, or -1 when no line is flagged default with a URL.
         */
        String Value_Service_Line_Select_Index = "value_service_line_select_index";   //选择的播放线路索引

        /**
         * LineInitDataProvider stores a List of every line's name here, in list order, including
         * lines whose URL is empty.
         */
        String Value_Service_Line_Name_List = "value_service_line_name_list";   // 服务器的线路名称列表

        /**
         * LineInitDataProvider stores the whole response rt object here, the same object it passes
         * under serial_arg1.
         */
        String Value_Service_Line_List_Info = "value_service_line_list_info";   //服务器的线路信息列表

        //屏幕方向状态值
        String Value_Screen_Orientation_State = "value_screen_orientation_state";   //BaseIjkVideoView当前状态

        String Value_VideoView_Orientation_State = "value_videoview_orientation_state";   //整体的是横竖屏状态

        /** controller Ui 控制*/
        String Value_Ui_Controller_Rate = "value_ui_controller_rate";   //当前视频的播放速率

        String Value_Ui_Controller_Title = "value_ui_controller_title";   // 当前控制器界面的标题

        String Value_Ui_Controller_Portrait_Share_Show = "value_ui_controller_portrait_share_show";   //竖屏状态下的分享是否显示

        String Value_Ui_Controller_Has_Share = "value_ui_controller_has_share";   //是否具备分享按钮

        String Value_Ui_Controller_Has_Star = "value_ui_controller_has_star";   //横屏时是否具备收藏按钮

        String Value_Ui_Controller_Has_Shot_Cut = "value_ui_controller_has_shot_cut";   //横屏时是否具备截屏按钮

        String Value_Ui_Controller_Has_VideoList = "value_ui_controller_has_videolist";   //横屏时是否具备视频列表按钮

        String Value_Ui_Controller_Has_Line = "value_ui_controller_has_line";   //竖屏时是否具备线路选择按钮

        String Value_Ui_Controller_Has_Rate = "value_ui_controller_has_rate";   //竖屏时是否具备速率按钮

        String Value_Ui_Controller_Has_Screen = "value_ui_controller_has_screen";   //竖屏时是否具备横竖屏按钮

        String Value_Ui_Controller_Has_Next = "value_ui_controller_has_next";   //横屏时是否具备下一个视频按钮

        String Value_Ui_Controller_Has_Subtitle = "value_ui_controller_has_subtitle";   //横屏时是否具备字幕选择按钮
    }

    /******** 内部接收Cover Receiver Key值*/

    interface UiCoverReceiverKey{
        /***** 内部具体层级Cover key值***/
        String Cover_Controller = "cover_controller";

        /**
         * Cover keys are separate from the GroupValueKey visibility keys: a cover's key and its
         * visibility flag are two different strings, for example cover_loading and
         * value_ui_loading_cover_visiable.
         */
        String Cover_Gesture = "cover_gesture";

        String Cover_Loading = "cover_loading";

        String Cover_MoblieNet_Middle = "cover_moblienet_middle";

        String Cover_Net_Error = "cover_net_error";

        String Cover_Unknow_Error = "cover_unknow_error";

        String Cover_Replay = "cover_replay";

        String Cover_Tip = "cover_tip";

        String Cover_Card_Union = "cover_card_union";

        String Cover_Subtitle = "cover_subtitle";

        String Cover_Buy_Vip = "cover_buy_vip";

        String Cover_Buy_Course = "cover_buy_course";
    }

    /******** MediaKit 内部事件Code*/

    interface PrivateEventKeyCode{

        /**
         * Private codes occupy -2000 to -1998, well below the custom and UI ranges.
         */
        int None_Net_Cause_Error = -1998;

        int Video_Subtitle_Choose = -1999; //视频选择了字幕

        /**
         * Gesture_Seek_Changed at -2000 is distinct from the gesture family's Seek_Changed at -97,
         * so the two codes never match each other and must be handled separately.
         */
        int Gesture_Seek_Changed = -2000; //手势滑动进度条进度发生改变

    }

    /******** 手势操作相关事件*/
    interface GestureEventKeyCode{

        /**
         * Gesture codes take each value from -100 up to -91 exactly once.
         */
        int Volum_Changed = -100; //音量发生改变

        int Brightness_Changed = -99; //亮度发生改变

        int Seek_Start = -98; //手动加载进度条开始

        int Seek_Changed = -97; //手动加载进度条改变

        int Seek_Finished = -96; //手动加载进度条结束

        int Bright_Finished = -95; //手动加载亮度条结束

        int Volume_Finished = -94; //手动加载音量条结束

        int Single_Click_Toggle_Controller = -93; //点击控制Controller显示与隐藏

        /**
         * Play is -91 and pause -92, so the numbers run opposite to the listed order; match on the
         * constants, not on position.
         */
        int Double_Click_Play = -91;    //双击点击播放

        int Double_Click_Pause = -92;    //双击点击暂停

    }

    /******** 客户自定义事件mediaKit控制*/
    interface CustomEventKeyCode{

        //网络状态发生改变
        int Custom_Code_Net_State_Change = -1000;

        //mediaKit信息重置(还原到播放状态)
        int Custom_Code_Video_Info_Clear = -998;

        //videoView横竖屏转换
        int Custom_Code_Video_View_Orientation_Change = -999;

        //截屏完成，通知更换Cover
        int Custom_Code_Video_Cut_Succus_To_Share_Cover = -997;

    }

    /********* UI控制器类事件(主要用于改变Ui状态等)*************/
    interface UiEventKeyCode{

        /**
         * UI codes fill every value from -500 to -453 exactly once, but not in listed order (-459
         * is declared last). Any new code must therefore go below -500 or above -453, not after
         * the last declared value.
         */
        int Ui_Code_Cover_Back = -500;

        /**
         * Each cover has a Show/Hide pair where Hide is Show plus one: -497 and -496 here, and
         * -499 and -498 for replay. The pairs are not declared in numeric order.
         */
        int Ui_Code_Unknow_Error_Cover_Show = -497;

        int Ui_Code_Unknow_Error_Cover_Hide = -496;

        int Ui_Code_Replay_Cover_Show = -499;

        int Ui_Code_Replay_Cover_Hide = -498;

        //网络发生移动切换，弹出提示是否需要继续播放
        int Ui_Code_Mobile_Net_Middle_Cover_Show = -493;

        int Ui_Code_Mobile_Net_Middle_Cover_Hide = -492;

        //网络错误出现，端层需要弹出显示
        int Ui_Code_Net_Error_Cover_Show = -495;

        int Ui_Code_Net_Error_Cover_Hide = -494;

        int Ui_Code_Loading_Cover_Show = -491;

        int Ui_Code_Loading_Cover_Hide = -490;

        int Ui_Code_Gesture_Cover_Show = -489;

        int Ui_Code_Gesture_Cover_Hide = -488;

        int Ui_Code_Controller_Cover_Show = -487;

        int Ui_Code_Controller_Cover_Hide = -486;

        //Tip提示显示
        int Ui_Code_Tip_Cover_Show = -485;

        //Tip提示隐藏
        int Ui_Code_Tip_Cover_Hide = -484;

        //视频第一次初始播放
        int Ui_Code_Controller_Init_Play_Click = -483;

        //视频继续初始播放(这个和上一个区分，继续播放是按比例播放，第一次播放只是感知播放，并不感知进度)
        int Ui_Code_Controller_Resume_Play_Click = -482;

        //下一个视频
        int Ui_Code_Controller_Next_Play_Click = -481;

        //字幕选择按钮
        int Ui_Code_Controller_Subtitle_Choose_Click = -480;

        //视频选择
        int Ui_Code_Controller_Video_Choose_Click = -479;

        //线路切换
        int Ui_Code_Controller_Line_Choose_Click = -478;

        //速率切换
        int Ui_Code_Controller_Rate_Choose_Click = -477;

        //视频横竖屏幕
        int Ui_Code_Controller_Screen_Click = -476;

        //展示线路选择
        int Ui_Code_Controller_Popup_Line_Select = -475;

        //进度条开始
        int Ui_Code_Seek_Start = -474;

        //进度条结束
        int Ui_Code_Seek_End = -473;

        //分享
        int Ui_Code_Share_Click = -472;

        //QQ分享
        int Ui_Code_Controller_Popup_Share_QQ = -471;

        //微信好友圈分享
        int Ui_Code_Controller_Popup_Share_WX = -470;

        //新浪分享
        int Ui_Code_Controller_Popup_Share_Sina = -469;

        //微信好友分享
        int Ui_Code_Controller_Popup_Share_WFriend = -468;

        //分享界面弹出显示
        int Ui_Code_Controller_Share_Popup_Show = -467;

        //分享界面隐藏
        int Ui_Code_Controller_Share_Popup_Dismiss = -466;

        //线路选择界面显示
        int Ui_Code_Controller_Line_Popup_Show = -465;

        //线路选择界面隐藏
        int Ui_Code_Controller_Line_Popup_Dismiss = -464;

        //字幕视频选择界面显示
        int Ui_Code_Controller_Subtitle_Popup_Show = -463;

        //字幕视频选择界面隐藏
        int Ui_Code_Controller_Subtitle_Popup_Dismiss = -462;

        //展示视频列表显示
        int Ui_Code_Controller_Video_List_Popup_Show = -461;

        //展示视频列表隐藏
        int Ui_Code_Controller_Video_List_Popup_Dismiss = -460;

        //截屏成功
        int Ui_Code_Controller_Video_Cut_Succus = -458;

        //截屏界面回退
        int Ui_Code_Controller_Video_Cut_Back = -457;

        //截屏后分享界面回退
        int Ui_Code_Controller_Video_Cut_Share_Back = -456;

        //开始截取屏幕图片
        int Ui_Code_Controller_Video_Cut_Start = -455;

        //直播
        int Ui_Code_Controller_Video_Tv = -454;

        //收藏
        int Ui_Code_Controller_Star = -453;

        //截屏后分享
        int Ui_Code_Controller_Video_Cut_Share = -459;
    }

}
