package com.lantalio.popmenu;

public final class R {
    private R(){};

    public static final class dimen{
        private dimen(){};
        public final static int hight = 0x7f0700b4;
        public final static int with = 0x7f0702bf;
    }
    public static final class color{
        private color(){};
        public static final int ddd = 0x7f060098;
        public static final int white = 0x7f06020b;
    }
    public static final class drawable{
        private drawable(){};
        public static final int menu_select = 0x7f080272;
        public static final int menu_select_boottom = 0x7f080273;
        public static final int menu_select_down = 0x7f080274;
        public static final int menu_shape = 0x7f080275;
        public static final int menu_shape_edit_bg = 0x7f080276;
        public static final int menu_shape_select_bg = 0x7f080277;
        public static final int menu_text_shape_pressed = 0x7f080278;
        public static final int menu_tv_select = 0x7f080279;
    }
    public static final class id{
        private id(){};
        public static final int menu_first = 0x7f0a0633;
        public static final int menu_secend = 0x7f0a0634;
        public static final int menu_third = 0x7f0a0635;
        public static final int popwindow = 0x7f0a06e4;
        public static final int rl_title = 0x7f0a0860;

        public static final int tv_desc = 0x7f0a0ac1;

        public static final int tv_negative = 0x7f0a0b9a;

        public static final int tv_positive = 0x7f0a0bdb;
        public static final int tv_title = 0x7f0a0cad;

    }

    public static final class layout{
        private layout(){};
        public static final int layout_dialog_easy = 0x7f0d03a9;
        public static final int layout_pop_menu = 0x7f0d03d5;
    }

    public static final class style{
        private style(){};
        public static final int CustomDialog = 0x7f130104;
    }

    public static final class string{
        private string(){};
        public static final int app_name = 0x7f120049;
    }
}
