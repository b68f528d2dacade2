/*
 * Read-only holder for the invitation summary and one page of invitees; each ListBean gives an
 * invitee's account, head image, creation time and the coins that invitation earned.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

/**
 * The user's invitations: the total reward, the number invited and one page of invitees.
 */
public class MyInviteHistoryBean {

    /**
     * The total comes straight from the answer; it is not summed from the list, which holds only
     * one page.
     */
    private String award_coin;
    private String invite_num;
    private List<ListBean> list;

    public String getAward_coin() {
        return award_coin;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String award_coin;
        private String head_img;
        private String create_time;
        private String user_account;

        public String getAward_coin() {
            return award_coin;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_account() {
            return user_account;
        }
    }
}
