/*
 * Models a game detail response as a tree of nested static classes: header carries the game's
 * display values plus an AdvBean, and other groups four sections named benefit_dec, rebate_dec,
 * new_server and aside. Each class only stores values through getter and setter pairs, with no
 * checks. The outer toString concatenates its children, which calls their toString in turn, so one
 * call prints most of the tree. Any branch left unset stays null, and a chained read such as
 * getOther().getAside().getShare_info() throws NullPointerException if a step along the way is
 * null.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

public class GameDetailBean {

    /**
     * Null until set; getHeader returns this same object, so changes made through the returned
     * reference show up here too.
     */
    private HeaderBean header;
    /**
     * Null until set; the four lower sections are reachable only through this field.
     */
    private OtherBean other;

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    @Override
    public String toString() {
        // String concatenation calls header.toString and other.toString, so their text nests
        // inside this one, and a null child is written as "null" rather than throwing.
        return "GameDetailBean{" +
                "header=" + header +
                ", other=" + other +
                '}';
    }

    /**
     * Top section of the detail: names, icon, features, score values and counts, all kept as
     * Strings, plus the adv block.
     */
    public static class HeaderBean {

        private String project_name;
        private AdvBean adv;
        private String game_name;
        private String icon;
        private String features;
        /**
         * A String here, while CollectGameBean keeps game_score as a double, so a value moved
         * between the two needs Double.parseDouble or String.valueOf.
         */
        private String score;
        private String score_num;
        private String collect_num;
        private String dow_num;
        private String discount;

        @Override
        public String toString() {
            // Leaves project_name out, so printed text never shows it; the other fields appear,
            // with strings wrapped in single quotes and adv expanded through its own toString.
            return "HeaderBean{" +
                    "adv=" + adv +
                    ", game_name='" + game_name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", features='" + features + '\'' +
                    ", score='" + score + '\'' +
                    ", score_num='" + score_num + '\'' +
                    ", collect_num='" + collect_num + '\'' +
                    ", dow_num='" + dow_num + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public AdvBean getAdv() {
            return adv;
        }

        public void setAdv(AdvBean adv) {
            this.adv = adv;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_num() {
            return score_num;
        }

        public void setScore_num(String score_num) {
            this.score_num = score_num;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getDow_num() {
            return dow_num;
        }

        public void setDow_num(String dow_num) {
            this.dow_num = dow_num;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Holds the adv block's type, url, banner list and video values; type is a plain String,
         * and this class checks it against no set of allowed values.
         */
        public static class AdvBean {

            private String type;
            private String url;
            /**
             * Stored and returned as the same List reference, so a caller that changes the
             * returned list changes this bean; it is null until set, not empty.
             */
            private List<String> banner;
            private String video_size;
            private String video_duration;
            private String video_cover;

            @Override
            public String toString() {
                // Omits video_cover, which is reachable only through its getter.
                return "AdvBean{" +
                        "type='" + type + '\'' +
                        ", url='" + url + '\'' +
                        ", banner=" + banner +
                        ", video_size='" + video_size + '\'' +
                        ", video_duration='" + video_duration + '\'' +
                        '}';
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public String getVideo_size() {
                return video_size;
            }

            public void setVideo_size(String video_size) {
                this.video_size = video_size;
            }

            public String getVideo_duration() {
                return video_duration;
            }

            public void setVideo_duration(String video_duration) {
                this.video_duration = video_duration;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getBanner() {
                return banner;
            }

            public void setBanner(List<String> banner) {
                this.banner = banner;
            }
        }
    }

    /**
     * Groups the four lower sections of the detail; each one may be null independently of the
     * others.
     */
    public static class OtherBean {

        /**
         * Null until set, like the other three sections; OtherBean does not create any of them
         * itself.
         */
        private BenefitDecBean benefit_dec;
        private RebateDecBean rebate_dec;
        private NewServerBean new_server;
        private AsideBean aside;

        @Override
        public String toString() {
            // Concatenates the four sections' toString output, printing "null" for any absent one;
            // aside's share_info ends up in Object's default class-and-hash form.
            return "OtherBean{" +
                    "benefit_dec=" + benefit_dec +
                    ", rebate_dec=" + rebate_dec +
                    ", new_server=" + new_server +
                    ", aside=" + aside +
                    '}';
        }

        public BenefitDecBean getBenefit_dec() {
            return benefit_dec;
        }

        public void setBenefit_dec(BenefitDecBean benefit_dec) {
            this.benefit_dec = benefit_dec;
        }

        public RebateDecBean getRebate_dec() {
            return rebate_dec;
        }

        public void setRebate_dec(RebateDecBean rebate_dec) {
            this.rebate_dec = rebate_dec;
        }

        public NewServerBean getNew_server() {
            return new_server;
        }

        public void setNew_server(NewServerBean new_server) {
            this.new_server = new_server;
        }

        public AsideBean getAside() {
            return aside;
        }

        public void setAside(AsideBean aside) {
            this.aside = aside;
        }

        /**
         * A title and content text pair with no other state.
         */
        public static class BenefitDecBean {

            private String title;
            private String content;

            @Override
            public String toString() {
                return "BenefitDecBean{" +
                        "title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        '}';
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Same title and content pair as BenefitDecBean, plus the is_rebate int.
         */
        public static class RebateDecBean {

            private String title;
            private String content;
            /**
             * Primitive int, so a missing value reads as 0; it is left out of toString output, so
             * logs don't show it.
             */
            private int is_rebate;

            @Override
            public String toString() {
                return "RebateDecBean{" +
                        "title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        '}';
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIs_rebate() {
                return is_rebate;
            }

            public void setIs_rebate(int is_rebate) {
                this.is_rebate = is_rebate;
            }
        }

        /**
         * A titled list of ListBean entries; list is null until set rather than empty, so
         * iterating it needs a null check.
         */
        public static class NewServerBean {

            private String title;
            private List<ListBean> list;

            @Override
            public String toString() {
                // Prints list through List.toString; ListBean defines no toString of its own, so
                // each entry appears in Object's default class-and-hash form.
                return "NewServerBean{" +
                        "title='" + title + '\'' +
                        ", list=" + list +
                        '}';
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Mixes styles: server_name and start_time are private with accessors, while server_id
             * and notice_status are public fields read and written directly.
             */
            public static class ListBean {

                private String server_name;
                /**
                 * Kept as a String, so this class does no date parsing or comparison.
                 */
                private String start_time;
                /**
                 * Public with no accessors; as ints, this and notice_status read 0 when unset.
                 */
                public int server_id;
                public int notice_status;


                public String getServer_name() {
                    return server_name;
                }

                public void setServer_name(String server_name) {
                    this.server_name = server_name;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }
            }
        }

        /**
         * Per-game flags, counts and download values; the is_* fields are ints that read 0 when
         * unset, and this class gives them no meaning beyond storing them.
         */
        public static class AsideBean {

            private int is_collect;
            private String comment_cnt;
            private String gift_cnt;
            private ShareInfoBean share_info;
            private String game_id;
            /**
             * A String here, while CollectGameBean types its pack_name as Object.
             */
            private String pack_name;
            private String dow_url;
            private int xia_status;
            private String game_size;
            /**
             * is_reserve and is_open_server are ints like the other flags, but neither appears in
             * toString.
             */
            private int is_reserve;
            private int is_open_server;
            private int is_h5;
            /**
             * Stored independently of is_h5; nothing in this class keeps the two consistent with
             * each other.
             */
            private String h5_game_url;

            @Override
            public String toString() {
                // Leaves out is_reserve and is_open_server; share_info prints in Object's default
                // form because ShareInfoBean defines no toString.
                return "AsideBean{" +
                        "is_collect=" + is_collect +
                        ", comment_cnt='" + comment_cnt + '\'' +
                        ", gift_cnt='" + gift_cnt + '\'' +
                        ", share_info=" + share_info +
                        ", game_id='" + game_id + '\'' +
                        ", pack_name='" + pack_name + '\'' +
                        ", dow_url='" + dow_url + '\'' +
                        ", xia_status=" + xia_status +
                        ", game_size='" + game_size + '\'' +
                        ", h5_game_url='" + h5_game_url + '\'' +
                        ", is_h5=" + is_h5 +
                        '}';
            }

            public int getIs_reserve() {
                return is_reserve;
            }

            public void setIs_reserve(int is_reserve) {
                this.is_reserve = is_reserve;
            }

            public int getIs_open_server() {
                return is_open_server;
            }

            public void setIs_open_server(int is_open_server) {
                this.is_open_server = is_open_server;
            }

            public int getIs_h5() {
                return is_h5;
            }

            public void setIs_h5(int is_h5) {
                this.is_h5 = is_h5;
            }

            public String getH5_game_url() {
                return h5_game_url;
            }

            public void setH5_game_url(String h5_game_url) {
                this.h5_game_url = h5_game_url;
            }

            public String getGame_size() {
                return game_size;
            }

            public void setGame_size(String game_size) {
                this.game_size = game_size;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public String getComment_cnt() {
                return comment_cnt;
            }

            public void setComment_cnt(String comment_cnt) {
                this.comment_cnt = comment_cnt;
            }

            public String getGift_cnt() {
                return gift_cnt;
            }

            public void setGift_cnt(String gift_cnt) {
                this.gift_cnt = gift_cnt;
            }

            public ShareInfoBean getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfoBean share_info) {
                this.share_info = share_info;
            }

            public String getGame_id() {
                return game_id;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public String getPack_name() {
                return pack_name;
            }

            public void setPack_name(String pack_name) {
                this.pack_name = pack_name;
            }

            public String getDow_url() {
                return dow_url;
            }

            public void setDow_url(String dow_url) {
                this.dow_url = dow_url;
            }

            public int getXia_status() {
                return xia_status;
            }

            public void setXia_status(int xia_status) {
                this.xia_status = xia_status;
            }

            /**
             * Title, dec and url strings with no toString override, so they don't show in
             * AsideBean's printed text.
             */
            public static class ShareInfoBean {

                private String title;
                private String dec;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDec() {
                    return dec;
                }

                public void setDec(String dec) {
                    this.dec = dec;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
