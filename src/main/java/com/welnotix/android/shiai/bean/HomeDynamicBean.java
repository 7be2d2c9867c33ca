package com.welnotix.android.shiai.bean;

import java.util.List;

public class HomeDynamicBean extends BaseBean {

    public class Gourl {
        public String yigou;
        public String shaidan;
    }

    public Gourl gourl;

    public class Cont {

        public List<Shaidan> shaidan;

        public class Shaidan {
            /**
             * sd_thumbs 秀舞掌声 sd_ping 秀舞评论 user 秀舞用户 sd_id 秀舞ID sd_qishu 期数 sd_title
             * 标题 pic 秀舞用户头像 sd_zhan 秀舞是否点站
             */
            public String sd_id;
            public String sd_userid;
            public String sd_ip;
            public String sd_time;
            public String sd_content;
            public String sd_qishu;
            public String sd_shopid;
            public String sd_shopsid;
            public String sd_title;
            public String sd_thumbs;
            public String sd_ping;
            public String user;
            public String sd_zhan;
            public String pic;
            public List<String> piclist;
        }

        public List<Yigou> yigou;
        public String redpaper;

        public class Yigou {
            /**
             * 首页已购车信息 id 首页已购车信息Id q_uid 首页已购期数Id title 首页已购名称 thumb
             * 首页已购按钮（我还要） zongrenshu 总人数 shenyurenshu 剩余人数 time 揭晓时间
             */
            public String id;
            public String q_uid;
            public String title;
            public String thumb;
            public String zongrenshu;
            public String shenyurenshu;
            public String time;
            public String pic;
            public String user;
        }

    }

    public Cont cont;
}
