/*
 * Holds the parsed reply of a third-party login as nested public-field holders: a register part, a
 * login part, a lottery part and an int is_open. RegisterBean has its own LotteryBean as well, so
 * lottery data can sit at the top level or inside register.
 */
package com.bellaria.quickplay.bean;

public class LoginThirdBean {

    public RegisterBean register;
    public int is_open;
    public LotteryBean lottery;
    public LoginBean login;

    public class RegisterBean {
        public String openid;
        public String token;
        public String account;
        public String id;
        public String sex;
        public String pkey;
        public String nickname;
        public LotteryBean lottery;
        public String head_img;
    }

    public class LotteryBean {
        public int status;
        public String content;
        public String point;
    }

    public class LoginBean {
        public String account;
        public String is_uc;
        public String play_game_num;
        public String point;
        public String nickname;
        public String balance;
        public String head_img;
        public String token;
        public String status;
        public int sign_in;
    }
}
